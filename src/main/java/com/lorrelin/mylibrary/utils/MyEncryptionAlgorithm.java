/*
 * Provides an MD5 hex digest, used here for request signing, and a DES/CBC/PKCS5 pair that turns
 * text into Base64 ciphertext and back. Both DES methods derive the key and the IV from the same
 * key string. Text from EncryptAsDoNet decrypts with DecryptDoNet only under the same key.
 */
package com.lorrelin.mylibrary.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class MyEncryptionAlgorithm {
    /**
     * 将字符串转换为MD5加密
     *
     * @param str 待转换字符串
     * @return MD5值
     */
    public static String toMD5(String str) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // Uses the platform default charset, so non-ASCII input can hash differently where
            // that charset differs.
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();
            // MD5's 16 bytes always give 32 lowercase hex characters.
            return toHexString(messageDigest, "");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将bytes转换为十六进制字符串
     *
     * @param bytes     待转换bytes
     * @param hexString 分割符（未使用）
     * @return 十六进制字符串
     */
    private static String toHexString(byte[] bytes, String hexString) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking maps a negative byte into 0 to 255, so -1 becomes 255 and prints as ff; a
            // single digit gets a leading 0, so 10 prints as 0a.
            int i = b & 0xFF;
            String t = Integer.toHexString(i);
            if (t.length() == 1) {
                builder.append('0');
            }
            builder.append(t);
        }

        return builder.toString();
    }

    /**
     * 解密
     *
     * @param message
     * @param key
     * @return
     * @throws Exception
     */
    public static String DecryptDoNet(String message, String key) throws Exception {
        byte[] bytesrc = Base64.decode(message.getBytes(), Base64.DEFAULT);

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec uses the first 8 key bytes and throws if there are fewer. The same bytes
        // become the IV, which for DES/CBC is one 8-byte block.
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        byte[] retByte = cipher.doFinal(bytesrc);
        return new String(retByte);
    }

    /**
     * 加密
     *
     * @param message
     * @param key
     * @return
     * @throws Exception
     */
    public static String EncryptAsDoNet(String message, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
        byte[] bytesrc = cipher.doFinal(message.getBytes());
        // DEFAULT encoding wraps long output into lines and ends it with a newline; DecryptDoNet's
        // DEFAULT decoding accepts this.
        return new String(Base64.encode(bytesrc, Base64.DEFAULT));
    }
}
