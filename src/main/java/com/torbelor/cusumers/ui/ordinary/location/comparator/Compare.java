/*
 * Sorts location entries by the upper-cased first character of mName, placing names that start
 * with an A–Z letter before all other names.
 */
package com.torbelor.cusumers.ui.ordinary.location.comparator;

import com.torbelor.cusumers.ui.ordinary.location.been.LocationBeen;

import java.util.Comparator;

/**
 * 按名称首字母排序，非字母开头的排在后面
 */
public class Compare implements Comparator<LocationBeen> {
    @Override
    public int compare(LocationBeen lhs, LocationBeen rhs) {

        // The hashCode of a one-character String equals that character's code, so for example a
        // name starting with 'b' becomes "B" and gives 66; mName must be non-null and non-empty or
        // charAt throws.
        int lhsAscii = ("" + lhs.mName.charAt(0)).toUpperCase().hashCode();
        int rhsAscii = ("" + rhs.mName.charAt(0)).toUpperCase().hashCode();
        boolean lhsNotEn = !(lhsAscii >= "A".hashCode() && lhsAscii <= "Z".hashCode());
        boolean rhsNotEn = !(rhsAscii >= "A".hashCode() && rhsAscii <= "Z".hashCode());
        // A name with a non-letter first character is ordered after a letter, and two names in the
        // same group are ordered by the difference of their codes.
        if (lhsNotEn && !rhsNotEn){
            return 1;
        }else if (!lhsNotEn && rhsNotEn){
            return -1;
        }else {
            return lhsAscii - rhsAscii;
        }
    }
}
