/*
 * Shows a full-screen dialog that either locks the screen or briefly signals an unlock. The lock
 * type given at construction decides what onCreate sets up: a transparent background with the
 * unlock icon and cancelling allowed, or no cancelling at all. show then stretches the window over
 * the whole screen and, for UNLOCK, starts a countdown that dismisses the dialog. Detaching from
 * the window disposes that countdown.
 */
package com.brasavia.classroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rallevel.screencenter.R;
import com.seltavex.libraryframework.utils.RxCountDown;

import io.reactivex.disposables.Disposable;

/**
 * Description ：全屏锁屏的dialog
 */
public class LockScreenDialog extends Dialog {
    public enum LockType {
        LOCK, UNLOCK
    }

    private LockType mLockType;
    private View mViewBackGround;
    private ImageView mIvIcon;
    private Disposable mCountDownDisposable;

    public LockScreenDialog(@NonNull Context context, LockType lockType) {
        super(context, R.style.FullScreenDialog);
        mLockType = lockType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_dialog_lock_screen);

        mViewBackGround = findViewById(R.id.view_background);
        mIvIcon = findViewById(R.id.iv_lock_icon);

        if (mLockType == LockType.UNLOCK) {
            mViewBackGround.setBackgroundColor(Color.TRANSPARENT);
            mIvIcon.setImageResource(R.mipmap.img_unlock);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }else {
            // For LOCK, neither the back key nor a touch outside can close the dialog.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Together with MATCH_PARENT in both directions and the zero decor padding below, this
        // makes the dialog content cover the full screen.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        dismissIfUnLock();
    }

    public LockType getLockType() {
        return mLockType;
    }

    private void dismissIfUnLock() {
        if (mLockType == LockType.UNLOCK) {
            LockScreenDialog dialog=this;
            // Disposing an earlier countdown first means repeated show calls leave only one timer
            // running.
            if (mCountDownDisposable != null) {
                mCountDownDisposable.dispose();
            }
            mCountDownDisposable = RxCountDown.countdown(2).subscribe(integer -> {
                // The dialog closes only when the countdown emits 0; earlier values are ignored.
                if (integer == 0) {
                    dialog.dismiss();
                }
            });

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here keeps a pending countdown from dismissing a dialog that is no longer
        // attached.
        if (mCountDownDisposable != null) {
            mCountDownDisposable.dispose();
            mCountDownDisposable = null;
        }
    }


}
