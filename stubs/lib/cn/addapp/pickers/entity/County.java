// Stand-in for the android-pickers library (not served by any registry): only the members this app calls.
package cn.addapp.pickers.entity;

public class County extends ItemBean {
}
