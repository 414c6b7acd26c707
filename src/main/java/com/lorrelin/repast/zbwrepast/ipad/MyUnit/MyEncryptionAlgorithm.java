/*
 * Produces an MD5 digest as lowercase hex, and a DES round trip whose ciphertext is Base64 text.
 * toMD5 hashes the string's bytes and renders the digest through toHexString. EncryptAsDoNet and
 * DecryptDoNet mirror each other: both use DES in CBC mode with PKCS5 padding, and both use the
 * same key bytes as the key and as the IV.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyUnit;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 加密/解密/摘要算法
 */

public class MyEncryptionAlgorithm {

    // MD5方法
    public static String toMD5(String text) {
        // Stays empty if MD5 is unavailable; a null text throws instead of returning.
        String result = "";
        try {
            //获取摘要器 MessageDigest
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //通过摘要器对字符串的二进制字节数组进行hash计算
            messageDigest.reset();
            // getBytes uses the platform default charset, so for non-ASCII text the digest depends
            // on that charset.
            messageDigest.update(text.getBytes());
            byte[] digest = messageDigest.digest();
            result = toHexString(digest, "");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    //小写十六进制
    private static String toHexString(byte[] bytes, String separator) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns the signed byte into 0 to 255. Single digits get a leading
            // zero, so 10 becomes "0a" and -1 becomes "ff", giving two characters per byte.
            String hex = Integer.toHexString(0xFF & b);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * DES算法，解密
     * 兼容 ASP.NET
     *
     * @param src 数据源
     * @param key 密钥，同时用作IV，必须是8字节
     * @return 返回解密后的数据
     * @throws Exception
     */
    public static String DecryptDoNet(String src, String key) throws Exception {

        byte[] p_Encrypt = Base64.decode(src.getBytes(), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec reads the first 8 key bytes and throws if there are fewer; the IV must be
        // exactly 8 bytes or init throws.
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
        IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);

        // A wrong key or damaged ciphertext can fail the padding check and throw.
        byte[] retByte = cipher.doFinal(p_Encrypt);

        return new String(retByte);
    }


    /**
     * DES算法，加密
     * 兼容 ASP.NET
     *
     * @param src 数据源
     * @param key 密钥，同时用作IV，必须是8字节
     * @return 返回加密后的数据
     * @throws Exception
     */
    public static String EncryptAsDoNet(String src, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
        IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

        byte[] retByte = cipher.doFinal(src.getBytes());

        // Base64.DEFAULT inserts line breaks in the output; Base64.decode in DecryptDoNet accepts
        // them.
        return new String(Base64.encode(retByte, Base64.DEFAULT));
    }
}
