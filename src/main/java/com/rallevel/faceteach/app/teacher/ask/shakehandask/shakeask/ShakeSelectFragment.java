/*
 * Screen where the user picks a number of students and then shakes the phone to submit that
 * number. initView creates the shake listener, and the number picker popup reports the chosen
 * number through onClickSetManNum. A shake stops detection, vibrates, plays the notification sound
 * and swings the image for one second. After that it either resumes detection or asks the
 * presenter to save. A successful save opens ShakeHandFragment in a container activity with the
 * same id and parcelable bean and finishes this activity, while a failure message also backs out
 * of the screen.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask.shakeask;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanSaveQuizStuBase;
import com.rallevel.faceteach.app.teacher.ask.shakehandask.ShakeHandFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.utils.PpwSelectShakeNum;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

/**
 *
 *摇一摇选择人数
 */
public class ShakeSelectFragment extends BaseMvpFragment<ShakeSelectPresenter> implements ShakeSelectContract.View, PpwSelectShakeNum.IBtnOnClickListener {


    @BindView(R.id.tv_show_choose_num)
    TextView mTvShowChooseNum;
    /**
     * Kept as text because it comes from the picker; it is parsed to an int only when the save
     * request is built, and it defaults to 1.
     */
    private String mCurrentNum = "1";//发起方式中默认人数
    private ShakeListener mShakeListener=null;
    private String mAskId;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;
    @BindView(R.id.iv_active_shakeView)
    ImageView mIvActiveShakeView;
    private RotateAnimation anim;

    public static final String TAG = "ShakeSelectFragment";







    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_shake_ask;
    }


    @OnClick({R.id.li_choose_num})
    public void OnClickViewed(android.view.View view) {
        switch (view.getId()) {
            case R.id.li_choose_num:
                chooseNum();
                break;
        }

    }

    private void chooseNum() {
        // A new popup is built on every click, with this fragment as its button listener, so the
        // chosen number comes back through onClickSetManNum.
        PpwSelectShakeNum ppwSelectShakeHandNum = new PpwSelectShakeNum(mContext, this);
        ppwSelectShakeHandNum.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ShakeSelectPresenter();
    }


    @Override
    public void initTopView(android.view.View rootView) {
        super.initTopView(rootView);
        mToolbarTitle.setText("提问");
    }

    @Override
    public void onClickSetManNum(String currentNum) {
        mCurrentNum = currentNum;
        // Showing this label is what the shake callback later reads as "a number has been chosen".
        mTvShowChooseNum.setText(currentNum+"人");
        mTvShowChooseNum.setVisibility(android.view.View.VISIBLE);
    }


    @Override
    public void initView() {
        //实例化
        mShakeListener = new ShakeListener(mContext);
        // The callback is set right after construction because the constructor has already
        // registered the listener, so the next shake can arrive at any time.
        mShakeListener.setOnShakeListener(shakeListener);
    }

    ShakeListener.OnShakeListenerCallBack shakeListener=new ShakeListener.OnShakeListenerCallBack() {
        @Override
        public void onShake() {
            // Detection stops first so that samples during the one-second effect cannot trigger
            // again; it is restarted only on the no-number path below.
            mShakeListener.stop();//停止摇一摇检测
            mIvActiveShakeView.setImageResource(R.mipmap.shakeing);//摇一摇图标改成摇动中
            mobileShake(mContext,500);//设置震动时长
            tipSound(mContext);//提示声音
            startAnim();//图片摇动
            mHandler.postDelayed(new Runnable() {//设置摇动时长
                @Override
                public void run() {
                    // The delayed task can run after the view is torn down, so it returns when the
                    // view or the bound label is gone.
                    if (getView() == null || mTvShowChooseNum == null) {
                        return;
                    }
                    // Whether a number was chosen is judged by the label's visibility, not by
                    // mCurrentNum. INVISIBLE restarts detection and shows a prompt. Any other
                    // visibility sends the save with status 1, an empty stu_ids and the chosen
                    // count.
                    if (mTvShowChooseNum.getVisibility() == android.view.View.INVISIBLE) {//未选择人数
                        stopAnim();
                        mShakeListener.start();//开启摇一摇检测
                        showToast("请选择人数");
                    }else{
                        mPresenter.saveQuizStu(mAskId,1,"",Integer.parseInt(mCurrentNum));
                    }
                }
            }, 1000);
        }
    };
    /**
     * Created with no looper argument, so the delayed runnable runs on the looper of the thread
     * that built the fragment.
     */
    public Handler mHandler = new Handler();
    public void mobileShake(Context context,int millis) {
        Object service = context.getSystemService(Context.VIBRATOR_SERVICE);
        // The service is checked by type, so when no Vibrator is returned the vibration is simply
        // skipped.
        if (service instanceof Vibrator) {
            Vibrator mobileVibrator = (Vibrator) service;
            mobileVibrator.vibrate(millis);
        }
    }

    //动画
    private void startAnim() {
        // The animation is built once and reused; later calls only reapply its settings and
        // restart it.
        if (anim == null) {
            // Rotates between 45 and -90 degrees about the image centre. With REVERSE and INFINITE
            // repeats, it swings back and forth every 500 ms until it is cleared.
            anim = new RotateAnimation((float)45, (float)-90, Animation.RELATIVE_TO_SELF, (float)0.5, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        anim.setDuration(500);// 执行一次的时间
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setInterpolator(new LinearInterpolator());
        mIvActiveShakeView.setAnimation(anim);
        anim.start();
    }

    /**
     * 停止动画
     */
    private void stopAnim() {
        // Does nothing before the first startAnim, so in that case the image resource is not reset
        // either.
        if (anim != null) {
            mIvActiveShakeView.clearAnimation();// 清除动画
            mIvActiveShakeView.setImageResource(R.mipmap.shake_and_shake);

        }
    }

    /*提示声音*/
    public static void tipSound(Context context){
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(context, notification);
            // Any exception from looking up or playing the sound is printed and ignored, so a
            // missing ringtone does not interrupt the shake flow.
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCurrentPage(PageType currentPage) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the sensor listener from outliving the fragment.
        mShakeListener.stop();//页面销毁时关闭摇一摇监听器
    }

    @Override
    public void showMessage(String msg) {
        // Any non-success message first leaves the screen and then shows the text as a toast.
        getActivity().onBackPressed();
        showToast(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Both values are read only when arguments exist; otherwise both stay null and mAskId is
        // sent in the save request as null.
        if (getArguments()!=null){
            mAskId = arguments.getString("ykt_id");
            mBeanZjyFaceTeach = arguments.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        }
    }

    @Override
    public void saveQuizStuSuccess(BeanSaveQuizStuBase beanSaveQuizStuBase) {
        Bundle bundle = new Bundle();
        bundle.putString("ykt_id",mAskId);
        bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,mBeanZjyFaceTeach);
        startContainerActivity(ShakeHandFragment.class.getCanonicalName(),bundle);
        // Finishing the host activity after starting the next screen removes this screen from the
        // back stack.
        getActivity().finish();
    }
}
