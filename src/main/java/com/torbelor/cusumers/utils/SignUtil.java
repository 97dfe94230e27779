/*
 * Builds a new signature on every call from the current time and a fresh random number: the
 * parameter string is signed with HMAC-SHA1, and the digest and the text are joined and
 * Base64-encoded as one value. Nothing is kept between calls.
 */
package com.torbelor.cusumers.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 视频上传签名：Base64(HmacSHA1(secretKey, 原文) + 原文)，原文为
 * secretId=..&currentTimeStamp=..&expireTime=..&random=..(时间单位为秒，有效期两天)。
 */
public class SignUtil {
    private static final String SECRET_ID = "YOUR_VOD_SECRET_ID";
    private static final String SECRET_KEY = "YOUR_VOD_SECRET_KEY";
    /**
     * Two days in seconds: 3600 * 24 * 2 = 172800, added to the start time to give expireTime.
     */
    private static final long SIGN_VALID_DURATION = 3600 * 24 * 2;

    public String getUploadSignature() throws Exception {
        // Integer division drops the milliseconds, e.g. 12345678 ms gives 12345 s.
        long currentTime = System.currentTimeMillis() / 1000;
        // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so random is never negative.
        String contextStr = "secretId=" + SECRET_ID
                + "&currentTimeStamp=" + currentTime
                + "&expireTime=" + (currentTime + SIGN_VALID_DURATION)
                + "&random=" + new Random().nextInt(Integer.MAX_VALUE);
        Charset utf8 = Charset.forName("UTF-8");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET_KEY.getBytes(utf8), "HmacSHA1"));
        byte[] hash = mac.doFinal(contextStr.getBytes(utf8));
        // The same UTF-8 bytes that were signed are appended, so the digest can be checked against
        // the trailing text.
        byte[] original = contextStr.getBytes(utf8);
        byte[] sigBytes = new byte[hash.length + original.length];
        System.arraycopy(hash, 0, sigBytes, 0, hash.length);
        System.arraycopy(original, 0, sigBytes, hash.length, original.length);
        return Base64.encodeToString(sigBytes, Base64.NO_WRAP);
    }
}
