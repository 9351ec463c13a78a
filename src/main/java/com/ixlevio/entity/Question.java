/*
 * Plain holder with four public fields and no methods or logic.
 */
package com.ixlevio.entity;

public class Question {
    public int id;
    public String title;//引导
    public String content;//简介
    public String url;//webview播放地址
}
