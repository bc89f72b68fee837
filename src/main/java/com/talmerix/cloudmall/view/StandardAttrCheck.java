/*
 * CheckBox drawn by its own rules: after the normal drawing, the whole view is painted white, and
 * a checked box also gets a bitmap at its top-left corner. The bitmap is decoded once per instance
 * in the constructor and reused on every draw. setChecked forces a redraw so the change shows at
 * once.
 */
package com.talmerix.cloudmall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.zhjl.ling.cloudmall.R;

public class StandardAttrCheck extends CheckBox {

    Bitmap checkedBitmap = null;

    private Paint paint;

    public StandardAttrCheck(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public StandardAttrCheck(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        checkedBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.map_x_button);

        paint = new Paint();

        init(context);
    }

    public void init(Context ctx) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (isChecked()) {
            // drawColor fills the whole canvas and covers what super.onDraw drew, so only white
            // and, when checked, the bitmap stay visible.
            canvas.drawColor(getResources().getColor(R.color.white));
            canvas.drawBitmap(checkedBitmap, 0, 0, paint);
            canvas.restore();
        } else {
        	canvas.drawColor(getResources().getColor(R.color.white));
            canvas.restore();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

}
