/*
 * Camera scanning follows the view lifecycle. onResume starts the preview and builds the detector
 * and camera source when they are first needed; onPause stops only the preview; onDestroyView
 * releases both and drops the view references. Detections arrive on the detector's thread. There
 * the overlay is refreshed, with frame width and height swapped for rotated frames, and the code
 * values are joined and posted to the main thread. deliver then drops a batch equal to the
 * previous one and routes a single code to onScanned and several to onScannedMultiple. Start-up
 * failures and an unready detector are passed to onScanError when a listener is set.
 */
package com.landarex.airpurifier.qr.scan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.landarex.airpurifier.R;
import com.landarex.airpurifier.databinding.FragmentBarcodeReaderBinding;
import com.landarex.airpurifier.qr.camera.GraphicOverlay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads barcodes through the back camera: a BarcodeDetector fed by a CameraSource shown in the
 * preview, with the barcodes in sight boxed on the graphic overlay. Each newly seen code goes to
 * the listener on the main thread. The host asks for the camera permission and calls
 * proceedAfterPermission once it is granted. The auto_focus attribute (default true) sets the
 * camera's continuous focus.
 */
public class BarcodeReaderFragment extends Fragment {

    /**
     * Callbacks the host implements. onScanned and onScannedMultiple come from deliver,
     * onScanError from reportError, and onCameraPermissionDenied from onResume.
     */
    public interface BarcodeReaderListener {
        void onScanned(Barcode barcode);

        void onScannedMultiple(List<Barcode> barcodes);

        void onBitmapScanned(SparseArray<Barcode> sparseArray);

        void onScanError(String errorMessage);

        void onCameraPermissionDenied();
    }

    /**
     * Moves detector results onto the main looper, so the listener and mLastValues are only
     * touched on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private FragmentBarcodeReaderBinding mBinding;
    /**
     * Volatile because the detector thread reads it while onCreateView and onDestroyView write it
     * on the main thread; onDetections copies it to a local before its null check.
     */
    private volatile GraphicOverlay mGraphicOverlay;
    private BarcodeReaderListener mListener;
    private BarcodeDetector mDetector;
    private CameraSource mCameraSource;
    private ToneGenerator mToneGenerator;
    /**
     * Read from the layout in onInflate; it only takes effect the next time createCameraSource
     * builds a camera source.
     */
    private boolean mAutoFocus = true;
    // The codes last handed to the listener, so that codes held in sight are reported once.
    private String mLastValues;

    /**
     * Clearing mLastValues lets a new listener receive the code currently in sight, even if it
     * matches what the old listener was last given.
     */
    public void setListener(BarcodeReaderListener listener) {
        mListener = listener;
        mLastValues = null;
    }

