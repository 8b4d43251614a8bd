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
 * A card-number field with a clear icon. Only the (Context, AttributeSet) constructor, the one
 * used for XML layouts, inflates the layout. The other constructors leave both fields null.
 */
public class EditTextCardDelete extends LinearLayout {
    private EditText cardEditText;
    private ImageView deleteImg;

    public EditTextCardDelete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EditTextCardDelete(Context context) {
        super(context);
    }

    public EditTextCardDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.et_card, this, true);
        this.cardEditText = (EditText) findViewById(R.id.card_et);
        this.deleteImg = (ImageView) findViewById(R.id.img);
        this.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // setText fires onTextChanged at once, which sets the icon GONE. The next line then
                // makes it INVISIBLE, so after a tap the icon keeps its space, unlike
                // when the text is deleted by typing.
                EditTextCardDelete.this.cardEditText.setText("");
                EditTextCardDelete.this.deleteImg.setVisibility(View.INVISIBLE);
            }
        });
        this.cardEditText.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon is VISIBLE for any non-empty text and GONE when empty. It
                // changes only on edits, so its first state comes from the layout.
                if (EditTextCardDelete.this.cardEditText.getText().length() > 0) {
                    EditTextCardDelete.this.deleteImg.setVisibility(View.VISIBLE);
                } else {
                    EditTextCardDelete.this.deleteImg.setVisibility(View.GONE);
                }
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
