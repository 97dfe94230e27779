/*
 * Holds one guide page: a bundled image resource id in source, or an image URL in configUrl.
 */
package com.torbelor.cusumers.ui.ordinary.guide.been;

public class GuideBeen {
    public int source;
    public String configUrl;
    public String configId;
    public String configType;
    public String configDes;
    public String sortNumber;
    public String imgHeight;
    public String imgWidth;
}
