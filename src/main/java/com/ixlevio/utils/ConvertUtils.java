/*
 * Reads a stream fully into memory, closing it even when a read fails, and decodes the bytes as
 * UTF-8.
 */
package com.ixlevio.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ConvertUtils {

    /**
     * 读完输入流（UTF-8）并关闭
     */
    public static String toString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        try {
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            is.close();
        }
        // Decoding only once all bytes are collected keeps a multi-byte character split between
        // two 8 KB reads intact.
        return out.toString("UTF-8");
    }
}
