/*
 * Builds s plus two random numbers, each below 99999999, giving 3 to 17 characters.
 */
package com.lorrelin.mylibrary.utils;

import java.util.Random;

public class NonceStr16Util {


	/**
	 * 获取以s开头的随机字符串
	 * @return
	 */
	public static String Get16Nonce()
	{
		Random rm = new Random();
		return "s"+ rm.nextInt(99999999) + rm.nextInt(99999999);
	}
}
