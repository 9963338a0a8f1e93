/*
 * Collects a device tag ID, either typed or read from a QR code, and passes it to
 * CloudDeviceRegFragment for registration. onCreateView finds the child BarcodeReaderFragment.
 * listeners() wires the buttons and a TextWatcher that enables Continue only for a well-formed ID.
 * The two launchers switch between the scanner view and the permission-request view. Scan results
 * go through onScanned, which writes the parsed ID into the text field, so the watcher rules apply
 * to them too. The reader's listener points at this fragment only while the scanner is shown.
 */
package com.landarex.airpurifier.ui.container.cloud.forusscanner

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.landarex.airpurifier.R
import com.landarex.airpurifier.constant.DirectModeConstant
import com.landarex.airpurifier.databinding.FragmentForusScannerBinding
import com.landarex.airpurifier.qr.CloudDeviceRegFragment
import com.landarex.airpurifier.qr.scan.BarcodeReaderFragment
import com.landarex.airpurifier.ui.AirpurifierActivity
import com.landarex.airpurifier.utils.KeyboardUtil
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.LOGE
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.material.snackbar.Snackbar

class ForusScannerFragment : Fragment(), BarcodeReaderFragment.BarcodeReaderListener {

    companion object{
        private val tag = ForusScannerFragment::class.java.simpleName
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires. The isAdded check drops a result that arrives
     * after the fragment is detached, before any binding access.
     */
    private val cameraPermissionResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        if (!isAdded) return@registerForActivityResult
        if (it) {
            showBarcodeView()
            barcodeReaderFragment.proceedAfterPermission()
        } else {
            showReqPermView()
        }
    }

