/* Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), the camera scanner no registry here serves: which codes to decode. */
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL, CUSTOM
}
