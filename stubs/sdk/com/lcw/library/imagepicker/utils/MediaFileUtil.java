// Replacement for the image picker library's MediaFileUtil: tells the media kind by file extension.
package com.lcw.library.imagepicker.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MediaFileUtil {

    private static final Set<String> IMAGE = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "wbmp", "webp", "heic"));
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "avi", "mkv", "mov", "wmv", "webm", "flv", "ts", "mpeg", "mpg"));
    private static final Set<String> AUDIO = new HashSet<>(Arrays.asList(
            "mp3", "m4a", "wav", "amr", "awb", "wma", "ogg", "aac", "flac", "mid", "midi"));

    public static boolean isImageFileType(String path) {
        return IMAGE.contains(extension(path));
    }

    public static boolean isVideoFileType(String path) {
        return VIDEO.contains(extension(path));
    }

    public static boolean isAudioFileType(String path) {
        return AUDIO.contains(extension(path));
    }

    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int dot = path.lastIndexOf('.', end - 1);
        if (dot < 0 || dot < path.lastIndexOf('/', end - 1)) {
            return "";
        }
        return path.substring(dot + 1, end).toLowerCase(Locale.ROOT);
    }
}
