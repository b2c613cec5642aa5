// Stand-in for BasePopup 2.x's BasePopupWindow (library not served by Maven Central): called members
// only. The content view is built by onCreateContentView() inside the constructor and shown in a
// platform PopupWindow below an anchor view (or centred in the window).
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context mContext;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private int mPopupGravity = Gravity.NO_GRAVITY;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
    }

    /** Builds the popup's content; called once, from the constructor. */
    public abstract View onCreateContentView();

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    /** Inflates a layout for the popup content (with a throwaway parent so its params are kept). */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mPopupGravity = gravity;
        return this;
    }

    /** Shows the popup below the anchor view, or in the window centre when the anchor is null. */
    public void showPopupWindow(View anchor) {
        if (anchor == null) {
            showPopupWindow();
            return;
        }
        if ((mPopupGravity & Gravity.END) == Gravity.END) {
            mPopupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
        } else {
            mPopupWindow.showAsDropDown(anchor);
        }
    }

    public void showPopupWindow() {
        View root = mContext instanceof android.app.Activity
                ? ((android.app.Activity) mContext).getWindow().getDecorView() : mContentView;
        mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
