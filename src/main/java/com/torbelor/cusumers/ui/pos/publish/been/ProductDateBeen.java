/*
 * Plain holder for a description text and a checked flag, which defaults to false.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

public class ProductDateBeen {
    public boolean ischecked = false;
    public String dictionariesdetailDesc;
}
