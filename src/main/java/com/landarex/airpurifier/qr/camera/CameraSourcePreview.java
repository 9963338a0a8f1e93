/*
 * Tracks three flags (start requested, surface available, running) and starts the camera only in
 * startIfReady. That happens when the first two flags are set, the third is not, and a
 * CameraSource is present. start and surfaceCreated both call startIfReady, so whichever happens
 * last starts the camera. stop clears the request, and release also drops the source. onLayout
 * centers each child at the preview's aspect ratio.
 */
package com.landarex.airpurifier.qr.camera;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * Shows a CameraSource's preview on a SurfaceView, scaled to fit this view without distortion.
 * The camera runs while start has been called (and not stop) and the surface exists, so hiding
 * the view stops it and showing it again restarts it.
 */
public class CameraSourcePreview extends ViewGroup {

    private static final String TAG = "CameraSourcePreview";

    private final SurfaceView mSurfaceView;
    private CameraSource mCameraSource;
    private boolean mStartRequested;
    private boolean mSurfaceAvailable;
    /**
     * mRunning prevents a second start on the same surface and tells surfaceDestroyed whether a
     * stop is needed.
     */
    private boolean mRunning;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(mSurfaceView);
    }

    @RequiresPermission(Manifest.permission.CAMERA)
    public void start(CameraSource cameraSource) throws IOException {
        mCameraSource = cameraSource;
        mStartRequested = true;
        startIfReady();
    }

    public void stop() {
        mStartRequested = false;
        mRunning = false;
        // With mStartRequested cleared, a later surfaceCreated leaves the camera off until start
        // is called again.
        if (mCameraSource != null) mCameraSource.stop();
    }

    public void release() {
        if (mCameraSource != null) {
            stop();
            mCameraSource.release();
            // The source is released, so the next start needs a new CameraSource.
            mCameraSource = null;
        }
    }

    @SuppressWarnings("MissingPermission")
    private void startIfReady() throws IOException {
        if (mStartRequested && mSurfaceAvailable && !mRunning && mCameraSource != null) {
            mCameraSource.start(mSurfaceView.getHolder());
            mRunning = true;
            // The preview size is known only now.
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // With no source set, or no preview size reported yet, the child fills the whole view.
        Size size = mCameraSource != null ? mCameraSource.getPreviewSize() : null;
        int childWidth = width;
        int childHeight = height;
        if (size != null) {
            // Camera sizes are landscape; in portrait the preview stands on its side.
            boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            int previewWidth = portrait ? size.getHeight() : size.getWidth();
            int previewHeight = portrait ? size.getWidth() : size.getHeight();
            // Fits the preview inside the view. For example, a 1280x720 preview in portrait
            // becomes 720x1280. In a 1080x1800 view, min(1.5, 1.406) gives 1.406 and a 1013x1800
            // child. childLeft is then 33 and childTop 0.
            float scale = Math.min((float) width / previewWidth, (float) height / previewHeight);
            childWidth = Math.round(previewWidth * scale);
            childHeight = Math.round(previewHeight * scale);
        }
        int childLeft = (width - childWidth) / 2;
        int childTop = (height - childHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            getChildAt(i).layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder surface) {
            mSurfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException | SecurityException e) {
                // SecurityException is caught because startIfReady suppresses the permission
                // check. A failure is only logged, and mRunning stays false.
                Log.e(TAG, "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder surface) {
            mSurfaceAvailable = false;
            // The camera is stopped before its surface goes away. Clearing mRunning lets the next
            // surfaceCreated restart it while the start request still stands.
            if (mRunning) mCameraSource.stop();
            mRunning = false;
        }
    }
}
