/*
 * Input filter that rejects any inserted text containing a character that takes more than one byte
 * in UTF-8, such as Chinese, by replacing the insertion with an empty string.
 */
package com.zenbeno.jinjian._common.utils.spiner;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

/**
 * 过滤多字节字符（如中文）的输入
 */
public class InputPassWordInput implements InputFilter {

    EditText editText;

    public InputPassWordInput(EditText editText){
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String endStr = source.toString();
        // Drops the whole insertion rather than just the offending characters, and puts the cursor
        // back at the insert position.
        if(containsMultiByteChars(endStr)){
            editText.setSelection(dstart);
            source = "";
        }
        return source;
    }

    public boolean containsMultiByteChars(String inputString) { //判断输入的字符串是否含多字节字符（如中文）
        try{
            // ASCII gives one byte per char, so the counts match; a Chinese character gives three
            // bytes against one char. If the encoding is unsupported, the method returns false and
            // the text is kept.
            return inputString.getBytes("UTF-8").length != inputString.length();
        } catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return false;
    }
}
