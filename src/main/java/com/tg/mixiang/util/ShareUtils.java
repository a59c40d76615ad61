/*
 * getImg encodes text as a 480 by 480 QR code with ZXing, paints each module black or white into a
 * mutable bitmap and can stamp a logo in the centre. thumbImg wraps a bitmap for the share SDK.
 */
package com.tg.mixiang.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class ShareUtils {
    private static final int QR_SIZE = 480;

    /**
     * The QR code of text as a bitmap, with logo (when not null) in its middle.
     */
    public static Bitmap getImg(Context context, String text, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of one module keeps the quiet zone around the code narrow.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        } catch (WriterException e) {
            // Text that cannot be encoded fails as an unchecked exception, so callers need no try
            // block.
            throw new IllegalArgumentException("cannot encode " + text, e);
        }
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // A bitmap built from a pixel array is immutable, so it is copied to a mutable one that
        // Canvas can draw on.
        Bitmap bitmap = Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            // The logo covers a fifth of the side. With side 96 and left 192, it is scaled into
            // the square from 192 to 288 on both axes.
            int side = QR_SIZE / 5;
            int left = (QR_SIZE - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
        }
        return bitmap;
    }

    /**
     * The image that the share entries hand to the share SDK.
     */
    public static UMImage thumbImg(Activity activity, Bitmap bitmap) {
        return new UMImage(activity, bitmap);
    }
}
