package com.ixlevio.ui.widget.im.session;

/**
 * 会话界面定制项，使用默认设置
 */
public class SessionCustomization {
}
