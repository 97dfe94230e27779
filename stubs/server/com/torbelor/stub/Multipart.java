package com.torbelor.stub;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads the parts of a multipart/form-data body (the stand-in server's uploads). */
class Multipart {

    /** name → value of each part; a file part's value is its file name. */
    static Map<String, String> fields(byte[] body, String type) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Part p : parts(body, type)) {
            out.put(p.name, p.fileName != null ? p.fileName : new String(p.data, StandardCharsets.UTF_8));
        }
        return out;
    }

    static byte[] file(byte[] body, String type) {
        for (Part p : parts(body, type)) if (p.fileName != null) return p.data;
        return null;
    }

    static String fileName(byte[] body, String type) {
        for (Part p : parts(body, type)) if (p.fileName != null) return p.fileName;
        return null;
    }

    static class Part {
        String name, fileName;
        byte[] data;
    }

    static java.util.List<Part> parts(byte[] body, String type) {
        java.util.List<Part> out = new java.util.ArrayList<>();
        if (type == null || !type.contains("boundary=")) return out;
        byte[] sep = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(body, sep, 0);
        while (i >= 0) {
            int start = i + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attr(head, "name");
            p.fileName = attr(head, "filename");
            p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            out.add(p);
            i = next;
        }
        return out;
    }

    private static String attr(String head, String key) {
        int k = head.indexOf("; " + key + "=\"");
        if (k < 0) return null;
        int s = k + key.length() + 4;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
