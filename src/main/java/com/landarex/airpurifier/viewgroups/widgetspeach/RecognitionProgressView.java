/*
 * Draws bars whose count and colours come from setColors, centred as a group in the view. Each
 * setter converts dp to pixels and redraws. After play() records a start time, onDraw sizes each
 * bar by a phase-shifted sine of the elapsed time and requests the next frame, so the bars keep
 * moving.
 */
package com.landarex.airpurifier.viewgroups.widgetspeach;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * A row of rounded coloured bars, one per colour. At rest each bar stands at the idle amplitude;
 * after play the bars rise and fall in turn, up to their own maximum heights, while speech is
 * listened for.
 */
public class RecognitionProgressView extends View {

    private static final int BAR_WIDTH_DP = 5;
    private static final int DEFAULT_MAX_HEIGHT_DP = 20;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBar = new RectF();
    private int[] mColors = {Color.GRAY};
    /**
     * Empty until setBarMaxHeightsInDp is called; bars with no entry here use
     * DEFAULT_MAX_HEIGHT_DP.
     */
    private float[] mMaxHeights = new float[0];
    private final float mBarWidth = dp(BAR_WIDTH_DP);
    private float mSpacing;
    private float mIdleAmplitude;
    private boolean mPlaying;
    private long mStartTime;

    public RecognitionProgressView(Context context) {
        super(context);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(int[] colors) {
        mColors = colors;
        invalidate();
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        // Replaced, not merged, and its length need not match the colour count; extra entries are
        // ignored.
        mMaxHeights = new float[heights.length];
        for (int i = 0; i < heights.length; i++) mMaxHeights[i] = dp(heights[i]);
        invalidate();
    }

    public void setSpacingInDp(int spacing) {
        mSpacing = dp(spacing);
        invalidate();
    }

    public void setIdleStateAmplitudeInDp(int amplitude) {
        mIdleAmplitude = dp(amplitude);
        invalidate();
    }

    public void play() {
        mPlaying = true;
        // Elapsed time counts from here, so each call to play() restarts the wave at the same
        // phase.
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        invalidate();
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mColors.length;
        // Centres the group: a 100-pixel view with 3 bars 10 wide and spacing 5 spans 40 pixels
        // and starts at x = 30.
        float x = (getWidth() - (count * mBarWidth + (count - 1) * mSpacing)) / 2;
        float cy = getHeight() / 2f;
        long time = AnimationUtils.currentAnimationTimeMillis() - mStartTime;
        for (int i = 0; i < count; i++) {
            // The resting height is at least the bar width, so with no idle amplitude each bar is
            // a round dot.
            float height = mBarWidth + mIdleAmplitude;
            if (mPlaying) {
                float max = i < mMaxHeights.length ? mMaxHeights[i] : dp(DEFAULT_MAX_HEIGHT_DP);
                // Each bar runs the same wave a little behind its left neighbour.
                float wave = (float) (0.5 + 0.5 * Math.sin(time / 120.0 - i * 0.9));
                // Moves the height from its resting value towards max by wave, which runs from 0
                // to 1; a max below the resting height makes the bar shrink instead. One cycle
                // lasts about 754 ms (2π × 120).
                height += (max - height) * wave;
            }
            mBar.set(x, cy - height / 2, x + mBarWidth, cy + height / 2);
            mPaint.setColor(mColors[i]);
            canvas.drawRoundRect(mBar, mBarWidth / 2, mBarWidth / 2, mPaint);
            x += mBarWidth + mSpacing;
        }
        if (mPlaying) postInvalidateOnAnimation();
    }
}
