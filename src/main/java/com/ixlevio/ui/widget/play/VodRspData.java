package com.ixlevio.ui.widget.play;

/**
 * 点播视频信息
 */
public class VodRspData {
}
