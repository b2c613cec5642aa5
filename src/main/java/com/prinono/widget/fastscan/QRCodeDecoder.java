/*
 * Decodes a QR code from an image file in two stages. First the file is read into memory and
 * decoded to a bitmap sampled down toward DECODE_HEIGHT pixels high. Then its pixels are fed to
 * ZXing restricted to QR codes. Any failure along the way, from reading the file to finding no
 * code, ends in null rather than an exception.
 */
package com.prinono.widget.fastscan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/** Reads a QR code from a picture file (blocking: callers run it off the main thread). */
public final class QRCodeDecoder {

    /** Pictures are scaled down to about this many pixels high before decoding. */
    private static final int DECODE_HEIGHT = 400;

    private QRCodeDecoder() {
    }

    /** The QR code's text, or null when the file holds no readable code. */
    public static String syncDecodeQRCode(String picturePath) {
        Bitmap bitmap = getDecodeAbleBitmap(picturePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // Restricts the search to QR codes, allows the slower, more thorough search, and reads
        // byte content as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        Result result;
        try {
            // Tries the hybrid binarizer first and falls back to the global histogram one, since
            // each can find codes the other misses. A second failure returns null.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (Exception e2) {
                return null;
            }
        }
        return result == null ? null : result.getText();
    }

    private static byte[] readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies the file in 8 KB chunks until end of stream, and try-with-resources closes
            // the stream on every path.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static Bitmap getDecodeAbleBitmap(String picturePath) {
        try {
            byte[] bytes = readFile(picturePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only pass reads the image size without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // Integer division picks the sampling step: a 1600 px tall picture gives 4, and
            // decodes about 400 px high. A height under DECODE_HEIGHT, or none at all, gives 0 or
            // less and falls back to 1, meaning full size.
            int sampleSize = options.outHeight / DECODE_HEIGHT;
            options.inSampleSize = sampleSize <= 0 ? 1 : sampleSize;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Exception e) {
            // An unreadable file or a failed decode yields null, which syncDecodeQRCode passes on
            // as no result.
            return null;
        }
    }
}
