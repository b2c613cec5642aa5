package com.rallevel.faceteach.utils.gesturelock;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * The teacher's gesture pad: the teacher draws the gesture a sign-in will ask for. With checking
 * off (setIsCheckGesture(false)) the drawn points (1 to 9) are handed back through returnGesture
 * and stay drawn; with checking on it compares them with the answer like the student's pad.
 */
public class GestureLockViewGroup_Teacher extends GestureLockViewGroup {

    public interface OnGestureLockViewListener extends GestureLockViewGroup.OnGestureLockViewListener {
        void returnGesture(List<Integer> list);
    }

    private boolean mIsCheckGesture = true;
    private OnGestureLockViewListener mTeacherListener;

    public GestureLockViewGroup_Teacher(Context context) {
        super(context);
    }

    public GestureLockViewGroup_Teacher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCheckGesture(boolean isCheckGesture) {
        mIsCheckGesture = isCheckGesture;
    }

    public void setOnGestureLockViewListener(OnGestureLockViewListener listener) {
        mTeacherListener = listener;
        super.setOnGestureLockViewListener(listener);
    }

    @Override
    protected void onGestureFinished(List<Integer> chosen) {
        if (mIsCheckGesture) {
            super.onGestureFinished(chosen);
            return;
        }
        if (!chosen.isEmpty() && mTeacherListener != null) {
            mTeacherListener.returnGesture(chosen);
        }
    }
}
