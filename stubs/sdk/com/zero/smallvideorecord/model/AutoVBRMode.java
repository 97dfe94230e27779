// Stand-in for the small-video-record library's variable bit rate setting.
package com.zero.smallvideorecord.model;

public class AutoVBRMode {
}
