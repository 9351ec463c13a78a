package com.ixlevio.ui.widget.im;

/**
 * IM位置服务（AppApplication持有，应用未调用其方法）
 */
public interface LocationProvider {
}
