/*
 * Renders a string as a QR code Bitmap using ZXing's QRCodeWriter. The ZXing hints are built from
 * optional charset, error-correction and margin strings, and each set module is painted in one
 * colour and every other pixel in another.
 */
package com.garvolix.mall.main.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {

    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix){
        // The defaults are UTF-8 and error correction "H". The margin is empty, so no MARGIN hint
        // is added and ZXing keeps its own quiet zone.
        return createQRCodeBitmap(content,widthPix,heightPix,"UTF-8","H","",Color.BLACK,Color.WHITE);
    }

    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix,
                                             String characterSet, String errorCorrectionLevel, String margin,
                                             int colorBlack, int colorWhite) {

        // Returns null for empty content, a non-positive size or a WriterException, so callers
        // must handle null.
        if(TextUtils.isEmpty(content))return null;
        if(widthPix <= 0 || heightPix <= 0) return null;
        try {
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            /** 字符转码格式设置 */
            if (!TextUtils.isEmpty(characterSet)) {
                hst.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            /** 容错级别设置 */
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            /** 空白边距设置 */
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            // The pixels are stored row-major: with widthPix 200, the pixel at x=3, y=2 lands at
            // index 2*200+3 = 403.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = colorBlack;
                    } else {
                        pixels[y * widthPix + x] = colorWhite;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // A stride of widthPix matches that row-major layout, so each row of the array maps to
            // one bitmap row.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
