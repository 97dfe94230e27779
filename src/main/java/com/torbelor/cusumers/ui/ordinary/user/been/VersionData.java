/*
 * Describes an app release; a new instance starts with preset description text and is_mandatory
 * true until these are overwritten.
 */
package com.torbelor.cusumers.ui.ordinary.user.been;

public class VersionData {

    public String appUploadName;
    public String appUploadPath;
    public String appUploadVersion;
    public String appUploadType;
    public String appUploadBelong;
    public String context ="1.0 修复已知bug";
    public boolean is_mandatory = true;
}
