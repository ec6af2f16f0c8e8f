/*
 * Checks whether a string, after trimming, is an eleven-digit mobile number.
 */
package com.brilavio.lubantuoke.util;

/**
 * 号码判断
 */
public class PhoneNumberUtil {

    /**
     * 是否为手机号：1 开头、第二位 3-9 的 11 位数字
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.trim().matches("1[3-9]\\d{9}");
    }
}
