/*
 * Holds one record's details id, content, type and modification time strings.
 */
package com.torbelor.cusumers.ui.pos.home.been;

public class NeedBeen {

    public String detailsId;
    public String content;
    public String type;
    public String modTime;
}
