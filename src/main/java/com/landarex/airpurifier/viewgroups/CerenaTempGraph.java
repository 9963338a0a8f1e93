/*
 * Draws a gauge whose 260-degree track opens at the bottom, fills part of it in proportion to a
 * value over an upper limit, and shows the formatted value with its unit and a title below it. The
 * limit, the title and the sizes are read once at construction. onMeasure fixes the centre and
 * radius that onDraw uses each time it builds the ring's bounding rectangle. setUnitValue turns a
 * value into a sweep angle and a text string but does not redraw, so callers follow it with
 * build(). To show a percentage, call setHumidityLevelUnit before setUnitValue.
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

import com.landarex.airpurifier.utils.Utils;
import com.intuit.sdp.R;

public class CerenaTempGraph extends View {

    /**
     * Both values are in dp. initialize converts them to pixels, and onMeasure subtracts them from
     * the ring radius.
     */
    private static final float DEFAULT_CIRCLE_BUTTON_RADIUS = 15;
    private static final float DEFAULT_GAP_BETWEEN_CIRCLE_AND_SCREEN = 58;
    /**
     * These are static, yet each instance's initialize overwrites them with resource dimensions
     * before the paints copy them. All instances therefore share the last values written.
     */
    private static float PROG_LINE_WIDTH = 6;
    private static float CIRCLE_STROKE_WIDTH = 6;
    private static float FONT_MULTIPLE_SUBTXT = 5;

    /**
     * Raw pixels, not scaled. The title baseline sits this far below the value baseline.
     */
    private static final int TEXT_MARGIN = 60;

    /**
     * Canvas angles run clockwise from three o'clock. The track starts at 140 and sweeps 260 to
     * end at 400, which is the same as 40, leaving a 100-degree gap centred on the bottom.
     */
    private static final int TOTAL_ANGLE = 260;
    private static final int START_ANGLE = 140;
    private float FONT_MULTIPLE;
    private Paint mCirclePaint;
    private Paint mCircleProgressLinePaint;
    private Paint mTempInPercTextPaint;
    private Paint mCentiGradePaint;
    private Paint mTextHeadingPaint;
    private float mGapBetweenCircleAndScreen;
    private float mCircleButtonRadius;
    private int mCx;
    private int mCy;
    private float mRadius;
    private RectF mRectCircle;
    private String mCentigrade;
    private int mProgressAngleToDraw = 0;
    /**
     * Overwritten by the upper_limit_temp attribute, with 100 when it is absent. setUnitValue
     * divides by it.
     */
    private int TEMPERATURE_MAX = 100;
    /**
     * Scratch rectangle that the text helpers reuse for getTextBounds, so drawing allocates no
     * Rect.
     */
    Rect mRectTextBig = new Rect();
    /**
     * Stays empty until setUnitValue runs, and both text draws are skipped while it is empty.
     */
    private String mTemperaturePercInp = "";
    private String mTxtRoomTemp = "Your Room Temperature";

    /**
     * The other two constructors delegate here, so initialize runs exactly once per instance.
     */
    public CerenaTempGraph(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    public CerenaTempGraph(final Context context) {
        this(context, null);
    }

    public CerenaTempGraph(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes have to be resolved before the paint builders at the end run, because those builders
     * copy stroke widths and text sizes at creation time.
     */
    private void initialize(final Context context, final AttributeSet attrs, int defStyle) {

        FONT_MULTIPLE_SUBTXT = getResources().getDimension(R.dimen._10sdp);
        FONT_MULTIPLE = getResources().getDimension(R.dimen._30sdp);

        PROG_LINE_WIDTH = getResources().getDimension(com.landarex.airpurifier.R.dimen.temp_graph_circle_stroke);
        CIRCLE_STROKE_WIDTH = getResources().getDimension(com.landarex.airpurifier.R.dimen.temp_graph_circle_stroke);

        mGapBetweenCircleAndScreen = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GAP_BETWEEN_CIRCLE_AND_SCREEN, getContext().getResources().getDisplayMetrics());
        mCircleButtonRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CIRCLE_BUTTON_RADIUS, getContext().getResources().getDisplayMetrics());

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                com.landarex.airpurifier.R.styleable.TempGraph,
                defStyle, 0);

        TEMPERATURE_MAX = a.getInt(com.landarex.airpurifier.R.styleable.TempGraph_upper_limit_temp, 100);
        a.getInteger(com.landarex.airpurifier.R.styleable.TempGraph_lower_limit_temp, 1);
        // keep the default title when the attribute is not set
        String title = a.getString(com.landarex.airpurifier.R.styleable.TempGraph_title_temp);
        if (title != null)
            mTxtRoomTemp = title;
        // The TypedArray is returned to the framework only after all three attributes have been
        // read from it.
        a.recycle();

        initializeCirclePaint();
        initializeCircleProgLinePaint();
        initializeRoomTempSubTxtPaint();
        initializeBigTxtPaint();
        initializeCentigradeTxtPaint();
    }

    /**
     * The rectangle depends on mCx, mCy and mRadius from onMeasure. The background arc is drawn
     * first so the progress segments sit on top of it.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        mRectCircle = new RectF();
        mRectCircle.set(mCx - mRadius, mCy - mRadius, mCx + mRadius, mCy + mRadius);

        drawBgCircle(canvas);
        drawProgressAngle(canvas);
        drawHeadingText(canvas);
        drawBigText(canvas);
    }

    /**
     * A null or empty title is ignored, so the current title is kept. A valid title triggers a
     * redraw.
     */
    public void setTypeOfGraphTitle(String txtRoomTemp) {
        if (TextUtils.isEmpty(txtRoomTemp))
            return;
        mTxtRoomTemp = txtRoomTemp;
        invalidate();
    }

    /**
     * This only marks the unit. The next setUnitValue call consumes the mark, and no redraw
     * happens here.
     */
    public void setHumidityLevelUnit() {
        mCentigrade = "Percent";
    }

    public void build() {
        invalidate();
    }

    /**
     * A negative value gives a negative angle, which draws no progress. The method does not call
     * invalidate.
     */
    public void setUnitValue(float unitValue) {
        // Truncated to whole degrees, e.g. 25 of 100 gives 0.25 * 260 = 65. Values above
        // TEMPERATURE_MAX are held at 260, the full ring.
        mProgressAngleToDraw = Math.min((int) (((double) unitValue / TEMPERATURE_MAX) * TOTAL_ANGLE), TOTAL_ANGLE);
        mTemperaturePercInp = Utils.fmtDecimalPoint(unitValue);
        // mCentigrade cannot be null here because initializeCentigradeTxtPaint assigns it. In the
        // percent case a value such as 55 becomes " 55%" and the unit is cleared, so later calls
        // format without % unless setHumidityLevelUnit is called again.
        if (mCentigrade.equals("Percent")) {
            mTemperaturePercInp = " " + mTemperaturePercInp + "%";
            mCentigrade = "";
        }
    }

    /**
     * Centred horizontally at mCx, with its baseline one text size below the centre.
     */
    private void drawCentiGradeText(Canvas canvas) {
        mCentiGradePaint.getTextBounds(mCentigrade, 0, mCentigrade.length(), mRectTextBig);
        canvas.drawText(mCentigrade, mCx, mCy + mCentiGradePaint.getTextSize(), mCentiGradePaint);
    }


    /**
     * With the default unit, the result is the formatted value, a space and then °C. Centre
     * alignment puts the middle of the string at mCx, with its baseline on mCy.
     */
    private void drawBigText(Canvas canvas) {
        if (TextUtils.isEmpty(mTemperaturePercInp))
            return;
        String text = mTemperaturePercInp + " " + mCentigrade;
        mTempInPercTextPaint.getTextBounds(mTxtRoomTemp, 0, mTxtRoomTemp.length(), mRectTextBig);
        canvas.drawText(text, mCx, mCy, mTempInPercTextPaint);
    }

    /**
     * The title appears only once a value exists, and its baseline sits TEXT_MARGIN pixels below
     * the value.
     */
    private void drawHeadingText(Canvas canvas) {
        if (TextUtils.isEmpty(mTemperaturePercInp))
            return;
        String text = "" + mTemperaturePercInp;
        mTextHeadingPaint.getTextBounds(text, 0, text.length(), mRectTextBig);
        canvas.drawText(mTxtRoomTemp, mCx, mCy + TEXT_MARGIN, mTextHeadingPaint);
    }

    private void drawProgressAngle(Canvas canvas) {

        if (mProgressAngleToDraw == 0) {
            return;
        }

        // progress is drawn in 10 degree segments
        int progToDraw = mProgressAngleToDraw / 10;
        int drawnAngle = START_ANGLE;

        for (int i = 1; i <= progToDraw; i++) {
            canvas.drawArc(mRectCircle, drawnAngle, 10, false, mCircleProgressLinePaint);
            drawnAngle += 10;
        }
    }

    /**
     * The full gray track is drawn whether or not a value has been set.
     */
    private void drawBgCircle(Canvas canvas) {
        canvas.drawArc(mRectCircle, START_ANGLE, TOTAL_ANGLE, false, mCirclePaint);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The value from Utils.getLowerDeviceDelta is subtracted from the radius below.
        int maxRadiusOffset = Utils.getLowerDeviceDelta(getContext());

        final int height = MeasureSpec.getSize(heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        mCx = width / 2;
        mCy = height / 2;

        // Only the width limits the radius. On a 1080-pixel-wide view at density 3, the radius is
        // 540 - (45 + 174 + offset) pixels.
        mRadius = (width / 2) - (mCircleButtonRadius + mGapBetweenCircleAndScreen + maxRadiusOffset);
    }

    private void initializeCentigradeTxtPaint() {
        // The default unit is a degree sign followed by C. Assigning it here is what keeps
        // mCentigrade non-null for setUnitValue.
        mCentigrade = String.format("\u00b0%s", "C");
        mCentiGradePaint = new Paint();
        mCentiGradePaint.setAntiAlias(true);
        mCentiGradePaint.setColor(ContextCompat.getColor(getContext(), com.landarex.airpurifier.R.color.colorAccent));
        mCentiGradePaint.setTextSize(FONT_MULTIPLE_SUBTXT);
        mCentiGradePaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initializeBigTxtPaint() {
        mTempInPercTextPaint = new Paint();
        mTempInPercTextPaint.setAntiAlias(true);
        mTempInPercTextPaint.setColor(ContextCompat.getColor(getContext(), com.landarex.airpurifier.R.color.colorPrimary));
        mTempInPercTextPaint.setTextSize(FONT_MULTIPLE);
        mTempInPercTextPaint.setTypeface(Typeface.create("robot_light", Typeface.BOLD));
        mTempInPercTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initializeRoomTempSubTxtPaint() {
        mTextHeadingPaint = new Paint();
        mTextHeadingPaint.setAntiAlias(true);
        mTextHeadingPaint.setColor(ContextCompat.getColor(getContext(), com.landarex.airpurifier.R.color.black_graph));
        mTextHeadingPaint.setTextSize(FONT_MULTIPLE_SUBTXT);
        mTextHeadingPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initializeCircleProgLinePaint() {
        mCircleProgressLinePaint = new Paint();
        mCircleProgressLinePaint.setStrokeWidth(PROG_LINE_WIDTH);
        mCircleProgressLinePaint.setAntiAlias(true);
        mCircleProgressLinePaint.setColor(ContextCompat.getColor(getContext(), com.landarex.airpurifier.R.color.colorPrimary));
        // Round caps make each 10-degree segment overlap its neighbour, so the progress reads as
        // one continuous stroke.
        mCircleProgressLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mCircleProgressLinePaint.setStyle(Paint.Style.STROKE);
    }

    private void initializeCirclePaint() {
        mCirclePaint = new Paint();
        mCirclePaint.setStrokeWidth(CIRCLE_STROKE_WIDTH);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(ContextCompat.getColor(getContext(), com.landarex.airpurifier.R.color.light_gray_btmsht));
        mCirclePaint.setStyle(Paint.Style.STROKE);
    }
}
