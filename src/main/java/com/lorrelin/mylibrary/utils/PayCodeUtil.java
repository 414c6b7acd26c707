/*
 * Classifies scanned pay codes by their first two digits. Prefix 28 maps to type 2 and prefixes 10
 * to 15 map to type 1, matching the codes SettlePayBean documents for sPayType.
 */
package com.lorrelin.mylibrary.utils;

public class PayCodeUtil {
    /**
     * 是否是付款码
     * @param payCode
     * @return
     */
    public static boolean isPayCode(String payCode){
        boolean isPayCode = false;
        // A null code throws here; a code passes only with exactly 18 characters and one of those
        // prefixes.
        int  len = payCode.length();
        if(len == 18){
            if(payCode.startsWith("28")){
                isPayCode = true;
            }else if(payCode.startsWith("10") || payCode.startsWith("11") || payCode.startsWith("12") || payCode.startsWith("13") || payCode.startsWith("14") || payCode.startsWith("15")){
                isPayCode = true;
            }
        }
        return isPayCode;
    }

    /**
     * 付款码得到支付类型
     * @param payCode
     * @return
     */
    public static String getPayType(String payCode){
        // No length check here; any other prefix returns null.
        String payType = null;
        if(payCode.startsWith("28")){
            payType = "2";
        }else if(payCode.startsWith("10") || payCode.startsWith("11") || payCode.startsWith("12") || payCode.startsWith("13") || payCode.startsWith("14") || payCode.startsWith("15")){
            payType = "1";
        }
        return payType;
    }
}
