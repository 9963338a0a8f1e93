package com.landarex.airpurifier.qr.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a box around each barcode the detector sees in the current camera frame, scaled from the
 * frame's coordinates to this view. Fed from the detector's thread.
 */
public class GraphicOverlay extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Rect> mBoxes = new ArrayList<>();
    private int mFrameWidth;
    private int mFrameHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GREEN);
        mPaint.setStrokeWidth(4);
    }

    /**
     * Takes the barcodes of one frame, whose upright size is frameWidth by frameHeight.
     */
    public void setBarcodes(SparseArray<Barcode> barcodes, int frameWidth, int frameHeight) {
        synchronized (mBoxes) {
            mFrameWidth = frameWidth;
            mFrameHeight = frameHeight;
            mBoxes.clear();
            for (int i = 0; i < barcodes.size(); i++) mBoxes.add(barcodes.valueAt(i).getBoundingBox());
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (mBoxes) {
            if (mFrameWidth == 0 || mFrameHeight == 0) return;
            float scaleX = (float) getWidth() / mFrameWidth;
            float scaleY = (float) getHeight() / mFrameHeight;
            for (Rect box : mBoxes) {
                canvas.drawRect(box.left * scaleX, box.top * scaleY, box.right * scaleX, box.bottom * scaleY, mPaint);
            }
        }
    }
}
