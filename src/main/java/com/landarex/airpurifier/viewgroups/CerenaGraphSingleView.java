/*
 * Draws one full ring centred in the view, with a main value and a smaller caption in its middle,
 * coloured by an air quality level. The setters only store state; updateGraph then requests a
 * redraw, and only when both texts are non-null. onMeasure fixes the centre and radius that onDraw
 * uses. The paints are built once in the constructor from theme attributes and resources.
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

public class CerenaGraphSingleView extends View {

    /**
     * These defaults are in dp and are converted to pixels for the display density in initialize.
     */
    private static final float DEFAULT_CIRCLE_BUTTON_RADIUS = 15;
    private static final float DEFAULT_GAP_BETWEEN_CIRCLE_AND_SCREEN = 58;
    private static final float DEFAULT_CIRCLE_STROKE_WIDTH = 1;
    private static final float DEFAULT_LINE_WIDTH = 0.5f;
    /**
     * The text sizes are read from sdp dimension resources before the text paints are created,
     * since those paints copy them.
     */
    private float mSubTxtSize;
    private float mMainTxtSize;
    private static final int CIRCLE_COLOR = 0xff44f229;
    private static final float STROKE_WIDTH_DEF = 60f;
    final private Paint[] mQualityLmtsPaints = new Paint[3];
    private int mCx, mCy;
    private float mRadius;
    private Paint mCirclePaintGood, mCirclePaintTxt, mCirclePaintSubTxt;
    private float mCircleButtonRadius, mGapBetweenCircleAndScreen;
    /**
     * Ring stroke width in pixels, read from the thickness_line attribute, with a 60 px default.
     */
    private int mGraphThickness;
    /**
     * Vertical offset that moves the caption below the main text; it is read from txt_size, with
     * an 18 px default.
     */
    private float mCenterTxtSize;
    /**
     * Null means "not set". drawTxt skips a null text, and updateGraph waits until both texts are
     * non-null.
     */
    private String mCenterTxt = null;
    private String mCenterSubTxt = null;

    public CerenaGraphSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    public CerenaGraphSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CerenaGraphSingleView(Context context) {
        this(context, null);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        // initViewVariables must run first, because initPaintGood reads mGraphThickness and
        // initTextPaint and initSubTextPaint read the text sizes that it fills in.
        initViewVariables(context, attrs, defStyleAttr);
        initPaintGood();
        initTextPaint();
        initSubTextPaint();
        // Converts dp to pixels for the current density. For example, 58 dp at density 2.0 gives
        // 116 px.
        mGapBetweenCircleAndScreen = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GAP_BETWEEN_CIRCLE_AND_SCREEN, getContext().getResources().getDisplayMetrics());
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CIRCLE_STROKE_WIDTH, getContext().getResources().getDisplayMetrics());
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LINE_WIDTH, getContext().getResources().getDisplayMetrics());
        mCircleButtonRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CIRCLE_BUTTON_RADIUS, getContext().getResources().getDisplayMetrics());
    }


    /**
     * Text is drawn before the ring. A 360-degree sweep from 0 closes the arc into a full circle
     * in the current band colour.
     */
    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTxt(canvas);
        RectF mRectCircle = new RectF();
        mRectCircle.set(mCx - mRadius, mCy - mRadius, mCx + mRadius, mCy + mRadius);
        canvas.drawArc(mRectCircle, 0, 360, false, mCirclePaintGood);
    }

    private void drawTxt(Canvas canvas) {
        if (mCenterTxt != null) {
            Rect mRectText = new Rect();
            mCirclePaintTxt.getTextBounds(mCenterTxt, 0, mCenterTxt.length(), mRectText);
            // The paint is centre-aligned, so mCx centres the text horizontally, and mCy is its
            // baseline.
            canvas.drawText(mCenterTxt, mCx, mCy, mCirclePaintTxt);
        }
        if (mCenterSubTxt != null) {
            Rect mRectText = new Rect();
            // When a main text is present, the caption moves down by mCenterTxtSize so the two
            // lines do not overlap; otherwise the caption takes the centre baseline itself.
            if (mCenterTxt != null) {
                mCirclePaintSubTxt.getTextBounds(mCenterSubTxt, 0, mCenterSubTxt.length(), mRectText);
                canvas.drawText(mCenterSubTxt, mCx, mCy + mCenterTxtSize, mCirclePaintSubTxt);
            } else {
                mCirclePaintSubTxt.getTextBounds(mCenterSubTxt, 0, mCenterSubTxt.length(), mRectText);
                canvas.drawText(mCenterSubTxt, mCx, mCy, mCirclePaintSubTxt);
            }
        }

    }

    /**
     * -1 means "no level" and keeps the current colour. The float is truncated, so 3.9 becomes
     * band 3 (good). No redraw is requested here.
     */
    public void setmCurrentQualColor(float mCurrentQualColor) {
        if (mCurrentQualColor == -1)
            return;
        setColorBand((int) mCurrentQualColor);
    }

    public String getmCenterSubTxt() {
        return mCenterSubTxt;
    }

    /**
     * Null or empty input is ignored and the previous caption stays, so this setter cannot clear
     * the caption.
     */
    public void setmCenterSubTxt(String mCenterSubTxt) {
        if (TextUtils.isEmpty(mCenterSubTxt))
            return;
        this.mCenterSubTxt = mCenterSubTxt;
    }

    public String getmCenterTxt() {
        return mCenterTxt;
    }

    /**
     * -1 is ignored and leaves the previous text. Any other value is stored as its decimal string;
     * for example, 42 becomes "42".
     */
    public void setmCenterTxt(int mCenterTxt) {
        if (TextUtils.isEmpty(mCenterTxt + "") || mCenterTxt == -1)
            return;
        this.mCenterTxt = mCenterTxt + "";
    }

    public void setmCenterTxtString(String mCenterTxt) {
        if (TextUtils.isEmpty(mCenterTxt + ""))
            return;
        this.mCenterTxt = mCenterTxt;
    }

    /**
     * Until both texts have been set, changes from the setters, including colour changes, stay
     * invisible.
     */
    public void updateGraph() {
        if (mCenterTxt != null && mCenterSubTxt != null)
            invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The centre is the middle of the spec size. The radius is taken from the width alone,
        // less the button radius, the gap and a device-dependent delta. For example, width 1080 px
        // at density 3.0 gives mCx 540, and 540 - (45 + 174) = 321 px before the delta is
        // subtracted.
        int additionalDelta = Utils.getLowerDeviceDelta(getContext());
        int heightPixels = MeasureSpec.getSize(heightMeasureSpec);
        int widthPixels = MeasureSpec.getSize(widthMeasureSpec);
        mCx = widthPixels / 2;
        mCy = heightPixels / 2;
        mRadius = mCx - (mCircleButtonRadius + mGapBetweenCircleAndScreen + additionalDelta);
    }

    private void initViewVariables(Context context, AttributeSet attrs, int defStyleAttr) {
        mSubTxtSize = getResources().getDimension(R.dimen._10sdp);
        mMainTxtSize = getResources().getDimension(R.dimen._30sdp);
        // The attributes come from the SerenaGraph styleable. The TypedArray must be recycled once
        // its values are read.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, com.landarex.airpurifier.R.styleable.SerenaGraph, defStyleAttr, 0);

        mGraphThickness = typedArray.getDimensionPixelSize(com.landarex.airpurifier.R.styleable.SerenaGraph_thickness_line, (int) STROKE_WIDTH_DEF);
        mCenterTxtSize = typedArray.getDimensionPixelSize(com.landarex.airpurifier.R.styleable.SerenaGraph_txt_size, 18);
        typedArray.recycle();
    }

    private int getDefaultFor(int id) {
        return getResources().getInteger(id);
    }


    /**
     * The ring starts in the good colour, so a view with no level set shows that band, drawn as a
     * round-capped stroke.
     */
    private void initPaintGood() {
        mCirclePaintGood = new Paint();
        mCirclePaintGood.setColor(ContextCompat.getColor(getContext(), com.landarex.airpurifier.R.color.air_qul_good));
        mCirclePaintGood.setStrokeWidth(mGraphThickness);
        mCirclePaintGood.setAntiAlias(true);
        mCirclePaintGood.setStrokeCap(Paint.Cap.ROUND);
        mCirclePaintGood.setStyle(Paint.Style.STROKE);
    }

    private void initTextPaint() {
        mCirclePaintTxt = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintTxt.setTextAlign(Paint.Align.CENTER);
        mCirclePaintTxt.setTextSize(mMainTxtSize);
        mCirclePaintTxt.setColor(ContextCompat.getColor(getContext(), com.landarex.airpurifier.R.color.colorPrimary));
        mCirclePaintTxt.setTypeface(Typeface.create("robot_light", Typeface.BOLD));
    }

    private void initSubTextPaint() {
        mCirclePaintSubTxt = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintSubTxt.setTextAlign(Paint.Align.CENTER);
        mCirclePaintSubTxt.setTextSize(mSubTxtSize);
        mCirclePaintSubTxt.setColor(ContextCompat.getColor(getContext(), com.landarex.airpurifier.R.color.black_graph));
        mCirclePaintSubTxt.setTypeface(Typeface.create("robot_light", Typeface.ITALIC));
    }

    /**
     * Maps levels to colours: 1–3 good, 4–6 moderate, 7 and above unhealthy, and anything else (0
     * or negatives) the primary colour. For example, 5 gives moderate.
     */
    private void setColorBand(int mCurrentQualColor) {
        if (mCurrentQualColor >= 1 && mCurrentQualColor <= 3) {
            mCirclePaintGood.setColor(ContextCompat.getColor(getContext(), com.landarex.airpurifier.R.color.air_qul_good));
        } else if (mCurrentQualColor >= 4 && mCurrentQualColor <= 6) {
            mCirclePaintGood.setColor(ContextCompat.getColor(getContext(), com.landarex.airpurifier.R.color.air_qul_moderate));
        } else if (mCurrentQualColor >= 7) {
            mCirclePaintGood.setColor(ContextCompat.getColor(getContext(), com.landarex.airpurifier.R.color.air_qul_unhealthy));
        } else {
            mCirclePaintGood.setColor(ContextCompat.getColor(getContext(), com.landarex.airpurifier.R.color.colorPrimary));
        }
    }
}
