/*
 * Reformats the text after every edit: spaces are stripped, the characters regrouped with a space
 * after the 3rd and the 7th, and the cursor put back after as many characters as it had before.
 * The formatting flag marks the replacement this class makes, so the watcher ignores its own
 * change instead of recursing. beforeTextChanged notes a lone deleted space, and afterTextChanged
 * then also removes the character before it.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 手机号输入框：按“3 4 4”位加空格显示，如“138 0013 8000”；getPhoneText返回去掉空格的号码。
 */
public class PhoneEditText extends EditText implements TextWatcher {

    /**
     * True only while afterTextChanged replaces the text.
     */
    private boolean formatting;
    /** Start of a deletion that removed only a separating space, else -1. */
    private int deletedSpace = -1;

    public PhoneEditText(Context context) {
        super(context);
        addTextChangedListener(this);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public String getPhoneText() {
        return getText().toString().replace(" ", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only a user deletion of exactly one space counts; e.g. backspace with the cursor after
        // "138 " in "138 0" records 3.
        deletedSpace = !formatting && count == 1 && after == 0 && s.charAt(start) == ' ' ? start : -1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        StringBuilder text = new StringBuilder(s);
        // getSelectionEnd is -1 when there is no selection; the text end is used then.
        int cursor = getSelectionEnd() < 0 ? text.length() : getSelectionEnd();
        // Deleting a space deletes the digit before it, so backspace is never stuck on a space.
        if (deletedSpace > 0) {
            // The char before the removed space now sits at deletedSpace - 1; e.g. "1380" becomes
            // "130" with the cursor at 2. A space at index 0 has nothing before it, hence > 0.
            text.deleteCharAt(deletedSpace - 1);
            cursor = deletedSpace - 1;
        }
        int digitsBeforeCursor = 0;
        StringBuilder digits = new StringBuilder();
        // Counts non-space characters left of the cursor; that count is what survives regrouping.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ') {
                digits.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        StringBuilder formatted = new StringBuilder();
        int selection = 0;
        for (int i = 0; i < digits.length(); i++) {
            // Groups of 3, 4 and 4, e.g. "13800138000" becomes "138 0013 8000"; characters past
            // the 11th stay in the last group.
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
            // The cursor lands right after the last character that was before it, e.g. typing
            // "1380" with the cursor at the end gives "138 0" with the cursor at 5; with none
            // before it, it stays at 0.
            if (i < digitsBeforeCursor) {
                selection = formatted.length();
            }
        }
        // Already in this form: no replace, and the cursor stays where the edit left it.
        if (formatted.toString().equals(s.toString())) {
            return;
        }
        // replace calls this watcher again at once; the flag makes that nested call return early
        // and keeps beforeTextChanged from recording a deletion.
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        // setSelection throws for an index past the end, so the value is clamped to the new
        // length.
        setSelection(Math.min(selection, s.length()));
    }
}
