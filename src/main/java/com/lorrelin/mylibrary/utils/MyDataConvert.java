/*
 * Converts between text and numbers, returning 0, 0.0 or empty text instead of throwing on bad
 * input.
 */
package com.lorrelin.mylibrary.utils;

import java.text.DecimalFormat;

public class MyDataConvert {
	public static DecimalFormat df = new DecimalFormat("#0.00");

	//字符串转int
	public static int StringToInt(String value){
		try {
			return  Integer.valueOf(value);
		} catch (Exception e){
			return 0;
		}
	}

	/*转换成两位小数点的double*/
	public static Double StringToDouble(String value){
		try {
			// Rounds through the two-decimal format and parses back, so "2.456" gives 2.46 and
			// null gives 0.0.
			Double code =df.parse(df.format(Double.valueOf(value))).doubleValue();
			return  code;
		} catch (Exception e){
			return 0.0;
		}
	}

	public static String doubleToString(double value){
		try {
			String code = df.format(Double.valueOf(value));
			return  code;
		} catch (Exception e){
			return "";
		}
	}
}
