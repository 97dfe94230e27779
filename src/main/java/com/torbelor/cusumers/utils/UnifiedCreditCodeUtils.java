/*
 * Maps each of the first 17 characters to its index in BASE_CODE, adds index times weight, and
 * compares the 18th character with the character picked by that sum modulo 31; lowercase letters
 * are rejected.
 */
package com.torbelor.cusumers.utils;

/**
 * 统一社会信用代码校验(GB 32100-2015)：18 位，字符取自 0-9 与大写字母(不含 I、O、Z、S、V)，
 * 第 18 位为校验码。
 */
public class UnifiedCreditCodeUtils {
    private static final String BASE_CODE = "0123456789ABCDEFGHJKLMNPQRTUWXY";
    private static final int[] WEIGHTS = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};

    public static boolean isValid(String code) {
        if (code == null || code.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int value = BASE_CODE.indexOf(code.charAt(i));
            if (value < 0) {
                return false;
            }
            sum += value * WEIGHTS[i];
        }
        // Keeps the result in 0..30: sum 62 gives 0, not 31; sum 65 gives 31 - 3 = 28.
        int check = (31 - sum % 31) % 31;
        return code.charAt(17) == BASE_CODE.charAt(check);
    }
}
