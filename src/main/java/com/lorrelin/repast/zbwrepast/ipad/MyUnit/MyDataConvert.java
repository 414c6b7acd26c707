/*
 * Static helpers that turn strings and doubles into numbers or formatted text, returning 0, 0.0 or
 * an empty string instead of throwing. Two shared US-locale formatters fix the output at two or
 * one decimal places. fixDoublePrecisionSubtract does its arithmetic in BigDecimal.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyUnit;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数据转换
 */

public class MyDataConvert {


    //保留2位小数
    public static DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * US symbols guarantee a '.' decimal separator, which lets StringToDouble reparse the
     * formatter's output with Double.valueOf; 7.86 formats as "7.9".
     */
    public static DecimalFormat df2 = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * String转换成int
     */
    public static int StringToInt(String str) {

        try {
            // Null, blank, decimal or out-of-range text such as "3.5" throws, and the method
            // returns 0.
            return Integer.valueOf(str);
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * String转换成double
     */
    public static Double StringToDouble(String str) {

        try {
            // Parses the text, rounds it to two places through df, then parses again: "3.14159"
            // becomes "3.14" and then 3.14. Unparsable or null input returns 0.0.
            return Double.valueOf(df.format(Double.valueOf(str)));
        } catch (Exception e) {
            return 0.0;
        }

    }


    /**
     * 保留2位小数
     */
    public static String doubleToString(double temp) {
        try {
            return df.format(temp);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 保留一位小数
     * @param temp
     * @return
     */
    public static String doubleToString2(double temp) {
        try {
            return df2.format(temp);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Double转Int
     */
    public static int doubleToInt(double temp) {

        try {
            Double double1 = new Double(temp);//定义数字
            // Truncates toward zero, so 3.9 gives 3 and -3.9 gives -3.
            int a = double1.intValue();//强制转换结果得到整数
            return a;

        } catch (Exception e) {
            MyToast.showLongToast("doubleToInt");
            MyLog.i("doubleToInt");
            e.printStackTrace();
            return 0;
        }

    }


    //获取2位小数
    public static Double DoubleToDouble2(double temp) {
        try {
            // Rounds to the nearest hundredth: 1.236 times 100 is 123.6, which rounds to 124,
            // giving 1.24.
            double p1 = Math.round(temp * 100);
            double p2 = p1 / 100;
            return p2;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    /*
    1为加法，2为减法，3为乘法，4为除法，商保留20位小数并四舍五入
     */
    public static double fixDoublePrecisionSubtract(double v1, double v2, int type) {

        // A zero divisor is replaced by 1, so dividing by zero returns v1 unchanged.
        if ((4 == type) && (v2 == 0)) {
            v2 = 1;
        }
        // Building from Double.toString keeps each value's short decimal form, so 0.1 plus 0.2
        // gives exactly 0.3.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Subtraction is the starting result, so any type other than 1 to 4 behaves like type 2.
        double result = b1.subtract(b2).doubleValue();

        switch (type) {
            case 1: {
                result = b1.add(b2).doubleValue();
                break;
            }
            case 2: {
                result = b1.subtract(b2).doubleValue();
                break;
            }
            case 3: {
                result = b1.multiply(b2).doubleValue();
                break;
            }
            case 4: {
                result = b1.divide(b2, 20, BigDecimal.ROUND_HALF_UP).doubleValue();
                break;
            }
        }
        return result;
    }

}
