package com.lanneno.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's own font, Quicksand Regular from the assets as TypeFactory loads it.
 */
public class CustomTextView extends AppCompatTextView {
    private static TypeFactory fonts;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(fonts(context).quicksandRegular);
    }

    /**
     * The fonts are loaded once for all the custom views.
     */
    static synchronized TypeFactory fonts(Context context) {
        if (fonts == null) {
            fonts = new TypeFactory(context.getApplicationContext());
        }
        return fonts;
    }
}
