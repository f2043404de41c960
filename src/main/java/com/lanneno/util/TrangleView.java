/*
 * Draws a filled red right triangle in the top-right corner of the view, sized only from its
 * width. With width 200 the corners are (100,0), (200,0) and (200,100), so the height is half the
 * width whatever the view's height is. The Paint uses its default fill style, so the shape is
 * solid.
 */
package com.lanneno.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TrangleView extends View {

    public TrangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TrangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrangleView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // создаём образ как раз через полжины ширины нашей вьюшки
        int halfWidth = getWidth() / 2;
        Path path = new Path();
        path.moveTo(halfWidth, 0);
        path.lineTo(2 * halfWidth, 0);
        // The right angle sits at the top-right corner, and the hypotenuse runs back from (width,
        // halfWidth) to the starting point.
        path.lineTo(2 * halfWidth, halfWidth);
        path.lineTo(halfWidth, 0);
        // не забываем закрыть образ
        path.close();
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // рисуем на канве треугольник
       
        canvas.drawPath(path, paint);
    }
}
