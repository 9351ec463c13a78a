// Stand-in for the Banner 1.x library (not served by any registry): only the members this app calls.
package com.youth.banner;

public class BannerConfig {
    public static final int RIGHT = 7;
}
