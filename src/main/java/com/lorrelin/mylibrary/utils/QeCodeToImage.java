/*
 * Turns a non-empty string into a 500×500 QR code Bitmap using ZXing. The text is encoded into a
 * BitMatrix with a UTF-8 character-set hint, and each module is copied into a pixel array as
 * opaque black or opaque white. That array is then loaded into a new ARGB_8888 Bitmap. Null or
 * empty text, or a WriterException during encoding, yields null instead of an image.
 */
package com.lorrelin.mylibrary.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QeCodeToImage {
    /* 生成二维码 */
    public static Bitmap createImage(String text)  {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            //判断字符串是否为空
            if (text == null || "".equals(text) || text.length() < 1) {
                return null;
            }else {
                //生成二维码矩阵信息
                BitMatrix m = writer.encode(text, BarcodeFormat.QR_CODE, 500, 500);
                System.out.println("w:" + m.getWidth() + "h:" + m.getHeight());

                Hashtable hst = new Hashtable();
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符编码
                writer = new QRCodeWriter();
                // The CHARACTER_SET hint makes the encoder write the text as UTF-8, so non-ASCII
                // characters survive in the code.
                BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, 500, 500, hst);
                //二维矩阵转为一维像素数组（一直横着排）
                int width = 500;
                int height = 500;
                // Pixels are stored row by row: module (x, y) goes to index y*width+x, so (3, 2)
                // lands at 2*500+3 = 1003.
                int[] pixels = new int[width * height];

                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        }else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The stride equals the width because the array holds the rows back to back with
                // no padding.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmap;
            }
        } catch(WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

}
