// Stand-in for NewbieGuide's OnLayoutInflatedListener (library not served by Maven Central).
package com.app.hubert.guide.listener;

import android.view.View;

/** Told once a guide page's layout has been inflated, so its texts can be filled in. */
public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view);
}
