/*
 * Format checks for phone numbers, identity numbers, email addresses, ISBN-like codes, barcodes
 * and bank card numbers. Most compile a regex on every call and use matches(), so the whole string
 * must fit and a null argument throws. The bank card check takes the digits before the last one,
 * computes a Luhn check digit with getBankCardCheckCode, and compares it with the last digit.
 */
package com.belbedor.read.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PatternUtil {

    /**
     * 验证手机格式
     */
    public static boolean isPhone(String mobiles) {
        // Exactly eleven digits, and the first must be 1.
        String telRegex = "(1)[0-9]{10}";
        //Pattern为编译正则表达式
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

    /**
     * 验证身份证格式
     */
    public static boolean isIdNumber(String str) {
        // Eighteen characters: the last is a digit or X/x, and the middle eight are checked only
        // roughly as a year, a month from 01 to 12 and a day-like value.
        String regex = "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * 验证邮箱格式
     */
    public static boolean isEmail(String str) {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * 验证isbn格式
     */
    public static boolean isIsbn(String str) {
        // Only the length after removing spaces and hyphens is checked: 10 to 13 characters of
        // anything passes.
        String isbn = str.replaceAll(" ", "").replaceAll("-", "");
        if (isbn.length() < 10 || isbn.length() > 13) {
            return false;
        }
        return true;
    }

    /**
     * 条形码格式校验
     */
    public static boolean isHWBarcode(String str) {
        // Zero to three letters followed by five to eight digits.
        String regex = "([A-Za-z]{0,3})[0-9]{5,8}";
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * 校验银行卡卡号
     */
    public static boolean checkBankCard(String bankCard) {
        // Cards shorter than 15 or longer than 19 characters fail before the check digit is
        // computed.
        if (bankCard.length() < 15 || bankCard.length() > 19) {
            return false;
        }
        // 'N' signals a non-digit body, which can never equal a card's last digit.
        char bit = getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1));
        if (bit == 'N') {
            return false;
        }
        return bankCard.charAt(bankCard.length() - 1) == bit;
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim()
                .length() == 0
            || !nonCheckCodeBankCard.matches("\\d+")) {
            //如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // j counts from the rightmost digit, so the digits nearest the missing check digit are the
        // ones doubled.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // A doubled value above 9 has its digits summed: 8 doubles to 16 and becomes 7.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // For body 7992739871 the sum is 67, so the check digit is 10 - 7 = 3.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

    /**
     * 正则表达式匹配扫码结果
     *
     * @param regex 正则表达式字符串
     * @param str   要匹配的字符串
     */
    public static boolean isBarcode(String regex, String str) {
        // Null or empty patterns return false. Any other invalid pattern throws
        // PatternSyntaxException from compile.
        if (TextUtils.isEmpty(regex)) {
            return false;
        }
        //Pattern为编译正则表达式
        return Pattern.compile(regex).matcher(str).matches();
    }
}
