/*
 * Shows one student's self-summary. The avatar and name come from a BeanStuRating in the Intent,
 * while the star mark and text are fetched through ManagerStuPerformance, with this activity as
 * the IStuEvaluation listener. EasyTransition's enter animation runs first, and when it ends the
 * summary panel fades in. Back reverses this, fading the panel out before the exit transition. The
 * finishEnter flag links the two so back does nothing mid-animation.
 */
package com.rallevel.faceteach.app.teacher.other;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.other.bean.BeanStuRating;
import com.rallevel.faceteach.app.teacher.other.bean.EvaluationBean;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.utils.transition.EasyTransition;
import com.seltavex.compentservice.widget.CircleProgressBar;
import com.seltavex.compentservice.widget.StarBar;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

public class StuEvaluationDetailActivity extends BaseActivity implements ManagerStuPerformance.IStuEvaluation {


    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private BeanStuRating mStuRating;
    private ManagerStuPerformance mManager;

    private LinearLayout mLayoutStuEvaluation;

    /**
     * True only between the end of the enter animation and the first back press; gates
     * onBackPressed.
     */
    private boolean finishEnter;
    private long mTransitionDuration;

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("自我总结详情");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 800 ms on first launch; 0 when recreated from saved state, so the enter transition
        // completes at once.
        mTransitionDuration = 800;
        if (null != savedInstanceState) {
            mTransitionDuration = 0;
        }
        setContentView(R.layout.faceteach_activity_stu_evaluation_detail_tea);
        // Both extras must be present, because initView dereferences mStuRating straight away.
        mStuRating = getIntent().getParcelableExtra("BeanStuRating");
        mFaceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        initTopView();
        initView();
    }

    /**
     * Looks the views up on each call, so it works whenever the asynchronous summary response
     * arrives. The star bar is made non-clickable so it only displays the mark.
     */
    private void setData(EvaluationBean bean) {
        StarBar mStarBar = (StarBar) findViewById(R.id.rb_start);
        mStarBar.setStarMark((float) bean.getStar());
        mStarBar.setClickable(false);

        TextView mContent = (TextView) findViewById(R.id.tv_message);
        mContent.setText(bean.getStuContent());
    }


    /**
     * Starts transparent and 30 px above its place, then slides down and fades in over 300 ms.
     */
    private void initOtherViews() {
        mLayoutStuEvaluation.setVisibility(View.VISIBLE);
        mLayoutStuEvaluation.setAlpha(0f);
        mLayoutStuEvaluation.setTranslationY(-30f);
        mLayoutStuEvaluation.animate().setDuration(300).alpha(1f).translationY(0);
    }

    @Override
    public void initView() {
        mManager = new ManagerStuPerformance();
        mManager.setEvaluation(this);
        // Fired before the layout field is looked up; the response touches views only through
        // setData, which finds them itself.
        mManager.requestSummary(mFaceInfo, mStuRating.getStuId());

        mLayoutStuEvaluation = (LinearLayout) findViewById(R.id.layout_stu_evaluation);


        CircleProgressBar mStuAvatar = (CircleProgressBar) findViewById(R.id.img_avatar);


        // Falls back to the default avatar drawable if loading fails.
        Picasso.with(this).load(mStuRating.getAvatorUrl())
                .error(R.drawable.defult_avatar).into(mStuAvatar);

        TextView mStuName = (TextView) findViewById(R.id.tv_name);
        mStuName.setText(mStuRating.getStuName());


        // Reset before the transition starts, so back is ignored until onAnimationEnd sets it.
        finishEnter = false;
        EasyTransition.enter(this, mTransitionDuration, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishEnter = true;
                initOtherViews();


            }
        });

    }


    /**
     * Reverse of initOtherViews: the panel fades out and moves up 30 px over 300 ms, and only then
     * does the 800 ms exit transition run.
     */
    private void startBackAnim() {
        mLayoutStuEvaluation.animate()
                .setDuration(300)
                .alpha(0f)
                .translationY(-30f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        EasyTransition.exit(StuEvaluationDetailActivity.this, 800, new DecelerateInterpolator());
                    }
                });

    }

    @Override
    public void onBackPressed() {
        if (finishEnter) {
            // Cleared first so further back presses during the exit animation don't start it
            // again; a press before the enter animation ends does nothing.
            finishEnter = false;
            startBackAnim();
        }
    }

    @Override
    public void requestStuSelfSummarySuccess(EvaluationBean strRst) {
        // A null result is ignored and leaves the views unchanged.
        if (null != strRst){
            setData(strRst);
        }
    }

    @Override
    public void requestFail(String msg) {
        // Server and parse failures only show a short toast; the screen stays open.
        ToastUtil.showShort(msg);
    }
}
