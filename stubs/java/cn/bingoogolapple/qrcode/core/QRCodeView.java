/*
 * Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), the camera scanner no registry here serves.
 * There is no camera: the view shows the scan box's tip, and a code handed to onCameraFrameDecoded,
 * as the camera's decoder would hand it, reaches the delegate once while the camera is open and
 * spotting; spotting then stops until startSpot is called again.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

public abstract class QRCodeView extends TextView {
    private final ScanBoxView scanBoxView = new ScanBoxView();
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setText(scanBoxView.getTipText());
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        cameraOpen = false;
        spotting = false;
    }

    public void startSpot() {
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        setText(scanBoxView.getTipText());
    }

    public void changeToScanQRCodeStyle() {
    }

    public void setType(BarcodeType type, List<?> formats) {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * What the camera's decoder does with a code it read: hands it to the delegate while spotting.
     */
    public boolean onCameraFrameDecoded(String result) {
        if (!cameraOpen || !spotting || delegate == null) return false;
        spotting = false;
        delegate.onScanQRCodeSuccess(result);
        return true;
    }
}
