/*
 * Shows a student's submission history for one homework: a header with the homework details and a
 * "do" button above a list of past records fetched by HistoryListPresenter. The homework bean
 * arrives through the fragment arguments in onCreate and is then read by initTopView, initView and
 * the header, so the fragment must be created through newInstance. Pull-to-refresh goes through
 * setCurrentPage(loading) to request records; getHomeworkStuRecordSuccess fills the adapter, keeps
 * the first record's homeworkStuId for some attachment homework and decides whether the do button
 * shows. Tapping a record or the button opens a screen chosen by homework type, then closes this
 * one.
 */
package com.rallevel.webcenter.app.zjy.student.homework.history;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.app.zjy.student.homework.bean.BeanStuListHomeworkBase;
import com.rallevel.webcenter.app.zjy.student.homework.doannex.AnnexHomeworkFragment;
import com.rallevel.webcenter.app.zjy.student.homework.normal.DoHomeworkFragment;
import com.rallevel.webcenter.app.zjy.student.homework.preannex.PreviewAnnexFragment;
import com.rallevel.webcenter.app.zjy.teacher.exam.info.BeanWrongData;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanStuHomeworkRecordBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class HistoryListFragment extends BaseMvpFragment<HistoryListPresenter> implements HistoryListContract.View {

    public static final String TAG = "HistoryListFragment";

    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;

    /**
     * Read from the arguments in onCreate; its continueDo flag is changed before it is passed on
     * to the next screen.
     */
    private BeanStuListHomeworkBase.BeanStuListHomework mStuHomework;

    private HistoryListAdapter mAdapter;
    private HeaderViewHolder mHeaderViewHolder;

    /**
     * Set only in getHomeworkStuRecordSuccess, for homework type 4 with ztWay 5, and handed to
     * AnnexHomeworkFragment under ykt_homework_stu_id; it stays null otherwise.
     */
    private String mHomeworkStuId;

    public static HistoryListFragment newInstance(BeanStuListHomeworkBase.BeanStuListHomework stuHomework) {
        Bundle bundle = new Bundle();
        // The bean is stored under its own TAG, the same key onCreate reads it back with.
        bundle.putParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG, stuHomework);
        HistoryListFragment historyListFragment = new HistoryListFragment();
        historyListFragment.setArguments(bundle);
        return historyListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStuHomework = bundle.getParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new HistoryListPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("历史记录");
        // Only homework type 1 gets the right-hand wrong-question-set button.
        if (mStuHomework.getHomeworkType() == 1) {
            mRightButton.setText("错题集");
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setOnClickListener(v -> {
                // The data is turned into a JSON string with Gson, because the route receives it
                // through withString.
                BeanWrongData wrongData = new BeanWrongData(1, mStuHomework.getHomeworkId(),
                        mStuHomework.getCourseOpenId(), mStuHomework.getOpenClassId());
                ARouter.getInstance().build("/faceteach/StuWrongQuesListActivity")
                        .withString("BeanWrongData", new Gson().toJson(wrongData))
                        .navigation();
            });
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh_head;
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        // Refreshing uses the same loading path that requests the records, so both share one
        // request and one spinner handling.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));

        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mAdapter = new HistoryListAdapter(R.layout.web_item_mooc_homework_record, null);
        mRvList.setAdapter(mAdapter);
        mRvList.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        // Must run after mAdapter is created, because initHeaderView adds the header to the
        // adapter.
        initHeaderView();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BeanStuHomeworkRecordBase.BeanStuHomeworkRecord item =
                    mAdapter.getData().get(position);
            if (item == null) return;

            // Type 1: a draft (state 4) resumes DoHomeworkFragment with continueDo true, and other
            // states open the record route. Type 4: a draft reopens AnnexHomeworkFragment and
            // other states open PreviewAnnexFragment, both with continueDo true. Other types do
            // nothing on tap.
            switch (mStuHomework.getHomeworkType()) {
                case 1:
                    if (item.getState() == 4) {
                        mStuHomework.setContinueDo(true);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG, mStuHomework);
                        bundle.putString("ykt_homework_stu_id", item.getHomeworkStuId());
                        startContainerActivity(DoHomeworkFragment.class.getCanonicalName(), bundle);
                        // Closes this history screen once the next one has been started.
                        getActivity().onBackPressed();
                    } else {
                        mStuHomework.setContinueDo(false);
                        ARouter.getInstance().build("/faceteach/HomeworkRecordActivity")
                                .withString("ykt_name", mStuHomework.getTitle())
                                .withString("ykt_course_open_id", mStuHomework.getCourseOpenId())
                                .withString("ykt_open_class_id", mStuHomework.getOpenClassId())
                                .withString("ykt_homework_id", mStuHomework.getHomeworkId())
                                .withString("ykt_homework_stu_id", item.getHomeworkStuId())
                                .navigation();
                    }
                    break;
                case 4:
                    if (item.getState() == 4) {
                        mStuHomework.setContinueDo(true);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG, mStuHomework);
                        bundle.putString("ykt_homework_stu_id", item.getHomeworkStuId());
                        startContainerActivity(AnnexHomeworkFragment.class.getCanonicalName(), bundle);
                        getActivity().onBackPressed();
                    } else {
                        mStuHomework.setContinueDo(true);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG, mStuHomework);
                        bundle.putString("ykt_homework_stu_id", item.getHomeworkStuId());
                        // The record's score string is passed under the key ykt_position.
                        bundle.putString("ykt_position", item.getGetScore());
                        startContainerActivity(PreviewAnnexFragment.class.getCanonicalName(), bundle);
                        getActivity().onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private void initHeaderView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.web_header_view_mooc_record,
                mRvList, false);
        mHeaderViewHolder = new HeaderViewHolder(headerView);
        mHeaderViewHolder.mTvTitle.setText(mStuHomework.getTitle());
        mHeaderViewHolder.mTvStartDate.setText("开始时间：" + mStuHomework.getStartDate());
        mHeaderViewHolder.mTvEndDate.setText("结束时间：" + mStuHomework.getEndDate());
        // -1 is shown as "unlimited"; any other count is printed as is, so 3 reads as "作答次数：3".
        if (mStuHomework.getReplyCount() == -1) {
            mHeaderViewHolder.mTvAnswerCount.setText("作答次数：不限");
        } else {
            mHeaderViewHolder.mTvAnswerCount.setText("作答次数：" + mStuHomework.getReplyCount());
        }
        mHeaderViewHolder.mTvAnsweredCount.setText("已答次数：" + mStuHomework.getStuAnwerHomeworkCount());
        mHeaderViewHolder.mTvDescription.setText("描述：" + mStuHomework.getRemark());

        // Type 1 starts a fresh DoHomeworkFragment; every other type opens AnnexHomeworkFragment
        // with the stored homeworkStuId, which may be null.
        mHeaderViewHolder.mTvDo.setOnClickListener(v -> {
            if (mStuHomework.getHomeworkType() == 1) {
                mStuHomework.setContinueDo(false);
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG, mStuHomework);
                startContainerActivity(DoHomeworkFragment.class.getCanonicalName(), bundle);
            } else {
                // mHomeworkStuId is filled only for type 4, so with ztWay 5, records in the list
                // and the id still empty, the user is told to wait and no screen opens; this also
                // returns before onBackPressed.
                if (mAdapter.getData().size() != 0 && TextUtils.isEmpty(mHomeworkStuId) && mStuHomework.getZtWay() == 5) {
                    showMessage("请稍后……");
                    return;
                }
                mStuHomework.setContinueDo(false);
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG, mStuHomework);
                bundle.putString("ykt_homework_stu_id", mHomeworkStuId);
                startContainerActivity(AnnexHomeworkFragment.class.getCanonicalName(), bundle);
            }
            // Runs for both branches, so this screen closes after either fresh start.
            getActivity().onBackPressed();
        });

        //如果不能开始，只显示标题
        if (!mStuHomework.isIsTakeHomework()) {
            mHeaderViewHolder.mTvStartDate.setVisibility(View.GONE);
            mHeaderViewHolder.mTvEndDate.setVisibility(View.GONE);
            mHeaderViewHolder.mTvAnswerCount.setVisibility(View.GONE);
            mHeaderViewHolder.mTvAnsweredCount.setVisibility(View.GONE);
            mHeaderViewHolder.mTvDescription.setVisibility(View.GONE);
        }
        // Hidden on every build; only a later record response can make the button visible.
        mHeaderViewHolder.mTvDo.setVisibility(View.GONE);

        mAdapter.addHeaderView(headerView);
        // Type 2 homework is graded directly by the teacher, so a warning dialog says it needs no
        // answer in the app; it appears each time the header is built.
        if (mStuHomework.getHomeworkType() == 2) {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示").setContentText("登分作业由教师直接给分，无需在应用中作答")
                    .setConfirmText("确定")
                    .setConfirmClickListener(Dialog::dismiss)
                    .show();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType type) {
        // Cleared first so any state other than loading stops the spinner; loading turns it back
        // on and sends the request.
        mRefresh.setRefreshing(false);
        switch (type) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getHomeworkStuRecord(mStuHomework.getOpenClassId(), mStuHomework.getHomeworkId(),
                        mStuHomework.getHomeworkTermTimeId());
                break;
            default:
                break;
        }
    }

    @Override
    public void getHomeworkStuRecordSuccess(BeanStuHomeworkRecordBase beanHomeworkRecord) {
        mAdapter.setNewData(beanHomeworkRecord.getStuHomeworkList());

        // The first record's id is kept for the do button's attachment route; the catch leaves
        // mHomeworkStuId unchanged when that first element is null.
        if (mStuHomework.getHomeworkType() == 4 && mStuHomework.getZtWay() == 5 && beanHomeworkRecord.getStuHomeworkList().size() > 0) {
            try {
                mHomeworkStuId = beanHomeworkRecord.getStuHomeworkList().get(0).getHomeworkStuId();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Visibility follows the response's isTakeHomework flag, not the one on the homework bean
        // passed in through the arguments.
        mHeaderViewHolder.mTvDo.setVisibility(beanHomeworkRecord.isIsTakeHomework() ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Holds the header's seven text views, filled by the generated ViewBinding class when the
     * constructor binds it to the inflated header.
     */
    static class HeaderViewHolder {
        @BindView(R2.id.tv_title)
        TextView mTvTitle;
        @BindView(R2.id.tv_start_date)
        TextView mTvStartDate;
        @BindView(R2.id.tv_end_date)
        TextView mTvEndDate;
        @BindView(R2.id.tv_answer_count)
        TextView mTvAnswerCount;
        @BindView(R2.id.tv_answered_count)
        TextView mTvAnsweredCount;
        @BindView(R2.id.tv_description)
        TextView mTvDescription;
        @BindView(R2.id.tv_do)
        TextView mTvDo;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
