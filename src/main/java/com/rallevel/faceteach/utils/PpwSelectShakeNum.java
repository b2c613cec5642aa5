/*
 * Shows a full-screen popup with a wheel of the numbers 1 to 12, and hands the chosen one back as
 * a string when the confirm view is clicked. The constructor inflates the layout, and initView
 * sets up the window and wires the wheel and button. A slide animation then starts on the inner
 * layout. The wheel's listener keeps mCurrentNum up to date, and the confirm click passes that
 * value to the callback and then dismisses the popup.
 */
package com.rallevel.faceteach.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.widget.WheelView;

import java.util.ArrayList;

/**
 * 选择人数
 */

public class PpwSelectShakeNum extends PopupWindow {
    private Context mContext;
    private View mView;
    private TextView mTvShakeOk;
    private WheelView mWvChooseNum;
    /**
     * Starts at "1", so a confirm click with no wheel movement reports the first item; only a
     * wheel selection changes it.
     */
    private String mCurrentNum = "1";

    private static final String PLANETS[] = new String[]
            {"1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "6",
                    "7",
                    "8",
                    "9",
                    "10",
                    "11",
                    "12"
            };

    private IBtnOnClickListener mIBtnOnClickListener;

    public interface IBtnOnClickListener {
        void onClickSetManNum(String checkInNum);
    }

    /**
     * The listener must be non-null, because the confirm click calls it without a check.
     */
    public PpwSelectShakeNum(Context context, IBtnOnClickListener btnOnClickListener) {
        this.mIBtnOnClickListener = btnOnClickListener;
        this.mContext = context;
        mView = View.inflate(context, R.layout.faceteach_ppw_select_share_num_tea, null);
        initView();
        LinearLayout mPpwSelectPhotoLi = (LinearLayout) mView.findViewById(R.id.ppw_li_mark);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.ppw_select_photo_slide_bottom);
        animation.setFillAfter(true);
        mPpwSelectPhotoLi.startAnimation(animation);
    }

    /**
     * Copies the array into a new list in the same order; a null array gives null rather than an
     * empty list.
     */
    public static <T> ArrayList<T> array2List(T[] a) {
        if (a == null) return null;
        ArrayList<T> r = new ArrayList<T>();
        for (T t : a) {
            r.add(t);
        }
        return r;
    }

    private void initUIView() {
        mTvShakeOk = mView.findViewById(R.id.ppw_shake_ok);
        mWvChooseNum = mView.findViewById(R.id.wv_choose_num);
        mWvChooseNum.setOffset(1);
        mWvChooseNum.setItems(array2List(PLANETS));
        mWvChooseNum.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The wheel passes the item text itself, so the value sent back is the string
                // shown, such as "7", and not its index.
                mCurrentNum = item;
            }
        });

        mTvShakeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIBtnOnClickListener.onClickSetManNum(mCurrentNum);
                close();
            }
        });

    }

    private void initView() {
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With focus and outside touches both off, the confirm click is the only path in this
        // class that dismisses the window.
        setFocusable(false);
        setOutsideTouchable(false);
        initUIView();
    }

    public void close() {
        dismiss();
    }
}
