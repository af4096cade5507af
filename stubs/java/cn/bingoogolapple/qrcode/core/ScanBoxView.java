/* Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), the camera scanner no registry here serves: the scan box's tip text. */
package cn.bingoogolapple.qrcode.core;

public class ScanBoxView {
    private String tipText = "将条码放入框内，即可自动扫描";

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
    }
}
