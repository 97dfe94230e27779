package com.torbelor.cusumers.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * String checks and filters shared by the input screens.
 */
public class StringFormatUtil {
    private static final String SPECIAL_CHARS = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\s]";

    /** True for null, "" and the text "null". */
    public static boolean isStringEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMobileNumber(String tel) {
        return tel != null && Pattern.matches("^1[3-9]\\d{9}$", tel);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /** 6 to 16 characters holding both letters and digits, nothing else. */
    public static boolean isLetterDigit(String str) {
        return str != null && Pattern.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,16}$", str);
    }

    /** An http or https address. */
    public static boolean isNetWork(String url) {
        return url != null && Pattern.matches("^(https?)://[^\\s]+$", url);
    }

    /** Drops special characters and white space. */
    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll(SPECIAL_CHARS, "").trim();
    }

    /** Keeps special characters out of what is typed into the field. */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) ->
                Pattern.compile(SPECIAL_CHARS).matcher(source).find() ? "" : null;
        editText.setFilters(new InputFilter[]{filter});
    }
}
