/*
 * Static number helpers for one-decimal text and base-ten order of magnitude.
 */
package com.torbelor.cusumers.view;

import java.text.DecimalFormat;

public class Utility {
    public static String formatFloat(double s) {
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(s);
    }
    //返回数值的数量级（10 的幂次）
    static public int getScale(float l) {
        if (l >= 1 && l < 10) {
            return 0;
        } else if (l >= 10) {
            return getScale(l / 10) + 1;
        } else {
            return getScale(l * 10) - 1;
        }
    }


}
