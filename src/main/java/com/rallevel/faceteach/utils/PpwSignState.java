/*
 * Shows a full-screen popup that lists seven attendance states, marks the one matching a given
 * state code, and reports the state that is picked through a callback. The constructor inflates
 * the layout, wires the backdrop layout and all seven rows to this class's onClick, starts a slide
 * animation and marks the starting state. Each row pairs a clickable layout with a marker image.
 * showImage hides all seven markers and then shows one, so after it runs only that marker is
 * visible. A row click marks that row and passes the stored info object, a label and a code from
 * "0" to "6" to the callback; every click, including one on the backdrop, then dismisses the
 * popup.
 */
package com.rallevel.faceteach.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.rallevel.faceteach.R;

public class PpwSignState extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mView;
    private IBtnOnClickListener mIBtnOnClickListener;
    private ImageView mPPwLateImg;
    private ImageView mPPwSignAbsenceImg;
    private ImageView mPPwClImg;
    private ImageView mPPwLeImg;
    private ImageView mPPwSlImg;
    private ImageView mPPwASIImg;
    private ImageView mPPwPhImg;
    private RelativeLayout mPPwLateRl;
    private RelativeLayout mPPwSignAbsenceRl;
    private RelativeLayout mPPwClRl;
    private RelativeLayout mPPwLeRl;
    private RelativeLayout mPPwSlRl;
    private RelativeLayout mPPwASIRl;
    private RelativeLayout mPPwPhRl;
    /**
     * Opaque value handed back unchanged with every choice that goes to the callback.
     */
    private Object mInfo;

    public interface IBtnOnClickListener {
        void onClickSetScore(Object mInfo, String tips, String mState);
    }

    /**
     * state must be non-null, because initShowImage calls equals on it; the listener must be
     * non-null for any row click.
     */
    public PpwSignState(Context context, Object info, String state, IBtnOnClickListener btnOnClickListener) {
        this.mIBtnOnClickListener = btnOnClickListener;
        this.mContext = context;
        this.mInfo = info;
        mView = View.inflate(context, R.layout.faceteach_ppw_sign_state_tea, null);
        RelativeLayout relativeLayout = (RelativeLayout) mView.findViewById(R.id.ppw_sign_state_rl);
        relativeLayout.setOnClickListener(this);
        LinearLayout mPpwSelectPhotoLi = (LinearLayout) mView.findViewById(R.id.ppw_sign_state_li);

        // initView has to run before initShowImage, because it fills the image fields through
        // init, and showImage reads those fields.
        initView();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.ppw_select_photo_slide_bottom);
        animation.setFillAfter(true);
        mPpwSelectPhotoLi.startAnimation(animation);
        initShowImage(state);
    }

    private void init() {
        mPPwLateRl = mView.findViewById(R.id.ppw_late_rl);
        mPPwLateImg = mView.findViewById(R.id.ppw_late_img);
        mPPwSignAbsenceRl = mView.findViewById(R.id.ppw_sign_absence_rl);
        mPPwSignAbsenceImg = mView.findViewById(R.id.ppw_sign_absence_img);
        mPPwClRl = mView.findViewById(R.id.ppw_compassionate_leave_rl);
        mPPwClImg = mView.findViewById(R.id.ppw_compassionate_leave_img);
        mPPwLeRl = mView.findViewById(R.id.ppw_Leave_early_rl);
        mPPwLeImg = mView.findViewById(R.id.ppw_Leave_early_img);
        mPPwSlRl = mView.findViewById(R.id.ppw_sick_leave_rl);
        mPPwSlImg = mView.findViewById(R.id.ppw_sick_leave_img);
        mPPwASIRl = mView.findViewById(R.id.ppw_Already_sign_in_rl);
        mPPwASIImg = mView.findViewById(R.id.ppw_Already_sign_in_img);
        mPPwPhRl = mView.findViewById(R.id.ppw_public_holiday_leave_rl);
        mPPwPhImg = mView.findViewById(R.id.ppw_public_holiday_leave_img);

        mPPwLateRl.setOnClickListener(this);
        mPPwPhRl.setOnClickListener(this);
        mPPwSignAbsenceRl.setOnClickListener(this);
        mPPwClRl.setOnClickListener(this);
        mPPwLeRl.setOnClickListener(this);
        mPPwSlRl.setOnClickListener(this);
        mPPwASIRl.setOnClickListener(this);
    }


    /**
     * Marks the same row whose click sends the same code; for example "3" marks the row whose
     * click reports "3". Any code outside "0" to "6" changes no marker and leaves them as the
     * layout set them.
     */
    private void initShowImage(String state) {
        if (state.equals("0")) {
            //缺勤
            showImage(mPPwLateImg);
        } else if (state.equals("2")) {
            //迟到
            showImage(mPPwSignAbsenceImg);
        } else if (state.equals("3")) {
            //事假
            showImage(mPPwClImg);
        } else if (state.equals("4")) {
            //早退
            showImage(mPPwLeImg);
        } else if (state.equals("5")) {
            //病假
            showImage(mPPwSlImg);
        } else if (state.equals("1")) {
            //已签到
            showImage(mPPwASIImg);
        } else if (state.equals("6")) {
            //公假
            showImage(mPPwPhImg);
        }

    }

    private void initView() {
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        // Outside touches may dismiss the window directly, and that path sends no callback.
        setOutsideTouchable(true);
        init();
    }

    public void close() {
        dismiss();
    }

    @Override
    public void onClick(View view) {

        // The backdrop layout matches none of these ids, so a click on it skips every branch and
        // only reaches close().
        if (view.getId() == R.id.ppw_late_rl) {
            //缺勤
            showImage(mPPwLateImg);
            // The tips text and the code travel together; the caller receives both and decides
            // what to store.
            mIBtnOnClickListener.onClickSetScore(mInfo, "缺勤", "0");

        } else if (view.getId() == R.id.ppw_sign_absence_rl) {
            //迟到
            showImage(mPPwSignAbsenceImg);
            mIBtnOnClickListener.onClickSetScore(mInfo, "迟到", "2");
        } else if (view.getId() == R.id.ppw_compassionate_leave_rl) {
            //事假
            showImage(mPPwClImg);
            mIBtnOnClickListener.onClickSetScore(mInfo, "事假", "3");
        } else if (view.getId() == R.id.ppw_Leave_early_rl) {
            //早退
            showImage(mPPwLeImg);
            mIBtnOnClickListener.onClickSetScore(mInfo, "早退", "4");
        } else if (view.getId() == R.id.ppw_sick_leave_rl) {
            //病假
            showImage(mPPwSlImg);
            mIBtnOnClickListener.onClickSetScore(mInfo, "病假", "5");
        } else if (view.getId() == R.id.ppw_Already_sign_in_rl) {
            //已签到
            showImage(mPPwASIImg);
            mIBtnOnClickListener.onClickSetScore(mInfo, "已签到", "1");
        } else if (view.getId() == R.id.ppw_public_holiday_leave_rl) {
            //公假
            showImage(mPPwPhImg);
            mIBtnOnClickListener.onClickSetScore(mInfo, "公假", "6");
        }
        // Runs after any branch and also when no branch matched, so every click handled here ends
        // with the popup dismissed.
        close();
    }

    /**
     * Hides the seven markers listed below and then shows the one passed in. The argument must be a
     * non-null image view from this popup.
     */
    public void showImage(ImageView mImageView) {
        // Hiding all seven first keeps a single marker visible, even when the argument is the
        // marker already shown.
        mPPwLateImg.setVisibility(View.GONE);
        mPPwSignAbsenceImg.setVisibility(View.GONE);
        mPPwClImg.setVisibility(View.GONE);
        mPPwLeImg.setVisibility(View.GONE);
        mPPwSlImg.setVisibility(View.GONE);
        mPPwASIImg.setVisibility(View.GONE);
        mPPwPhImg.setVisibility(View.GONE);
        mImageView.setVisibility(View.VISIBLE);

    }
}
