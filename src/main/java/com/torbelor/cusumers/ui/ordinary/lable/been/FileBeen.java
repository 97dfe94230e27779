/*
 * Plain holder for a label model's size, name, type and id, plus a list of ReCustomeBeen entries.
 */
package com.torbelor.cusumers.ui.ordinary.lable.been;

import java.util.ArrayList;
import java.util.List;

public class FileBeen {

    public String labelModelSize;
    public String labelModelName;
    public String labelModelType;
    public String labelModelId;
    public List<ReCustomeBeen> reCustomeBeenList = new ArrayList<>();

}
