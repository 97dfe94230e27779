/*
 * Holds a single public name string, described by its own comment.
 */
package com.torbelor.cusumers.ui.pos.lable.been;

public class SelectLableBeen {

    /**
     * 包头
     */
    public String name;
}
