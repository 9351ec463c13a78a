/*
 * Mutable pair of a quality name and address; only the address has a getter, so the name is
 * write-only here.
 */
package com.ixlevio.ui.widget.play;

/**
 * 视频的一种清晰度（如720P）及其地址
 */
public class VideoUrl {
    private String formatName;
    private String formatUrl;

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public String getFormatUrl() {
        return formatUrl;
    }

    public void setFormatUrl(String formatUrl) {
        this.formatUrl = formatUrl;
    }
}
