package com.lorrelin.mylibrary.commom;

import com.lorrelin.mylibrary.utils.TimeUtil;

import java.util.Random;

/**
 * 生成第三方订单号
 */
public class CreateSheetNo {

    private static final Random RANDOM = new Random();

    /**
     * 时间(精确到毫秒) + 3位随机数，如 20240101120000123456
     */
    public static String GetSheetNo() {
        return TimeUtil.getTime("yyyyMMddHHmmssSSS") + String.format("%03d", RANDOM.nextInt(1000));
    }
}
