/*
 * Renders a button whose look follows one integer progress value. setProgress stores the value,
 * and showState() picks the background colours and text from its range. For values 1 to 99, onDraw
 * paints the progress disc and ring beneath the text; for the end states it centres a complete or
 * error icon on top. The indeterminate flag only changes how the ring's arc is drawn, and in that
 * mode each frame requests the next so the arc keeps turning.
 */
package com.landarex.airpurifier.viewgroups.progressbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.landarex.airpurifier.R;

/**
 * A button that shows the state of its action through setProgress: 0 is idle, 1 to 99 draws a
 * progress ring (a spinning arc in indeterminate mode), 100 and above is complete, below 0 is
 * error. Colours, texts and icons come from the cpb_* attributes.
 */
public class CircularProgressButton extends Button {

    /**
     * One drawable, set as the background once; showState() swaps its colour list rather than
     * replacing it.
     */
    private final GradientDrawable mBackground = new GradientDrawable();
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingRect = new RectF();
    private ColorStateList mIdleColors;
    private ColorStateList mCompleteColors;
    private ColorStateList mErrorColors;
    private int mColorProgress;
    private int mColorIndicator;
    private int mColorIndicatorBackground;
    private float mPaddingProgress;
    private CharSequence mTextIdle;
    private CharSequence mTextProgress;
    private CharSequence mTextComplete;
    private CharSequence mTextError;
    private Drawable mIconComplete;
    private Drawable mIconError;
    /**
     * Not clamped: 150 shows as complete and -5 as error, and getProgress returns the value as
     * given.
     */
    private int mProgress;
    private boolean mIndeterminate;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressButton);
        mIdleColors = getColors(a, R.styleable.CircularProgressButton_cpb_selectorIdle, R.color.cpb_blue);
        mCompleteColors = getColors(a, R.styleable.CircularProgressButton_cpb_selectorComplete, R.color.cpb_green);
        mErrorColors = getColors(a, R.styleable.CircularProgressButton_cpb_selectorError, R.color.cpb_red);
        mColorProgress = a.getColor(R.styleable.CircularProgressButton_cpb_colorProgress,
                ContextCompat.getColor(context, R.color.cpb_white));
        mColorIndicator = a.getColor(R.styleable.CircularProgressButton_cpb_colorIndicator,
                ContextCompat.getColor(context, R.color.cpb_blue));
        mColorIndicatorBackground = a.getColor(R.styleable.CircularProgressButton_cpb_colorIndicatorBackground,
                ContextCompat.getColor(context, R.color.cpb_grey));
        mBackground.setCornerRadius(a.getDimension(R.styleable.CircularProgressButton_cpb_cornerRadius, 0));
        mPaddingProgress = a.getDimension(R.styleable.CircularProgressButton_cpb_paddingProgress, 0);
        mTextIdle = a.getString(R.styleable.CircularProgressButton_cpb_textIdle);
        mTextProgress = a.getString(R.styleable.CircularProgressButton_cpb_textProgress);
        mTextComplete = a.getString(R.styleable.CircularProgressButton_cpb_textComplete);
        mTextError = a.getString(R.styleable.CircularProgressButton_cpb_textError);
        mIconComplete = a.getDrawable(R.styleable.CircularProgressButton_cpb_iconComplete);
        mIconError = a.getDrawable(R.styleable.CircularProgressButton_cpb_iconError);
        a.recycle();

        // Without cpb_textIdle the button keeps the text it was given in android:text.
        if (mTextIdle == null) mTextIdle = getText();
        // The stroke width comes from a dimension resource, not an attribute, and stays fixed
        // after construction.
        mRingPaint.setStrokeWidth(getResources().getDimension(R.dimen.cpb_stroke_width));
        setBackground(mBackground);
        // Progress is still 0 here, so the button starts idle, with the idle colours and text.
        showState();
    }

    private ColorStateList getColors(TypedArray a, int index, int defaultColorId) {
        ColorStateList colors = a.getColorStateList(index);
        // A missing selector becomes one colour for every state, for example cpb_green for
        // complete.
        return colors != null ? colors : ColorStateList.valueOf(ContextCompat.getColor(getContext(), defaultColorId));
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        showState();
    }

    /**
     * In indeterminate mode any progress between 1 and 99 shows an endlessly turning arc instead
     * of an arc proportional to the value.
     */
    public void setIndeterminateProgressMode(boolean indeterminate) {
        mIndeterminate = indeterminate;
        invalidate();
    }

    private boolean isInProgress() {
        return mProgress > 0 && mProgress < 100;
    }

    private void showState() {
        // Checked in this order: 0 is idle, 100 and above complete, negatives error, and only 1 to
        // 99 reach the last branch.
        if (mProgress == 0) {
            mBackground.setColor(mIdleColors);
            setText(mTextIdle);
        } else if (mProgress >= 100) {
            mBackground.setColor(mCompleteColors);
            // An icon, when given, takes the place of the text.
            setText(mIconComplete != null ? null : mTextComplete);
        } else if (mProgress < 0) {
            mBackground.setColor(mErrorColors);
            setText(mIconError != null ? null : mTextError);
        } else {
            // The ring is drawn in onDraw over a transparent background.
            mBackground.setColor(Color.TRANSPARENT);
            setText(mTextProgress);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Painted before super.onDraw so the button's text is drawn over the disc.
        if (isInProgress()) drawProgress(canvas);
        super.onDraw(canvas);
        // Uses the same thresholds as showState(), so the icon appears exactly when it replaced
        // the text there.
        Drawable icon = mProgress >= 100 ? mIconComplete : mProgress < 0 ? mIconError : null;
        if (icon != null) {
            // Centred at the icon's own size: on a 200-pixel-wide button, a 48-pixel icon starts
            // at 76.
            int left = (getWidth() - icon.getIntrinsicWidth()) / 2;
            int top = (getHeight() - icon.getIntrinsicHeight()) / 2;
            icon.setBounds(left, top, left + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
            icon.draw(canvas);
        }
    }

    private void drawProgress(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taken from the shorter side so the disc fits: a 300 by 100 button gets a radius of 50,
        // centred.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setColor(mColorProgress);
        canvas.drawCircle(cx, cy, radius, mRingPaint);

        // Pulled in by the padding and half the stroke so the whole stroke lies inside the disc:
        // radius 50, padding 4 and stroke 6 give 43.
        float ringRadius = radius - mPaddingProgress - mRingPaint.getStrokeWidth() / 2;
        mRingRect.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(mColorIndicatorBackground);
        canvas.drawCircle(cx, cy, ringRadius, mRingPaint);
        mRingPaint.setColor(mColorIndicator);
        if (mIndeterminate) {
            // One turn a second, the arc growing and shrinking as it goes.
            long time = AnimationUtils.currentAnimationTimeMillis();
            // Maps each 1000 ms onto 0 to 359.64 degrees; 250 ms into a second, the arc starts at
            // 90.
            float start = (time % 1000) * 0.36f;
            // Ranges from 30 to 270 degrees. The absolute sine repeats every 2000 ms, so the arc
            // is shortest at each multiple of 2000 ms and longest, 270, a second later.
            float sweep = 30 + 240 * (float) Math.abs(Math.sin(time * Math.PI / 2000));
            canvas.drawArc(mRingRect, start, sweep, false, mRingPaint);
            // Schedules the next frame from within drawing, which keeps the arc moving while
            // progress stays between 1 and 99.
            postInvalidateOnAnimation();
        } else {
            // Starts at -90, the top, and sweeps clockwise in proportion to progress: 25 gives a
            // quarter arc of 90 degrees.
            canvas.drawArc(mRingRect, -90, 360f * mProgress / 100, false, mRingPaint);
        }
    }
}
