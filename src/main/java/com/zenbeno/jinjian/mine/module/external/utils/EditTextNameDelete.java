package com.zenbeno.jinjian.mine.module.external.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenbeno.jinjian.R;

/**
 * A name field with a clear icon. Only the (Context, AttributeSet) constructor, the one used for
 * XML layouts, inflates the layout. The other constructors leave both fields null.
 */
public class EditTextNameDelete extends LinearLayout {
    private EditText nameEditText;
    private ImageView deleteImg;

    public EditTextNameDelete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EditTextNameDelete(Context context) {
        super(context);
    }

    public EditTextNameDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.et_real_name, this, true);
        this.nameEditText = (EditText) findViewById(R.id.real_name_et);
        this.deleteImg = (ImageView) findViewById(R.id.img);
        this.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // setText fires onTextChanged at once, which sets the icon GONE. The next line then
                // makes it INVISIBLE, so after a tap the icon keeps its space, unlike
                // when the text is deleted by typing.
                EditTextNameDelete.this.nameEditText.setText("");
                EditTextNameDelete.this.deleteImg.setVisibility(View.INVISIBLE);
            }
        });
        this.nameEditText.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon is VISIBLE for any non-empty text and GONE when empty. It
                // changes only on edits, so its first state comes from the layout.
                if (EditTextNameDelete.this.nameEditText.getText().length() > 0) {
                    EditTextNameDelete.this.deleteImg.setVisibility(View.VISIBLE);
                } else {
                    EditTextNameDelete.this.deleteImg.setVisibility(View.GONE);
                }
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
