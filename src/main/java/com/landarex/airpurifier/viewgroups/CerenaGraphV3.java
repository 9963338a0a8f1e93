/*
 * Draws a circular gauge: a grey full ring, a coloured arc from twelve o'clock sweeping clockwise
 * in proportion to an air quality level out of 9, a dot at the arc's end, a level label at the
 * centre and a title above it. setAirQualityIndex stores the sweep, colours and label but does not
 * redraw; build() and setTypeOfGraphTitle invalidate. onMeasure sets the centre and radius that
 * every draw helper shares. The paints are built once in the constructor, after the dimension
 * fields they read.
 */
package com.landarex.airpurifier.viewgroups;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.landarex.airpurifier.R;
import com.landarex.airpurifier.models.AirQualityLevelKt;
import com.landarex.airpurifier.utils.Utils;

public class CerenaGraphV3 extends View {

    /**
     * Angles are in degrees. Canvas measures angles clockwise from three o'clock, so 270 starts
     * the arc at twelve o'clock.
     */
    private static final int TOTAL_ANGLE = 360;
    private static final int START_ANGLE = 270;
    /**
     * These statics are overwritten from dimension resources in each instance's initialize, so all
     * instances share the values read last. The literals apply only before any view is built.
     */
    private static float PROG_LINE_WIDTH = 6;
    private static float FONT_MULTIPLE = 5;
    private static float CIRCLE_STROKE_WIDTH = 6;
    private static final float DEFAULT_CIRCLE_BUTTON_RADIUS = 15;
    private static final float DEFAULT_GAP_BETWEEN_CIRCLE_AND_SCREEN = 58;
    /**
     * Fixed pixel offset between the centre and the text baselines; it is not scaled by density.
     */
    private static final int TEXT_MARGIN = 50;
    private Paint mCirclePaint, mCircleProgressLinePaint, mCircleThumbPaint, mTempInPercTextPaint, mTextHeadingPaint, mCentiGradePaint;
    private int mCx, mCy;
    private float mRadius;
    private String mCentigrade;
    private RectF mRectCircle;
    /**
     * Scratch rect reused by every text-bounds call, to avoid allocating during drawing.
     */
    Rect mRectTextBig = new Rect();
    /**
     * Sweep in degrees. 0 means nothing to draw, so both the arc and the thumb are skipped.
     */
    private int mProgressAngleToDraw = 0;
    private float mCircleButtonRadius, mGapBetweenCircleAndScreen;
    /**
     * Level label shown at the centre. It stays empty until a level is set, and while empty the
     * big text is hidden.
     */
    private String mTemperaturePercInp = "";

    public CerenaGraphV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    public CerenaGraphV3(Context context) {
        this(context, null);
    }

