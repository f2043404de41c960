package com.lanneno.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText in the app's own font, Quicksand Regular.
 */
public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(CustomTextView.fonts(context).quicksandRegular);
    }
}
