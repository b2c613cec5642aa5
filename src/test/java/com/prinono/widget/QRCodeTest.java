/*
 * Encodes text into a QR bitmap, saves it as a PNG in a temporary folder, and decodes it back by
 * file path. GraphicsMode NATIVE makes Robolectric use real native graphics, so the bitmap holds
 * real pixels for compress and decode.
 */
package com.prinono.widget;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.prinono.widget.fastscan.QRCodeDecoder;
import com.prinono.widget.fastscan.QRCodeEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A class's invitation QR code is read back from the saved picture; an empty text makes no code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeTest {

    /**
     * Files made through folder are deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void encodedCodeDecodesBackFromAPicture() throws Exception {
        // JSON with non-ASCII text, so the round trip also checks that characters beyond ASCII
        // survive.
        String msg = "{\"inviteCode\":\"A1B2C3\",\"openClassId\":\"班级-42\"}";
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(msg, 280, Color.parseColor("#FF16B88A"));
        // The size argument, 280, gives the bitmap's width.
        assertEquals(280, bitmap.getWidth());
        File file = folder.newFile("code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored and the pixels are saved
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(msg, QRCodeDecoder.syncDecodeQRCode(file.getPath()));
    }

    @Test
    public void emptyTextAndPicturesWithoutACodeGiveNull() throws Exception {
        // An empty text yields null, not a blank image.
        assertNull(QRCodeEncoder.syncEncodeQRCode("", 280, Color.BLACK));
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        File file = folder.newFile("blank.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNull(QRCodeDecoder.syncDecodeQRCode(file.getPath()));
        // A path to a file never created also yields null rather than throwing.
        assertNull(QRCodeDecoder.syncDecodeQRCode(new File(folder.getRoot(), "missing.png").getPath()));
    }
}
