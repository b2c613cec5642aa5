/*
 * Shows a teacher one brainstorm: its title, its content, previews of its attached images and a
 * two-column grid of student replies that the presenter loads. newInstance stores the arguments
 * and onCreate reads them back, so the brainstorm bean is in place before initView, setCurrentPage
 * and onResume use its id. A long press turns on checkboxes for every reply and opens a
 * multi-select popup. That popup can check all replies or open a scoring popup, which sends the
 * checked ids and a mark to the presenter. After a successful save both popups are closed and
 * dropped, and the list reloads through setCurrentPage(loading).
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormBase;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormReplyBase;
import com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply.brainstormreplydetail.BrainStormReplyDetailFragment;
import com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply.brainstormunjoinstu.BrainStormUnJoinStuFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.utils.PpwMultipleSelection;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.screen.ScreenUtil;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.widget.PpwMarkScore;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

/**
 * 头脑风暴作答
 */
public class BrainStormReplyFragment extends BaseMvpFragment<BrainStormReplyPresenter> implements BrainStormReplyContract.View, BaseAdapter.OnItemLongClickListener {
    public static final String TAG = "BrainStormReplyFragment";
    @BindView(R2.id.tv_total_stu)
    TextView mTvTotalStu;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_arrow_btn)
    ImageView mIvArrowBtn;
    @BindView(R2.id.tv_storm_content)
    TextView mTvStormContent;
    @BindView(R2.id.img_layout)
    NineGridTestLayout mImageLayout;
    @BindView(R2.id.ll_storm_content)
    LinearLayout mLlStormContent;
    @BindView(R2.id.rv_storm_list)
    RecyclerView mRvStormList;
    @BindView(R2.id.ll_control)
    LinearLayout mLlControl;
    /**
     * Created in initView with no data; replies arrive later through getBrainStromStuInfoSuccess.
     */
    private BrainStormReplyAdapter mAdapter;
    private BeanBrainStormBase.BeanBrainStorm mBeanBrainStorm;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;

    /**
     * Tracks whether the content panel is expanded; it starts true, so the first arrow tap
     * collapses the panel.
     */
    private boolean mIsShow = true;

    /**
     * Turns the arrow from 0 to 180 degrees and removes the content panel at once, so the list
     * moves up in the layout.
     */
    private void layoutHide() {
        rotationExpandIcon(0, 180);
        mIsShow = false;
        // The list starts shifted down by its full height and slides back up over 500 ms; a 600 px
        // list starts 600 px lower.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRvStormList, View.TRANSLATION_Y, mRvStormList.getHeight(), 0);
        animator.setDuration(500);
        animator.start();
        mLlStormContent.setVisibility(View.GONE);

    }

    private void layoutShow() {
        rotationExpandIcon(180, 0);
        mIsShow = true;
        // Starts the list shifted up by half its height and slides it down; a 600 px list starts
        // at -300 as the panel reappears above it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRvStormList, View.TRANSLATION_Y, -mRvStormList.getHeight() / 2, 0);
        animator.setDuration(500);
        animator.start();
        mLlStormContent.setVisibility(View.VISIBLE);
    }

    /**
     * Both beans are stored as Parcelables under their TAG keys; onCreate reads them back with the
     * same keys.
     */
    public static BrainStormReplyFragment newInstance(BeanBrainStormBase.BeanBrainStorm beanBrainStorm, BeanZjyFaceTeachBase.BeanZjyFaceTeach beanZjyFaceTeach) {
        BrainStormReplyFragment fragment = new BrainStormReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanBrainStormBase.BeanBrainStorm.TAG, beanBrainStorm);
        bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, beanZjyFaceTeach);
        fragment.setArguments(bundle);
        return fragment;
    }

    @TargetApi(11)
    private void rotationExpandIcon(float from, float to) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                mIvArrowBtn.setRotation(value);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void getBrainStromStuInfoSuccess(BeanBrainStormReplyBase beanBrainStormReplyBase) {
        // The count label and the adapter both come from the same reply list, so the label always
        // matches the number of cards shown.
        mTvTotalStu.setText("参与(" + beanBrainStormReplyBase.getDatalist().size() + ")");
        mAdapter.setNewData(beanBrainStormReplyBase.getDatalist());
    }

    @Override
    public void saveStuStormScoreSuccess(BeanBase beanBase) {
        showMessage(beanBase.getMsg());
        // Both popups are closed and set to null, so the next long press and the next score tap
        // build fresh instances.
        mMultipleSelection.close();
        mPpwMarkScore.close();
        mMultipleSelection = null;
        mPpwMarkScore = null;
        // Reloads the replies so the new scores show, then calls ScreenManager.brainStormEnd with
        // the brainstorm id, as onResume does.
        setCurrentPage(PageType.loading);
        ScreenManager.brainStormEnd(mBeanBrainStorm.getId());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BrainStormReplyPresenter();
    }

    @Override
    public void initTopView(View rootView) {
        super.initTopView(rootView);
        mToolbarTitle.setText("头脑风暴");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("未参与学生");
        // Opens the page for students who have not replied, passing the brainstorm id under
        // "ykt_id".
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("ykt_id", mBeanBrainStorm.getId());
                startContainerActivity(BrainStormUnJoinStuFragment.class.getCanonicalName(), bundle);
            }
        });
    }

    /**
     * These strings are passed to ScreenManager.upOrDown by the page-up and page-down buttons.
     */
    private static String PAGE_UP = "pageUp";
    private static String PAGE_DOWN = "pageDown";

    @OnClick({R2.id.iv_arrow_btn, R2.id.page_up, R2.id.page_down})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_arrow_btn) {
            if (mIsShow) {
                layoutHide();
            } else {
                layoutShow();
            }
        } else if (id == R.id.page_up) {
            ScreenManager.upOrDown(PAGE_UP);
        } else if (id == R.id.page_down) {
            ScreenManager.upOrDown(PAGE_DOWN);
        }
    }

    @Override
    public void initView() {
        // The control bar is shown only if ScreenUtil reports a connection when the view is built;
        // it is not checked again later.
        if (ScreenUtil.getInstance().isConnected()) {
            mLlControl.setVisibility(View.VISIBLE);
        } else {
            mLlControl.setVisibility(View.GONE);
        }
        mTvTitle.setText(mBeanBrainStorm.getTitle());
        mTvStormContent.setText(mBeanBrainStorm.getContent());
        // Image previews are set only when the doc list is non-null and non-empty; each doc gives
        // its preview URL, in order.
        if (mBeanBrainStorm.getDocJson() != null && mBeanBrainStorm.getDocJson().size() > 0) {
            List<String> list = new ArrayList<>();
            for (BeanDocBase doc : mBeanBrainStorm.getDocJson()) {
                list.add(doc.getDocOssPreview());
            }
            mImageLayout.setUrlList(list);
        }
        // Two columns laid out vertically, so cards of different heights stack without gaps.
        mRvStormList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new BrainStormReplyAdapter(R.layout.faceteach_item_list_storm_cardview_tea, null);
        mRvStormList.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(this);
        // A tap opens the reply detail page with the face-teach bean, the brainstorm id and the
        // tapped reply.
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                bundle.putString("ykt_id", mBeanBrainStorm.getId());
                bundle.putParcelable(BeanBrainStormReplyBase.BeanBrainStormReply.TAG, mAdapter.getItem(position));
                startContainerActivity(BrainStormReplyDetailFragment.class.getCanonicalName(), bundle);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                // Only the checkbox child flips the reply's checked flag; the score listener later
                // reads these flags to pick the ids.
                if (view.getId() == R.id.cb_select) {
                    if (mAdapter.getItem(position).isChecked()) {
                        mAdapter.getItem(position).setChecked(false);
                    } else {
                        mAdapter.getItem(position).setChecked(true);
                    }
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_brain_storm_reply;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by newInstance; without them both beans stay null, and every
        // later use of the brainstorm id depends on them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBeanBrainStorm = bundle.getParcelable(BeanBrainStormBase.BeanBrainStorm.TAG);
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only the loading state triggers a request; other page types do nothing here.
        switch (pageType) {
            case loading:
                mPresenter.getBrainStromStuInfo(mBeanBrainStorm.getId());
                break;
        }
    }

    /**
     * Built lazily on the first long press and reused until a successful save sets it back to
     * null.
     */
    PpwMultipleSelection mMultipleSelection;
    private PpwMultipleSelection.IBtnOnClickListener mBtnOnClickListener = new PpwMultipleSelection.IBtnOnClickListener() {
        @Override
        public void onClickSetAll(boolean isChecked) {
            // Sets every reply to the same state, then refreshes all cards so their checkboxes
            // redraw.
            for (BeanBrainStormReplyBase.BeanBrainStormReply item : mAdapter.getData()) {
                item.setChecked(isChecked);
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClickSetScore() {
            // The score popup is built once and shown again on later taps until a save clears it.
            if (mPpwMarkScore == null) {
                mPpwMarkScore = new PpwMarkScore(mContext, null, mPIBtnOnClickListener);
            }
            mPpwMarkScore.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        }

    };
    PpwMarkScore mPpwMarkScore;
    private PpwMarkScore.IBtnOnClickListener mPIBtnOnClickListener = new PpwMarkScore.IBtnOnClickListener() {
        @Override
        public void onClickSetScore(String mark, Object extra) {
            // Joins the ids of checked replies, each followed by a comma; ids 12 and 15 give
            // "12,15,", and no checked reply gives an empty string.
            StringBuffer stringBuffer = new StringBuffer();
            for (BeanBrainStormReplyBase.BeanBrainStormReply item : mAdapter.getData()) {
                if (item.isChecked()) {
                    stringBuffer.append(item.getId() + ",");
                }
            }
            mPresenter.saveStuStormScore(stringBuffer.toString(), mark);
        }
    };

    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        if (mMultipleSelection == null) {
            mMultipleSelection = new PpwMultipleSelection(mContext, mBtnOnClickListener);
        }
        mMultipleSelection.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        for (BeanBrainStormReplyBase.BeanBrainStormReply item : mAdapter.getData()) {
            item.setShowCheckBox(true);
        }
        mAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls ScreenManager.brainStormEnd with the brainstorm id each time the page comes back
        // to the foreground.
        ScreenManager.brainStormEnd(mBeanBrainStorm.getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls ScreenManager.closeResource once the fragment's view is torn down.
        ScreenManager.closeResource();
    }
}
