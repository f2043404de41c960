package com.lanneno.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A Button in the app's own font, Quicksand Bold.
 */
public class CustomButton extends AppCompatButton {
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(CustomTextView.fonts(context).quicksandBold);
    }
}
