/*
 * Renders a CODE_128 barcode into a Bitmap with zxing, optionally with the content text below it.
 */
package com.belbedor.read.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

/**
 * 用zxing生成条形码图片
 */
public class QRCodeEncoder {

    /**
     * 同步生成CODE_128条形码；textSize大于0时在条码下方写出内容
     */
    public static Bitmap syncEncodeBarcode(String content, int width, int height, int textSize) {
        try {
            // Throws for content that CODE_128 cannot encode, and the catch below then returns
            // null, so callers must check the result for null.
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // Extra height of twice textSize holds the caption, and a negative textSize adds none.
            // With textSize 20, the bitmap is 40 px taller and the text baseline sits 30 px below
            // the bars.
            Bitmap bitmap = Bitmap.createBitmap(w, h + Math.max(textSize, 0) * 2, Bitmap.Config.ARGB_8888);
            // Gives the caption area, which setPixels leaves untouched, a white background.
            bitmap.eraseColor(Color.WHITE);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            if (textSize > 0) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(textSize);
                paint.setTextAlign(Paint.Align.CENTER);
                new Canvas(bitmap).drawText(content, w / 2f, h + textSize * 1.5f, paint);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
