/*
 * Reads a data file extracted from the downloaded package and returns its UTF-8 text.
 */
package com.lorrelin.repast.zbwrepast.ipad.Common;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取解压出来的数据文件
 */
public class InputDemo01 {

    /**
     * Returns the text of path + name + ".txt" read as UTF-8, without a leading byte order mark.
     */
    public static String main(String path, String name) throws IOException {
        // The parts are joined as is, so path must end with a separator: "/a/b/" and "item" give
        // "/a/b/item.txt".
        InputStream in = new FileInputStream(path + name + ".txt");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Closed even when reading fails; the IOException still reaches the caller.
            in.close();
        }
        String text = out.toString("UTF-8");
        // A byte order mark decodes to U+FEFF as the first char and is cut, so the text starts
        // with its real content.
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        return text;
    }
}
