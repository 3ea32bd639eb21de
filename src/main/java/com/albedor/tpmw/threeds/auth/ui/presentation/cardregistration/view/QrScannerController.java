package com.albedor.tpmw.threeds.auth.ui.presentation.cardregistration.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.albedor.tpmw.branding.colors.ThemeColors;
import com.albedor.tpmw.threeds.auth.ui.R;

import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Controller for a view component that scans barcodes of the given formats.
 */
public final class QrScannerController extends ZXingScannerView {
    private List<BarcodeFormat> formats;
    private Listener listener;
    private ZXingScannerView scannerView;
    private Context context;
    private final Handler restartHandler = new Handler();

    private ZXingScannerView.ResultHandler resultHandler = new ZXingScannerView.ResultHandler() {
        @Override
        public void handleResult(Result result) {
            // A result in a valid format goes to the listener, whose host starts scanning again
            // once it can take another code.
            if (formats.contains(result.getBarcodeFormat())) {
                String contents = result.getText();
                listener.onScanResult(result.getBarcodeFormat(), contents);
            } else {
                // Results in other formats are dropped, and scanning restarts 2000 ms later.
                restartHandler.postDelayed(() -> restartScanning(), 2000L);
            }
        }

        private void restartScanning() {
            startScanning();
        }
    };

    /**
     * Factory method to create and attach a scanner component in an existing viewgroup.
     *
     * @param rootView          to host the scanner
     * @param validFormats      formats whose results are passed to the listener
     * @param listener          to raise events
     * @return QrScannerController
     */
    public static QrScannerController createAndAttach(
        ViewGroup rootView, List<BarcodeFormat> validFormats, Listener listener
    ) {

        // The controller is itself a scanner view, but the view added to the layout is the inner
        // scannerView.
        QrScannerController result = new QrScannerController(rootView.getContext());
        result.start(listener, validFormats);
        rootView.addView(result.getScannerView());

        return result;
    }

    /**
     * Creates a new instance with the given context.
     */
    private QrScannerController(Context context) {
        super(context);
        this.context = context;
    }

    private boolean hasCameraPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        boolean hasPermission = PackageManager.PERMISSION_GRANTED == cameraPermission;

        return hasPermission;
    }

    private void start(Listener listener, List<BarcodeFormat> formats) {
        this.listener = listener;
        this.formats = formats;
        scannerView = new ZXingScannerView(context);
        scannerView.setFormats(formats);
        scannerView.setAutoFocus(true);
        configureScanner();

        // Permission is only requested here; the answer arrives through the host activity under
        // request code 1111.
        if (!hasCameraPermission()) {
            requestCameraPermission();
        }
    }

    private void requestCameraPermission() {
        // The context must be an Activity or this cast throws; createAndAttach passes the root
        // view's context.
        ActivityCompat.requestPermissions((Activity) context,
            new String[]{Manifest.permission.CAMERA}, 1111);
    }

    private void configureScanner() {
        scannerView.setLaserEnabled(false);
        scannerView.setSquareViewFinder(true);
        scannerView.setMaskColor(context.getColor(R.color.qr_scanner_mask_color));
        scannerView.setBorderColor(ThemeColors.resolveAttr(context, R.attr.tpmwColorPrimary));
        scannerView.setBorderCornerRadius(context.getResources().getInteger(R.integer.qr_scanner_border_corner_radius));
        scannerView.setBorderStrokeWidth(context.getResources().getInteger(R.integer.qr_scanner_border_stroke_width));
        scannerView.setBorderLineLength(context.getResources().getInteger(R.integer.qr_scanner_border_line_length));
    }

    private void hideScanner() {
        scannerView.setVisibility(View.GONE);
    }

    /**
     * Get the view component of the scanner to attach it in the UI.
     */
    public ZXingScannerView getScannerView() {
        return scannerView;
    }

    /**
     * Pass the request camera permission result to this controller.
     *
     * @param permissions  Propagated from {@code onRequestPermissionsResult} of the host activity
     * @param grantResults Propagated from {@code onRequestPermissionsResult} of the host activity
     */
    public void onPermissionResult(String[] permissions, int[] grantResults) {
        // An empty result array, as from an interrupted request, counts as a denial and hides the
        // scanner.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showScanner();
            startScanning();
        } else {
            hideScanner();
            stopScanning();
        }
    }

    private void showScanner() {
        scannerView.setVisibility(View.VISIBLE);
    }

    /**
     * Start the capture. Can only be done if the camera permission is granted.
     */
    public void startScanning() {
        // Without camera permission this does nothing, so calling it before the grant has no
        // effect.
        if (hasCameraPermission()) {
            scannerView.startCamera();
            scannerView.setResultHandler(resultHandler);
        }
    }

    public void stopScanning() {
        restartHandler.removeCallbacksAndMessages(null);
        scannerView.stopCamera();
    }

    /**
     * Listener to be notified about scanner result.
     */
    public interface Listener {

        /**
         * Called when a code in one of the valid formats is scanned.
         *
         * @param format        that the given code was read from
         * @param value         the scanned text.
         */
        void onScanResult(BarcodeFormat format, String value);
    }
}
