// Stand-in for UnderLineRadioBtn (com.coder.jerry.underlineradiobtnlib.UnderLineRadioBtn): a RadioButton that
// draws a line in its text colour along its bottom edge while checked.
package com.coder.jerry.underlineradiobtnlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class UnderLineRadioBtn extends RadioButton {

    private final Paint paint = new Paint();

    public UnderLineRadioBtn(Context context) {
        super(context);
    }

    public UnderLineRadioBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isChecked()) {
            float height = 2 * getResources().getDisplayMetrics().density;
            paint.setColor(getCurrentTextColor());
            canvas.drawRect(0, getHeight() - height, getWidth(), getHeight(), paint);
        }
    }
}
