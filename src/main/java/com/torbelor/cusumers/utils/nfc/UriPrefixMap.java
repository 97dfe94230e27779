/*
 * Builds a read-only map once, when the class loads, from prefix code to the text it stands for;
 * prepending the mapped text to the rest of the payload gives the full URI.
 */
package com.torbelor.cusumers.utils.nfc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * NFC Forum URI 记录的前缀表：负载第 0 字节为前缀编号，其余为 URI 内容。
 */
public class UriPrefixMap {

    public static final Map<Byte, String> URI_PREFIX_MAP;

    static {
        String[] prefixes = {"", "http://www.", "https://www.", "http://", "https://", "tel:", "mailto:",
                "ftp://anonymous:anonymous@", "ftp://ftp.", "ftps://", "sftp://", "smb://", "nfs://", "ftp://",
                "dav://", "news:", "telnet://", "imap:", "rtsp://", "urn:", "pop:", "sip:", "sips:", "tftp:",
                "btspp://", "btl2cap://", "btgoep://", "tcpobex://", "irdaobex://", "file://", "urn:epc:id:",
                "urn:epc:tag:", "urn:epc:pat:", "urn:epc:raw:", "urn:epc:", "urn:nfc:"};
        Map<Byte, String> map = new HashMap<>();
        for (int i = 0; i < prefixes.length; i++) {
            map.put((byte) i, prefixes[i]);
        }
        // Writes through URI_PREFIX_MAP throw UnsupportedOperationException; a code above 35 has
        // no entry, so get returns null.
        URI_PREFIX_MAP = Collections.unmodifiableMap(map);
    }
}
