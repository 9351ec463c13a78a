/*
 * Mutable complaint record holding the title, text, category, source, target and contact fields,
 * with no behaviour of its own.
 */
package com.ixlevio.entity;

public class Complain {
    public String title;
    public String content;
    public int complainCategory;
    public int type;
    public int source;
    public int typeId;
    public String url;
    public String wechatAccount;
    public String telphone;
    public String imgs;
}
