/*
 * Makes sure the IM storage root directory exists, creating it together with any missing parent
 * directories.
 */
package com.ixlevio.ui.widget.im.storage;

import android.content.Context;

import java.io.File;

public class StorageUtil {

    /**
     * 创建IM使用的存储根目录
     */
    public static void init(Context context, String rootPath) {
        new File(rootPath).mkdirs();
    }
}
