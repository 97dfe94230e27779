/*
 * Turns a tag Intent into an NdefMessage array that is never null or empty, so callers can walk
 * the records without null checks.
 */
package com.torbelor.cusumers.utils.nfc;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

/**
 * 读取标签 Intent 中的 NDEF 消息
 */
public class NdefUtil {

    /**
     * 取 NfcAdapter.EXTRA_NDEF_MESSAGES 中的消息。没有 NDEF 数据的标签返回一条消息，其唯一
     * 记录为空(TNF_UNKNOWN，负载长度 0)。
     */
    public NdefMessage[] getNdefMessages(Intent intent) {
        Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawMsgs != null && rawMsgs.length > 0) {
            NdefMessage[] msgs = new NdefMessage[rawMsgs.length];
            for (int i = 0; i < rawMsgs.length; i++) {
                // Copied one by one because the extra comes back as Parcelable[], not as
                // NdefMessage[].
                msgs[i] = (NdefMessage) rawMsgs[i];
            }
            return msgs;
        }
        byte[] empty = new byte[0];
        // Empty type, id and payload stand for "no data" without handing callers a null.
        NdefRecord record = new NdefRecord(NdefRecord.TNF_UNKNOWN, empty, empty, empty);
        return new NdefMessage[]{new NdefMessage(record)};
    }
}
