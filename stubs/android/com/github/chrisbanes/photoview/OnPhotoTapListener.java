// Stand-in for PhotoView's tap callback (library not served by Maven Central): called members only.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Told when the photo is tapped; x and y are 0..1 fractions of the view's width and height. */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
