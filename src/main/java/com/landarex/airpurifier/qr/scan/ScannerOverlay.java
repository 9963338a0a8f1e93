/*
 * A RelativeLayout that paints a scanning window over its children on every frame. Four dim bands
 * frame a centred square, and a horizontal line inside the square moves down by a fixed step each
 * frame, then restarts at the top. Sizes are turned from dp into pixels once in the constructor,
 * but the square's position is worked out on each draw from the current view size.
 */
package com.landarex.airpurifier.qr.scan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.landarex.airpurifier.R;

/**
 * Draws the scanning window over its children: the area around a centred square is dimmed and a
 * line sweeps down the square, over and over. square_width, square_height, line_width and
 * line_speed are integers in dp (line_speed per frame); line_color is a colour.
 */
public class ScannerOverlay extends RelativeLayout {

    private final Paint mDimPaint = new Paint();
    private final Paint mLinePaint = new Paint();
    private final float mSquareWidth;
    private final float mSquareHeight;
    private final float mLineSpeed;
    /**
     * Offset of the sweep line below the square's top edge, in pixels; it is advanced on each
     * draw.
     */
    private float mLineY;

    public ScannerOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScannerOverlay);
        mSquareWidth = dp(a.getInteger(R.styleable.ScannerOverlay_square_width,
                getResources().getInteger(R.integer.scanner_rect_width)));
        mSquareHeight = dp(a.getInteger(R.styleable.ScannerOverlay_square_height,
                getResources().getInteger(R.integer.scanner_rect_height)));
        mLinePaint.setColor(a.getColor(R.styleable.ScannerOverlay_line_color,
                ContextCompat.getColor(context, R.color.scanner_line)));
        mLinePaint.setStrokeWidth(dp(a.getInteger(R.styleable.ScannerOverlay_line_width, 2)));
        // Pixels the line moves per drawn frame; for example, 4 dp at density 2 is 8 px.
        mLineSpeed = dp(a.getInteger(R.styleable.ScannerOverlay_line_speed, 4));
        a.recycle();
        // Black at alpha 150 of 255, so the children still show through the dimmed area.
        mDimPaint.setColor(Color.argb(150, 0, 0, 0));
        setWillNotDraw(false);
    }

    private float dp(int value) {
        // Converts using the current display density; for example, 250 dp at density 3 gives 750
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the dimming and line land on top of them.
        super.dispatchDraw(canvas);
        // Centres the square; for example, a 1080 px wide view with a 600 px square gives left 240
        // and right 840.
        float left = (getWidth() - mSquareWidth) / 2;
        float top = (getHeight() - mSquareHeight) / 2;
        float right = left + mSquareWidth;
        float bottom = top + mSquareHeight;
        // The top and bottom bands span the full width, while the side bands cover only the
        // square's height, so no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), top, mDimPaint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), mDimPaint);
        canvas.drawRect(0, top, left, bottom, mDimPaint);
        canvas.drawRect(right, top, getWidth(), bottom, mDimPaint);

        canvas.drawLine(left, top + mLineY, right, top + mLineY, mLinePaint);
        // Wraps to 0 once the next step would pass the bottom; for example, with a 400 px square
        // and 8 px steps, the line reaches 400, then restarts at 0.
        mLineY = mLineY + mLineSpeed > mSquareHeight ? 0 : mLineY + mLineSpeed;
        // Asks for another frame each time it draws, which keeps the line moving for as long as
        // the view is drawn.
        postInvalidateOnAnimation();
    }
}
