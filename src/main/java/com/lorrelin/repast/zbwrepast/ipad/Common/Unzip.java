/*
 * Unpacks a downloaded zip package flat into one folder.
 */
package com.lorrelin.repast.zbwrepast.ipad.Common;

import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压下载的数据包
 */
public class Unzip {

    /**
     * Extracts every file entry straight into outDir (folders in entry names are dropped),
     * replacing files of the same name. Errors are logged; whatever was extracted stays.
     */
    public static void unZip(String zipFile, String outDir) {
        // One buffer serves every entry, since each entry is copied fully before the next is read.
        byte[] buffer = new byte[8192];
        try {
            ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
            try {
                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null) {
                    if (entry.isDirectory()) {
                        continue;
                    }
                    // Only the last part of the entry name is kept: "data/item.txt" becomes
                    // outDir/item.txt, and of two entries with the same base name the later one
                    // wins.
                    File file = new File(outDir, new File(entry.getName()).getName());
                    OutputStream out = new FileOutputStream(file);
                    try {
                        int len;
                        // read returns -1 at the end of the current entry, not of the whole
                        // archive.
                        while ((len = zis.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        // Each output file is closed before the next entry opens.
                        out.close();
                    }
                }
            } finally {
                zis.close();
            }
        } catch (IOException e) {
            // A failure stops at that entry; files written before it remain in outDir.
            MyLog.e("解压失败：" + e.toString());
        }
    }
}