    public CerenaGraphV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private float FONT_MULTIPLE_SUBTXT;
    /**
     * Default title. It is replaced by the title_temp attribute when that is set, or later by
     * setTypeOfGraphTitle.
     */
    private String mTxtRoomTemp = "Your Room Temperature";

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        // The dimension fields must be read before the paint initialisers below, which copy them
        // into the paints. The subtitle size is half the main text size.
        FONT_MULTIPLE = getResources().getDimension(R.dimen.temp_graph_txt_size);
        FONT_MULTIPLE_SUBTXT = getResources().getDimension(R.dimen.temp_graph_txt_size) / 2;
        PROG_LINE_WIDTH = getResources().getDimension(R.dimen.temp_graph_circle_stroke);
        CIRCLE_STROKE_WIDTH = getResources().getDimension(R.dimen.temp_graph_circle_stroke);
        mGapBetweenCircleAndScreen = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GAP_BETWEEN_CIRCLE_AND_SCREEN, getContext().getResources().getDisplayMetrics());
        mCircleButtonRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CIRCLE_BUTTON_RADIUS, getContext().getResources().getDisplayMetrics());
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TempGraph, defStyleAttr, 0);
        typedArray.getInt(R.styleable.TempGraph_upper_limit_temp, 100);
        typedArray.getInteger(R.styleable.TempGraph_lower_limit_temp, 1);
        // keep the default title when the attribute is not set
        String title = typedArray.getString(R.styleable.TempGraph_title_temp);
        if (title != null)
            mTxtRoomTemp = title;
        typedArray.recycle();
        initializeCirclePaint();
        initializeCircleProgLinePaint();
        initThumbPaint();
        initializeBigTxtPaint();
        initializeRoomTempSubTxtPaint();
        initializeCentigradeTxtPaint();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is reused across draws, and it is refreshed each time so it follows the latest
        // measured centre and radius.
        if (mRectCircle == null)
            mRectCircle = new RectF();
        mRectCircle.set(mCx - mRadius, mCy - mRadius, mCx + mRadius, mCy + mRadius);
        // The background ring is drawn first so the progress arc paints over it; the text is drawn
        // last, on top.
        drawBgCircle(canvas);
        drawProgressAngle(canvas);
        drawBigText(canvas);
        drawHeadingText(canvas);
    }

    /**
     * Null or empty titles are ignored. A valid title triggers an immediate redraw.
     */
    public void setTypeOfGraphTitle(String typeOfGraphTitle) {
        if (TextUtils.isEmpty(typeOfGraphTitle))
            return;
        mTxtRoomTemp = typeOfGraphTitle;
        invalidate();
    }

    public void setHumidityLevelUnit() {
        mCentigrade = "Percent";
    }

    /**
     * -1 means "no reading" and keeps the previous state. The sweep is level/9 of a full turn,
     * truncated: level 5 gives 5/9 * 360 = 200 degrees, and level 9 gives 360. The same band
     * colour goes to the arc, the thumb and the label.
     */
    public void setAirQualityIndex(int airQualityIndex) {
        if (airQualityIndex == -1)
        {
            return;
        }
        mProgressAngleToDraw = (int) (airQualityIndex / 9.0 * TOTAL_ANGLE);
        mCircleProgressLinePaint.setColor(getColorBand(airQualityIndex));
        mCircleThumbPaint.setColor(getColorBand(airQualityIndex));
        mTempInPercTextPaint.setColor(getColorBand(airQualityIndex));
        mTemperaturePercInp = AirQualityLevelKt.getAirQualityIndex(airQualityIndex);
    }

    public void build() {
        invalidate();
    }

    private void drawCentiGradeText(Canvas canvas) {
        mCentiGradePaint.getTextBounds(mCentigrade, 0, mCentigrade.length(), mRectTextBig);
        canvas.drawText(mCentigrade, mCx, mCy + (mCentiGradePaint.getTextSize() + TEXT_MARGIN), mCentiGradePaint);
    }

    private void drawHeadingText(Canvas canvas) {
        mTextHeadingPaint.getTextBounds(mTxtRoomTemp, 0, mTxtRoomTemp.length(), mRectTextBig);
        // The heading baseline is mCy - (main text size - 50). A main size above 50 px puts it
        // above the centre; for example, 80 px gives mCy - 30.
        canvas.drawText(mTxtRoomTemp, mCx, mCy - (mTempInPercTextPaint.getTextSize() - TEXT_MARGIN), mTextHeadingPaint);
    }

    private void drawBigText(Canvas canvas) {
        // With no level set, the label is not drawn, so only the title and the rings appear.
        if (TextUtils.isEmpty(mTemperaturePercInp))
            return;
        String mTemInpStr = "" + mTemperaturePercInp;
        mTempInPercTextPaint.getTextBounds(mTemInpStr, 0, mTemInpStr.length(), mRectTextBig);
        // The label baseline sits 50 px below the centre, and the label is centred horizontally by
        // its paint's CENTER alignment.
        canvas.drawText(mTemInpStr, mCx, mCy + TEXT_MARGIN, mTempInPercTextPaint);
    }

    private void drawProgressAngle(Canvas canvas) {
        if (mProgressAngleToDraw == 0) {
            return;
        }
        canvas.drawArc(mRectCircle, START_ANGLE, mProgressAngleToDraw, false, mCircleProgressLinePaint);

        // Draw a small circle near the extremity - to emulate a "button"
        float circleRadius = 20;
        // The thumb centre lies on the ring at the angle start + sweep, converted to radians, with
        // cos and sin scaled by the radius and offset by the centre. For example, a sweep of 90
        // gives 360 degrees, which places the point at (mCx + mRadius, mCy), the three o'clock
        // position.
        canvas.drawCircle((float) Math.cos(Math.toRadians(mProgressAngleToDraw + START_ANGLE)) * mRadius + mCx,
                (float) Math.sin(Math.toRadians(mProgressAngleToDraw + START_ANGLE)) * mRadius + mCy,
                circleRadius,
                mCircleThumbPaint);
    }

    private void drawBgCircle(Canvas canvas) {
        // A full grey ring forms the track behind the progress arc.
        canvas.drawArc(mRectCircle, START_ANGLE, TOTAL_ANGLE, false, mCirclePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // As in the single view, the radius comes from the width alone. For example, width 1080 px
        // at density 3.0 gives 540 - (45 + 174) = 321 px before the device delta.
        int additionalDelta = Utils.getLowerDeviceDelta(getContext());
        int heightPixels = MeasureSpec.getSize(heightMeasureSpec);
        int widthPixels = MeasureSpec.getSize(widthMeasureSpec);
        mCx = widthPixels / 2;
        mCy = heightPixels / 2;
        mRadius = mCx - (mCircleButtonRadius + mGapBetweenCircleAndScreen + additionalDelta);
    }


    private void initializeCentigradeTxtPaint() {
        mCentigrade = String.format("\u00B0%s", "C");
        mCentiGradePaint = new Paint();
        mCentiGradePaint.setAntiAlias(true); // set it to true for anti-aliasing effect which smoothens the text as it does not appear aliased or jagged.
        mCentiGradePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        mCentiGradePaint.setTextSize(FONT_MULTIPLE);
        mCentiGradePaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initializeRoomTempSubTxtPaint() {
        mTextHeadingPaint = new Paint();
        mTextHeadingPaint.setAntiAlias(true); // set it to true for anti-aliasing effect which smoothens the text as it does not appear aliased or jagged.
        mTextHeadingPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_graph));
        // The heading uses half the main text size, in the graph black colour.
        mTextHeadingPaint.setTextSize(FONT_MULTIPLE_SUBTXT);
        mTextHeadingPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initializeBigTxtPaint() {
        //text Paint
        mTempInPercTextPaint = new Paint();
        mTempInPercTextPaint.setAntiAlias(true); // set it to true for anti-aliasing effect which smoothens the text as it does not appear aliased or jagged.
        // The accent colour is only a starting value; setAirQualityIndex replaces it with the band
        // colour.
        mTempInPercTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        mTempInPercTextPaint.setTextSize(FONT_MULTIPLE);
        mTempInPercTextPaint.setTypeface(Typeface.create("robot_light", Typeface.BOLD));
        mTempInPercTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initializeCircleProgLinePaint() {
        mCircleProgressLinePaint = new Paint();
        mCircleProgressLinePaint.setStrokeWidth(PROG_LINE_WIDTH);
        mCircleProgressLinePaint.setAntiAlias(true);
        mCircleProgressLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mCircleProgressLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * No style is set, so the default fill applies and the thumb is drawn as a solid dot.
     */
    private void initThumbPaint() {
        mCircleThumbPaint = new Paint();
        mCircleThumbPaint.setStrokeWidth(PROG_LINE_WIDTH);
        mCircleThumbPaint.setAntiAlias(true);
        mCircleThumbPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initializeCirclePaint() {
        mCirclePaint = new Paint();
        mCirclePaint.setStrokeWidth(CIRCLE_STROKE_WIDTH);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(ContextCompat.getColor(getContext(), R.color.light_gray_btmsht));
        mCirclePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Maps levels to colours: 1–3 good, 4–6 moderate, 7–9 danger, and anything else (0 or above 9)
     * the primary colour. For example, level 8 gives danger.
     */
    private int getColorBand(int mCurrentQualColor) {
        if (mCurrentQualColor >= 1 && mCurrentQualColor <= 3) {
            return ContextCompat.getColor(getContext(), R.color.air_qul_good);
        } else if (mCurrentQualColor >= 4 && mCurrentQualColor <= 6) {
            return ContextCompat.getColor(getContext(), R.color.air_qul_moderate);
        } else if (mCurrentQualColor >= 7 && mCurrentQualColor <= 9) {
            return ContextCompat.getColor(getContext(), R.color.danger_light);
        } else {
            return ContextCompat.getColor(getContext(), R.color.colorPrimary);
        }
    }

}
