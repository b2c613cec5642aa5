/*
 * Shows the picture from the "path" extra above a button built in code. A press decodes the
 * picture again, writes the cropped part to a new JPEG in the cache directory and ends the screen.
 * A failed decode or write ends it with RESULT_CANCELED.
 */
package com.rallevel.screencenter.app.imgcrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picture at extra "path" to its middle part (where a QR code sits) and returns the cropped file's
 * path in "path" with RESULT_OK; Back cancels.
 */
public class ImageCropActivity extends Activity {

    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPath = getIntent().getStringExtra("path");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(this);
        image.setImageBitmap(BitmapFactory.decodeFile(mPath));
        // Height 0 with weight 1 lets the image take whatever height the button leaves.
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button crop = new Button(this);
        crop.setText("裁剪");
        crop.setOnClickListener(v -> crop());
        root.addView(crop);
        setContentView(root);
    }

    private void crop() {
        Bitmap source = BitmapFactory.decodeFile(mPath);
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int w = source.getWidth(), h = source.getHeight();
        // The box starts at one sixth and spans two thirds on each axis. For 600x900 that gives
        // x=100, y=150 and a size of 400x600. Math.max keeps a side of 1 pixel from becoming 0,
        // which createBitmap rejects.
        Bitmap cropped = Bitmap.createBitmap(source, w / 6, h / 6, Math.max(1, w * 2 / 3), Math.max(1, h * 2 / 3));
        // The timestamp gives each crop its own file name.
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, fos);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", out.getAbsolutePath()));
        finish();
    }
}