    /**
     * The settings screen reports nothing about the grant, so the permission is checked again when
     * the user returns from it.
     */
    private val appSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (!isAdded) return@registerForActivityResult
        val isGranted = checkPermission()
        if (isGranted) {
            showBarcodeView()
            barcodeReaderFragment.proceedAfterPermission()
        } else {
            showSnack("Camera permission not granted")
            showReqPermView()
        }
    }

    private lateinit var airpurifierActivity: AirpurifierActivity
    private lateinit var binding: FragmentForusScannerBinding
    private lateinit var barcodeReaderFragment: BarcodeReaderFragment
    /**
     * Stays false until the system dialog is first launched. requestPermission uses it with the
     * rationale flag to tell a first request apart from a "don't ask again" denial.
     */
    private var isPermissionRequested = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host other than AirpurifierActivity makes this cast throw ClassCastException.
        airpurifierActivity = context as AirpurifierActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentForusScannerBinding.inflate(inflater, container, false)
        // Continue starts dimmed and disabled; only the TextWatcher below can enable it.
        binding.btnAddDeviceContinue.alpha = 0.5f
        binding.btnAddDeviceContinue.isEnabled = false
        // The layout must hold a child fragment with this id, or the !! throws
        // NullPointerException here.
        val fragment = childFragmentManager.findFragmentById(R.id.barcode_fragment)!!
        barcodeReaderFragment = fragment as BarcodeReaderFragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listeners()
    }

    private fun listeners() {
        binding.btnEnableCamera.setOnClickListener {
            requestPermission()
        }
        binding.btnScanQr.setOnClickListener {
            KeyboardUtil.hideKeyboard(airpurifierActivity)
            // This button never asks for the permission; it only picks which view to show. Asking
            // is left to btnEnableCamera.
            if (checkPermission()) showBarcodeView()
            else showReqPermView()
        }
        binding.btnAddDeviceContinue.setOnClickListener {
            val deviceId = binding.deviceTagId.text.toString().trim()
            if (TextUtils.isEmpty(deviceId)) {
                val msg = getString(R.string.msg_devicename_cntb_emty)
                showSnack(msg)
                return@setOnClickListener
            }
            val fragment = CloudDeviceRegFragment()
            val bundle = Bundle()
            bundle.putString(CloudDeviceRegFragment.SERIAL_NO, deviceId)
            fragment.arguments = bundle
            // Detaches the reader's listener before navigating away, so later scans do not write
            // into this fragment's views.
            resetBarcodeView()
            airpurifierActivity.supportFragmentManager
                .beginTransaction()
                .replace(R.id.frame_container_layout, fragment)
                .addToBackStack(CloudDeviceRegFragment.tag)
                .commit()
        }
        binding.deviceTagId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val deviceId = binding.deviceTagId.text.toString().trim()
                // The trimmed text must start with the prefix and be at least 17 characters long.
                // For example, a prefixed 16-character ID keeps Continue disabled, and one more
                // character enables it. Text without the prefix raises a snackbar once it reaches
                // 5 characters, and again on every further edit.
                if (deviceId.startsWith(DirectModeConstant.TAG_ID_START_WITH)) {
                    if (!TextUtils.isEmpty(deviceId) && deviceId.length >= 17) {
                        binding.btnAddDeviceContinue.alpha = 1f
                        binding.btnAddDeviceContinue.isEnabled = true
                        KeyboardUtil.hideKeyboard(airpurifierActivity)
                    } else {
                        binding.btnAddDeviceContinue.alpha = 0.5f
                        binding.btnAddDeviceContinue.isEnabled = false
                    }
                } else if (deviceId.length >= 5) {
                    val msg = getString(R.string.msg_starts_vd) + " " + DirectModeConstant.TAG_ID_START_WITH
                    showSnack(msg)
                }
            }
        })
    }

    /**
     * Reports only the current grant state and never prompts; it is used before showing the
     * scanner and after returning from settings.
     */
    private fun checkPermission() = ContextCompat.checkSelfPermission(
            airpurifierActivity, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    private fun requestPermission() {
        // The system dialog is launched on the first request and whenever a rationale is reported;
        // otherwise (asked not to ask again) the user is sent to this app's settings page.
        if (!isPermissionRequested || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            isPermissionRequested = true
            cameraPermissionResultLauncher.launch(Manifest.permission.CAMERA)
        } else {
            // If opening the settings screen throws, the toast may already be showing and a
            // snackbar is added as the fallback.
            try {
                Toast.makeText(
                    airpurifierActivity,
                    "Enable Camera Permission in permission settings",
                    Toast.LENGTH_LONG
                ).show()
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.data =
                    Uri.fromParts("package", airpurifierActivity.packageName, null);
                appSettingsLauncher.launch(intent)
            } catch (e: Exception) {
                showSnack("Enable Camera Permission in settings")
            }
        }
    }

    private fun resetBarcodeView() {
        // A null listener stops scan results reaching this fragment while the scanner is hidden.
        barcodeReaderFragment.setListener(null)
        binding.lvIWantToscan.visibility = VISIBLE
        binding.scannerBarCode.visibility = GONE
    }

    private fun showBarcodeView() {
        // The listener is attached only here, so results are delivered only while the scanner is
        // visible.
        barcodeReaderFragment.setListener(this)
        binding.lvAskPermission.visibility = GONE
        binding.lvIWantToscan.visibility = GONE
        binding.scannerBarCode.visibility = VISIBLE
    }

    /**
     * lvIWantToscan is left as it was, so the scan prompt may stay visible next to the permission
     * prompt.
     */
    private fun showReqPermView() {
        binding.scannerBarCode.visibility = GONE
        binding.lvAskPermission.visibility = VISIBLE
    }

    private fun showSnack(msg: String, duration: Int = Snackbar.LENGTH_SHORT) {
        airpurifierActivity.showSnackBar(binding.root, msg, duration)
    }

    /**
     * Setting the text fires the TextWatcher, so a scanned ID is held to the same prefix and
     * length rules as a typed one. A null or empty parse result leaves the field unchanged.
     */
    override fun onScanned(barcode: Barcode?) {
        barcodeReaderFragment.playBeep()
        LOG("QRCODE", "onScanned " + barcode?.displayValue)
        val devId = getDeviceIdFrom(barcode?.displayValue)
        LOG("QRCODE", "devId " + devId)
        if (!TextUtils.isEmpty(devId))
            binding.deviceTagId.setText(devId)
    }

    override fun onScannedMultiple(barcodes: MutableList<Barcode>?) {

    }

    override fun onBitmapScanned(sparseArray: SparseArray<Barcode>?) {

    }

    /**
     * Scan errors are only logged and are not shown to the user.
     */
    override fun onScanError(errorMessage: String?) {
        LOGE(Companion.tag, "onScanError: $errorMessage")
    }

    override fun onCameraPermissionDenied() {

    }

    // Takes the first line after "TagID:" from the scanned text, spaces removed
    private fun getDeviceIdFrom(displayValue: String?): String? {
        var devId: String? = null
        try {
            // Example: "Model: X\nTagID: AB 12\nRev" loses its spaces and becomes
            // "Model:X\nTagID:AB12\nRev". Splitting on "TagID:" gives "AB12\nRev" at index 1, and
            // the first line of that is "AB12". Text without "TagID:" makes get(1) throw, and the
            // catch turns that into "". A null input short-circuits to null.
            devId = displayValue?.replace(" ", "")?.split("TagID:")
                ?.get(1)?.split("\n")?.get(0)
        } catch (e: Exception) {
            devId = ""
        }
        return devId
    }
}