    @Override
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BarcodeReaderFragment);
        // Falls back to true when the layout does not set the attribute; the TypedArray must be
        // recycled after reading.
        mAutoFocus = a.getBoolean(R.styleable.BarcodeReaderFragment_auto_focus, true);
        a.recycle();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself; the
        // binding is kept until onDestroyView.
        mBinding = FragmentBarcodeReaderBinding.inflate(inflater, container, false);
        mGraphicOverlay = mBinding.graphicOverlay;
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a permission granted while paused starts the camera on
        // return; otherwise the host is told instead.
        if (hasCameraPermission()) {
            startCamera();
        } else if (mListener != null) {
            mListener.onCameraPermissionDenied();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera source and detector are kept, so the next startCamera reuses them; they are
        // freed in onDestroyView.
        if (mBinding != null) mBinding.preview.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must run before mBinding is cleared, because releaseCamera reaches the preview
        // through the binding; clearing mGraphicOverlay stops the detector thread drawing into a
        // dead view.
        releaseCamera();
        mGraphicOverlay = null;
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tone generator outlives view re-creation and is freed only with the fragment itself.
        if (mToneGenerator != null) mToneGenerator.release();
        mToneGenerator = null;
    }

    /**
     * Starts the camera once the permission is granted; a fragment not yet resumed starts it in
     * onResume instead.
     */
    public void proceedAfterPermission() {
        // Before resume, onResume will start the camera itself, so this only acts on a fragment
        // that is already resumed.
        if (isResumed()) startCamera();
    }

    public void playBeep() {
        // Built lazily at volume 80 on the notification stream and reused; each call plays a 150
        // ms beep.
        if (mToneGenerator == null) mToneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
        mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("MissingPermission")
    private void startCamera() {
        // With no view there is no preview to start into, for example after onDestroyView.
        if (mBinding == null) return;
        // After a pause the existing source is reused; a new one is built only after releaseCamera
        // has cleared it.
        if (mCameraSource == null) createCameraSource();
        try {
            mBinding.preview.start(mCameraSource);
        } catch (IOException | SecurityException e) {
            // Dropping the source and detector on failure makes the next startCamera build fresh
            // ones.
            releaseCamera();
            reportError("Unable to start camera: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        mBinding.preview.release();
        mCameraSource = null;
        if (mDetector != null) mDetector.release();
        mDetector = null;
    }

    private void createCameraSource() {
        Context context = requireContext();
        // Looks for every barcode format, not a chosen subset.
        mDetector = new BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        mDetector.setProcessor(new Detector.Processor<Barcode>() {
            // The processor owns nothing, so release has nothing to free.
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(@NonNull Detector.Detections<Barcode> detections) {
                onDetections(detections);
            }
        });
        // The detector's native parts may still be downloading; it begins working once they are in.
        if (!mDetector.isOperational()) reportError("Barcode detector is not yet available");
        // The source feeds each frame from the back camera to mDetector; 1600x1024 and 15 fps are
        // requested values.
        mCameraSource = new CameraSource.Builder(context, mDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f)
                .setAutoFocusEnabled(mAutoFocus)
                .build();
    }

    // Runs on the detector's thread.
    private void onDetections(Detector.Detections<Barcode> detections) {
        SparseArray<Barcode> items = detections.getDetectedItems();
        Frame.Metadata metadata = detections.getFrameMetadata();
        // Frames turned 90 or 270 degrees are shown upright, so width and height are swapped; for
        // example, a 1600x1024 frame at ROTATION_90 gives the overlay 1024 by 1600.
        boolean sideways = metadata.getRotation() == Frame.ROTATION_90 || metadata.getRotation() == Frame.ROTATION_270;
        GraphicOverlay overlay = mGraphicOverlay;
        if (overlay != null) {
            // The overlay gets every result, including an empty one, before the early return
            // below.
            overlay.setBarcodes(items, sideways ? metadata.getHeight() : metadata.getWidth(),
                    sideways ? metadata.getWidth() : metadata.getHeight());
        }
        // Empty frames post nothing and leave mLastValues unchanged, so a code that leaves view
        // and comes back alone is not reported again.
        if (items.size() == 0) return;
        List<Barcode> barcodes = new ArrayList<>();
        List<String> values = new ArrayList<>();
        // Follows the SparseArray's index order; for example, codes "A" and "B" become the batch
        // string "A\nB".
        for (int i = 0; i < items.size(); i++) {
            barcodes.add(items.valueAt(i));
            values.add(items.valueAt(i).displayValue);
        }
        // The list and string are built on this thread and captured, so the posted task works on
        // its own copies.
        mMainHandler.post(() -> deliver(barcodes, TextUtils.join("\n", values)));
    }

    private void deliver(List<Barcode> barcodes, String values) {
        // Batches are compared by their joined string, so the same codes in another order count as
        // new; with no listener, mLastValues is not updated.
        if (mListener == null || values.equals(mLastValues)) return;
        mLastValues = values;
        if (barcodes.size() == 1) {
            mListener.onScanned(barcodes.get(0));
        } else {
            mListener.onScannedMultiple(barcodes);
        }
    }

    private void reportError(String message) {
        // With no listener the message is dropped.
        if (mListener != null) mListener.onScanError(message);
    }
}
