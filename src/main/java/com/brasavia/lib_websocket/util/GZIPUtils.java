/*
 * Recognizes GZIP data by its two magic bytes and inflates it completely into a byte array.
 */
package com.brasavia.lib_websocket.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * GZIP detection and decompression of message fields.
 */
public class GZIPUtils {
    public static boolean isgZip(byte[] bytes) {
        // Masking with 0xff lets the signed bytes compare as 0x1f and 0x8b; arrays of two bytes or
        // fewer fail the check.
        return bytes != null && bytes.length > 2 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b;
    }

    public static byte[] byteDecompress(byte[] bytes) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
