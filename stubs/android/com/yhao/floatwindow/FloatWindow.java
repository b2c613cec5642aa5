// Stand-in for the FloatWindow library (com.yhao.floatwindow), written from the app's calls: one floating view
// added to the window manager as an overlay, built with with(...)...build(), then get().show()/hide() and destroy().
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps one overlay view in a static field and adds it to the window manager on first show();
 * FloatWindow keys its windows by tag instead, so here a second build() before destroy() is
 * ignored.
 */
public class FloatWindow {
    private static FloatWindow sInstance;
    private final Context mContext;
    private final View mView;
    private final WindowManager.LayoutParams mParams;
    private final PermissionListener mListener;
    private boolean mAdded;

    private FloatWindow(B b) {
        mContext = b.context;
        mView = b.view;
        mListener = b.listener;
        mParams = new WindowManager.LayoutParams(b.width, b.height,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.x = b.x;
        mParams.y = b.y;
    }

    public static B with(Context context) {
        return new B(context);
    }

    public static FloatWindow get() {
        return sInstance;
    }

    public static void destroy() {
        if (sInstance != null && sInstance.mAdded) {
            sInstance.wm().removeView(sInstance.mView);
        }
        sInstance = null;
    }

    public void show() {
        if (!mAdded) {
            try {
                // No overlay permission is asked for here: the view is added directly and a
                // RuntimeException is reported as onFail, whereas FloatWindow requests the
                // permission first.
                wm().addView(mView, mParams);
                mAdded = true;
                if (mListener != null) mListener.onSuccess();
            } catch (RuntimeException e) {
                if (mListener != null) mListener.onFail();
                return;
            }
        }
        mView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return mAdded && mView.getVisibility() == View.VISIBLE;
    }

    private WindowManager wm() {
        return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public static class B {
        final Context context;
        View view;
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        int x;
        int y;
        PermissionListener listener;

        B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int width) {
            this.width = width;
            return this;
        }

        public B setHeight(int height) {
            this.height = height;
            return this;
        }

        public B setX(int x) {
            this.x = x;
            return this;
        }

        public B setY(int y) {
            this.y = y;
            return this;
        }

        /** The stand-in shows the window on every screen; the filter is accepted and not applied. */
        public B setFilter(boolean show, Class<?>... activities) {
            return this;
        }

        public B setDesktopShow(boolean show) {
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public void build() {
            if (sInstance == null) {
                sInstance = new FloatWindow(this);
            }
        }
    }
}
