/*
 * Converts between byte arrays and uppercase hex strings. Every byte becomes exactly two digits,
 * so converting an array to hex and back gives the same bytes.
 */
package utils;

/**
 * 十六进制与字节数组的转换
 */
public class ChangeTool {

    /**
     * 字节数组转十六进制字符串 (大写、无分隔)，如 {0x1A, 0x02} -> "1A02"
     */
    public static String ByteArrToHex(byte[] inBytArr) {
        return ByteArrToHex(inBytArr, 0, inBytArr.length);
    }

    /**
     * 取 [offset, end) 的字节转十六进制
     */
    public static String ByteArrToHex(byte[] inBytArr, int offset, int end) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < end; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending, so (byte)0xFA prints as
            // "FA" and not "FFFFFFFA".
            sb.append(String.format("%02X", inBytArr[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转字节数组，奇数长度时前面补 0，如 "1A02" -> {0x1A, 0x02}
     */
    public static byte[] HexToByteArr(String inHex) {
        if (inHex.length() % 2 == 1) {
            inHex = "0" + inHex;
        }
        byte[] result = new byte[inHex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            // A non-hex pair makes parseInt throw NumberFormatException; for example, "A02" is
            // padded to "0A02", which gives {0x0A, 0x02}.
            result[i] = (byte) Integer.parseInt(inHex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }
}
