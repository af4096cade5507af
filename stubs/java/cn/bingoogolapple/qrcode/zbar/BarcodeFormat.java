/* Stand-in for BGAQRCode's zbar formats (cn.bingoogolapple.qrcode), which no registry here serves. */
package cn.bingoogolapple.qrcode.zbar;

public enum BarcodeFormat {
    QRCODE, ISBN13, UPCA, EAN13, CODE128
}
