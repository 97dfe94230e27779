/*
 * Feed file type, URL and image size as strings, with an upload flag.
 */
package com.torbelor.cusumers.ui.ordinary.user.been;

public class FeedFileBeen {
    public String feedFileType;
    public String feedFileUrl;
    public String imgWidth;
    public String imgHeight;
    public boolean isUpload;

}
