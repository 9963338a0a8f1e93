/*
 * Binds the fragment_barcode_reader layout, a RelativeLayout holding a camera preview, a graphic
 * overlay and a scanner overlay, into one object with a typed field per view. inflate creates the
 * view tree and passes it to bind, which finds the three children in a fixed order. bind stops at
 * the first missing child with a NullPointerException naming its resource. topLayout and the
 * private root are the same RelativeLayout, so getRoot() and topLayout return one object.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;
import com.landarex.airpurifier.qr.camera.CameraSourcePreview;
import com.landarex.airpurifier.qr.camera.GraphicOverlay;
import com.landarex.airpurifier.qr.scan.ScannerOverlay;

public final class FragmentBarcodeReaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final ScannerOverlay scanOverlay;

  /**
   * Same object as rootView; no child lookup backs it, so it can never be the view reported
   * missing.
   */
  @NonNull
  public final RelativeLayout topLayout;

  private FragmentBarcodeReaderBinding(@NonNull RelativeLayout rootView,
      @NonNull GraphicOverlay graphicOverlay, @NonNull CameraSourcePreview preview,
      @NonNull ScannerOverlay scanOverlay, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.preview = preview;
    this.scanOverlay = scanOverlay;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; the view is added to it
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_barcode_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeReaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run in this order, so with both graphicOverlay and preview absent the message
      // names graphicOverlay only.
      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.scan_overlay;
      ScannerOverlay scanOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scanOverlay == null) {
        break missingId;
      }

      // Reuses the root as topLayout; like the constructor argument, this cast requires the layout
      // root to be a RelativeLayout.
      RelativeLayout topLayout = (RelativeLayout) rootView;

      return new FragmentBarcodeReaderBinding((RelativeLayout) rootView, graphicOverlay, preview,
          scanOverlay, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
