/*
 * Shows the students taking part in an ask and lets the teacher select them, score them
 * individually or in a batch, end the ask, or move to choosing or shaking for a student. Pulling
 * to refresh sets the page to loading, which asks the presenter for the list. A successful load
 * replaces the adapter data and pushes the students to the shared screen. A successful score
 * reloads the list and sends the score to the screen. The ask id and course data come from the
 * fragment arguments read in onCreate, and initView and the callbacks rely on them.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanStuAskListBase;
import com.rallevel.faceteach.app.teacher.ask.shakehandask.handselect.HandSelectFragment;
import com.rallevel.faceteach.app.teacher.ask.shakehandask.shakeask.ShakeSelectFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.BeanMemberInfo;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.widget.PpwMarkScore;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import java.util.ArrayList;
import java.util.List;

public class ShakeHandFragment extends BaseMvpFragment<ShakeHandPresenter> implements ShakeHandContract.View {
    public static final String TAG = "ShakeHandFragment";

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;
    @BindView(R.id.tv_choose_man)
    TextView mTvChooseMan;

    private PopupWindow mPopWindow;
    /**
     * Set by the batch-score scan to record whether at least one student is checked.
     */
    private boolean mOrSelect = false;
    private ShakeHandAdapter mAdapter;
    private String mAskId;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;
    /**
     * The last submitted score, kept so saveStuAskScoreSuccess can forward it to the screen.
     */
    private String mScore;
    /**
     * The student named in the screen notification after a score is saved.
     */
    private BeanStuAskListBase.BeanStuAskList mBeanStuAskList;

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_shake_hand;
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = new ShakeHandPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        this.mToolbarTitle.setText("提问");
    }

    @Override
    public void initView() {
        this.mRefresh.setColorSchemeColors(ContextCompat.getColor(this
                .mContext, com.rallevel.faceteach.R.color.colorPrimaryDark));
        // A pull-to-refresh goes through setCurrentPage, which shows the spinner and requests the
        // list again.
        this.mRefresh.setOnRefreshListener(() -> this.setCurrentPage(PageType.loading));
        // Starts with no data; the list arrives through getStuAskedListSuccess.
        this.mAdapter = new ShakeHandAdapter(R.layout.faceteach_item_stu_rob_ask, null);
        this.mRvList.addItemDecoration(new DividerItemDecoration(this.mContext, 1));
        this.mRvList.setAdapter(this.mAdapter);
        this.mAdapter.setEmptyView(R.layout.empty_view, this.mRvList);
        // Tapping a row toggles its checked flag; unchecking any row also clears the select-all
        // box, because not all rows are selected anymore.
        this.mAdapter.setOnItemClickListener((adapter, view, postion) -> {
            if (this.mAdapter.getItem(postion).isChecked()) {
                this.mAdapter.getItem(postion).setChecked(false);
                this.mCbSelectAll.setChecked(false);
                this.mAdapter.notifyDataSetChanged();
            } else {
                this.mAdapter.getItem(postion).setChecked(true);
                this.mAdapter.notifyDataSetChanged();
            }
        });
        // Tapping a row's score area opens the single-student scoring popup, whose result goes to
        // mIBtnOnClickListener.
        this.mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl_mark_layout) {
                PpwMarkScore ppwMarkScoreImg =
                        new PpwMarkScore(this.mContext, this.mAdapter.getItem(position), this.mIBtnOnClickListener);
                ppwMarkScoreImg.showAtLocation(this.mRootView, Gravity.BOTTOM,
                        0, 0);
            }
        });
        // Needs mBeanZjyFaceTeach, which onCreate reads from the arguments before the view is
        // built.
        ScreenManager.shake(mBeanZjyFaceTeach.getCourseOpenId());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The same "ykt_id" key is used when handing the ask id on to the selection screens.
            this.mAskId = arguments.getString("ykt_id");
            this.mBeanZjyFaceTeach = arguments.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        }
    }

    @OnClick(value = {R.id.select_all, R.id.tv_batch_score, R.id.tv_end, R.id.tv_choose_man})
    public void OnClickViewed(View view) {
        int id = view.getId();
        if (id == R.id.select_all) {
            // With no rows, select-all is forced to unchecked, so it cannot claim a selection of
            // nothing.
            if (this.mAdapter.getData().size() == 0) {
                this.mCbSelectAll.setChecked(false);
            } else {
                // The box's current state decides the toggle: if it is checked, every row is
                // cleared; otherwise every row is checked. The box itself is then set to match.
                if (this.mCbSelectAll.isChecked()) {
                    for (BeanStuAskListBase.BeanStuAskList mStuInfoList : this.mAdapter.getData()) {
                        mStuInfoList.setChecked(false);
                    }
                    this.mCbSelectAll.setChecked(false);
                } else {
                    for (BeanStuAskListBase.BeanStuAskList mStuInfoList : this.mAdapter.getData()) {
                        mStuInfoList.setChecked(true);
                    }
                    this.mCbSelectAll.setChecked(true);
                }
                this.mAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.tv_batch_score) {
            // Resets the flag before scanning and stops at the first checked student.
            this.mOrSelect = false;
            for (BeanStuAskListBase.BeanStuAskList mStuInfo : this.mAdapter.getData()) {
                if (mStuInfo.isChecked()) {
                    this.mOrSelect = true;
                    break;
                }
            }
            if (this.mOrSelect) {
                // The batch popup receives the whole list, and its result goes to mClickListener,
                // which reads the checked flags itself.
                PpwMarkScore ppwMarkScoreImg =
                        new PpwMarkScore(this.mContext, this.mAdapter.getData(), this.mClickListener);
                ppwMarkScoreImg.showAtLocation(this.mRootView, Gravity.BOTTOM,
                        0, 0);
            } else {
                this.showMessage("当前没有选中任何人");
            }
        } else if (id == R.id.tv_end) {
            this.mPresenter.overAsk(this.mAskId);
        } else if (id == R.id.tv_choose_man) {
            // Dismisses any earlier popup so only one is shown.
            if (this.mPopWindow != null) {
                this.mPopWindow.dismiss();
            }
            this.showContinueChoosePpw();
        }
    }

    private void showContinueChoosePpw() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.faceteach_ppw_currency_to_score_tea,
                null);
        WindowManager manager = this.getActivity().getWindowManager();
        int screenWidth = manager.getDefaultDisplay().getWidth();
        int screenHeight = manager.getDefaultDisplay().getHeight();
        this.mPopWindow = new PopupWindow(view);
        // 设置弹出窗体的宽
        this.mPopWindow.setWidth(screenWidth / 3);
        // 设置弹出窗体高
        this.mPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Zero specs mean unspecified, giving the content's natural height before it is shown,
        // which is needed to place the popup above the anchor.
        view.measure(0, 0);
        int viewHeight = view.getMeasuredHeight();
        // A background is set together with outside-touchable so that touching outside can dismiss
        // the popup.
        this.mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        this.mPopWindow.setOutsideTouchable(true);
        TextView tvChooseMan = view.findViewById(R.id.ppw_tv_choose_man);
        TextView tvShake = view.findViewById(R.id.ppw_tv_shake_shake);
        // Both options pass on the same ask id and course data, then finish this activity, so the
        // new selection screen replaces this one.
        tvChooseMan.setOnClickListener(v -> {
            this.mPopWindow.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("ykt_id", this.mAskId);
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, this.mBeanZjyFaceTeach);
            this.startContainerActivity(HandSelectFragment.class.getCanonicalName(), bundle);
            this.getActivity().finish();
        });
        tvShake.setOnClickListener(v -> {
            this.mPopWindow.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("ykt_id", this.mAskId);
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, this.mBeanZjyFaceTeach);
            this.startContainerActivity(ShakeSelectFragment.class.getCanonicalName(), bundle);
            this.getActivity().finish();
        });
        int[] location = new int[2];
        this.mTvChooseMan.getLocationOnScreen(location);
        // Centres the popup over the text view and places it 10 px above it. For example, with the
        // view at x 600, width 200 and a popup width of 360, x = 600 + 100 - 180 = 520.
        this.mPopWindow.showAtLocation(this.mTvChooseMan, Gravity.NO_GRAVITY,
                location[0] + this.mTvChooseMan.getWidth() / 2 - this.mPopWindow.getWidth() / 2,
                location[1] - viewHeight - 10);
    }

    /**
     * Single-student result: an empty score is ignored; otherwise the score and student are
     * remembered for the screen notification and saved for that one student.
     */
    private PpwMarkScore.IBtnOnClickListener mIBtnOnClickListener = new PpwMarkScore.IBtnOnClickListener() {
        @Override
        public void onClickSetScore(String strScore, Object item) {
            if (TextUtils.isEmpty(strScore)) {
                return;
            }
            ShakeHandFragment.this.mScore = strScore;
            ShakeHandFragment.this.mBeanStuAskList = (BeanStuAskListBase.BeanStuAskList) item;
            ShakeHandFragment.this.mPresenter.saveStuAskScore(strScore,
                    ShakeHandFragment.this.mBeanStuAskList.getId(), ShakeHandFragment.this.mAskId);
        }
    };

    /**
     * Batch result: an empty score is ignored; otherwise all checked ids are joined with trailing
     * commas (ids a and b give "a,b,") and saved in one request.
     */
    private PpwMarkScore.IBtnOnClickListener mClickListener = new PpwMarkScore.IBtnOnClickListener() {

        @Override
        public void onClickSetScore(String strScore, Object item) {
            if (TextUtils.isEmpty(strScore)) {
                return;
            }
            ShakeHandFragment.this.mScore = strScore;
            StringBuffer stringBuffer = new StringBuffer();
            for (BeanStuAskListBase.BeanStuAskList mRobAnswerInfo : ShakeHandFragment.this.mAdapter.getData()) {
                if (mRobAnswerInfo.isChecked()) {
                    stringBuffer.append(mRobAnswerInfo.getId() + ",");
                    // This is overwritten on each checked row, so it ends as the last checked
                    // student.
                    ShakeHandFragment.this.mBeanStuAskList = mRobAnswerInfo;
                }
            }
            ShakeHandFragment.this.mPresenter.saveStuAskScore(strScore, stringBuffer.toString(),
                    ShakeHandFragment.this.mAskId);
        }
    };


    @Override
    public void getStuAskedListSuccess(BeanStuAskListBase askListBase) {
        this.mCbSelectAll.setChecked(false);
        this.mAdapter.setNewData(askListBase.getDataList());
        // Copies each student into the screen's member format, with the score converted to text.
        List<BeanMemberInfo> memberInfoList = new ArrayList<>(askListBase.getDataList().size());
        for (BeanStuAskListBase.BeanStuAskList mStuAskList : askListBase.getDataList()) {
            BeanMemberInfo info = new BeanMemberInfo();
            info.setAvator(mStuAskList.getAvator());
            info.setId(mStuAskList.getId());
            info.setName(mStuAskList.getName());
            info.setPerformanceScore(String.valueOf(mStuAskList.getPerformanceScore()));
            memberInfoList.add(info);
        }
        ScreenManager.shakeStudents(mBeanZjyFaceTeach.getCourseOpenId(), memberInfoList);
    }

    @Override
    public void overAskSuccess(BeanBase beanBase) {
        this.getActivity().finish();
    }

    @Override
    public void saveStuAskScoreSuccess(BeanBase beanBase) {
        // Reloads the list so the new score badges appear, then sends the score for the remembered
        // student to the screen.
        this.showMessage(beanBase.getMsg());
        this.setCurrentPage(PageType.loading);
        //发送评分到截屏端学生
        ScreenManager.markScore(mBeanStuAskList.getId(), this.mScore, mBeanStuAskList.getName());
    }

    @Override
    public void showMessage(String message) {
        this.showToast(message);
    }

    @Override
    public void setCurrentPage(PageType type) {
        // The spinner is always stopped first; only loading turns it back on and requests the list
        // again.
        this.mRefresh.setRefreshing(false);
        switch (type) {
            case normal:
                this.mRefresh.setRefreshing(false);
                break;
            case loading:
                this.mRefresh.setRefreshing(true);
                this.mPresenter.getStuAskedList(this.mAskId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the screen resources when the view goes away.
        ScreenManager.closeResource();
    }
}
