/*
 * Lists one group of students for a questionnaire, either those who have not submitted or those
 * who have. newInstance packs the ids and a state into the arguments, and onActivityCreated
 * unpacks them before building the views. Every onResume switches to the loading page, which sends
 * a request through the fragment's own QuestionnaireManager. The success callback receives both
 * groups, keeps the one matching state, shows a "暂无人员" footer when that group is empty, and
 * reports both sizes through IGetJoinCountCallback. The host must call setJoinCallback before the
 * first response arrives, because the callback is invoked without a null check.
 */
package com.rallevel.faceteach.app.teacher.questionnaire;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.seltavex.compentservice.bean.BeanMemberInfo;
import com.seltavex.compentservice.widget.CircleProgressBar;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷参与统计填写情况的学生列表
 */

public class QuestionnaireStuListFragment extends BaseFragment implements
        XListView.IXListViewListener, QuestionnaireManager.IQuesStuListOperation {


    public static final String COURSE_OPEN_ID = "courseOpenId";
    public static final String ACTIVITY_ID = "activityId";
    public static final String QUESTIONNAIRE_ID = "questionnaireId";


    /**
     * Cached across view recreation by onCreateView, so the same view tree is reused.
     */
    private View mRootView;
    private TextView mTvFooter;

    private List<BeanMemberInfo> mList;
    private GeneralAdapter<BeanMemberInfo> mAdapter;

    private XListView mListView;
    private LoadingHasAnim loading;
    private View footerView;
    private QuestionnaireManager mManager;
    private String courseOpenId;
    private int state;          //0  未提交   1   已提交
    private String activityId;
    private String questionnaireId;
    private IGetJoinCountCallback mCallback;

    /**
     * ListView添加footView
     */
    private void initFootView() {
        // The footer is inflated with the list as parent for layout params but not attached, then
        // added as a non-selectable footer.
        LayoutInflater malayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = malayoutInflater.inflate(R.layout.footer_listview_my_tea, mListView, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        mListView.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无人员");
        // The footer stays collapsed until a response comes back empty.
        showOrHideFooterView(false);
    }

    private void initListView() {
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mList = new ArrayList<>();
        // Each row shows an avatar loaded by Picasso, with the default avatar on error, plus the
        // student's name and number.
        mAdapter = new GeneralAdapter<BeanMemberInfo>(mContext, mList, R.layout
                .faceteach_item_statustics_member_listview_tea) {
            @Override
            public void initItemView(ViewHolder holder, BeanMemberInfo bean, int position) {
                CircleProgressBar avator = (CircleProgressBar) holder.getView(R.id.member_item_ivAvator);
                Picasso.with(mContext)
                        .load(bean.getAvator())
                        .error(R.drawable.defult_avatar)
                        .into(avator);
                holder.setText(R.id.member_item_tvName, bean.getName());
                holder.setText(R.id.member_item_stuNumber, bean.getStuNo());
            }
        };
        initFootView();
        mAdapter.setList(mList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * The keys must match those read in onActivityCreated; state uses the literal key "State".
     */
    public static QuestionnaireStuListFragment newInstance(String courseOpenId, String activityId, String questionnaireId, int state) {
        Bundle args = new Bundle();
        args.putString(COURSE_OPEN_ID, courseOpenId);
        args.putString(QUESTIONNAIRE_ID, questionnaireId);
        args.putString(ACTIVITY_ID, activityId);
        args.putInt("State", state);
        QuestionnaireStuListFragment fragment = new QuestionnaireStuListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void request() {
        mManager.getQuestionnaireStuList(courseOpenId, activityId, questionnaireId);
    }

    /**
     * The footer stays in the list and is collapsed to height 0 to hide it; WRAP_CONTENT restores
     * it.
     */
    private void showOrHideFooterView(boolean isShow) {
        if (isShow) {
            footerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        } else {
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void getQuesStuListSuccess(List<BeanMemberInfo> unSubmitList, List<BeanMemberInfo> submitList) {
        // The pull refresh is ended before the data is applied.
        mListView.refreshComplete();
        // Only 0 selects the unsubmitted group; any other state selects the submitted one.
        if (state == 0) {
            mList = unSubmitList;
        } else {
            mList = submitList;
        }
        // The footer is shown only when the chosen group is empty.
        showOrHideFooterView(mList.size() == 0);
        mAdapter.setList(mList);
        setCurrentPage(PageType.normal);
        // The submitted size goes first as joinCount, and the unsubmitted size goes second.
        mCallback.getStuCount(submitList.size(), unSubmitList.size());
    }

    @Override
    public void initView() {
        mListView = (XListView) mRootView.findViewById(R.id.list_ask);
        // Each fragment has its own manager, so the two tabs request the same data independently.
        mManager = new QuestionnaireManager(mContext);
        mManager.setQuesStuListListener(this);
        loading = (LoadingHasAnim) mRootView.findViewById(R.id.loading);
        initListView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the ids stay null and state stays 0.
        if (bundle != null) {
            courseOpenId = bundle.getString(COURSE_OPEN_ID);
            activityId = bundle.getString(ACTIVITY_ID);
            questionnaireId = bundle.getString(QUESTIONNAIRE_ID);
            state = bundle.getInt("State");
        }
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_stu_member_tea;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.faceteach_fragment_stu_member_tea, container, false);
        }
        // A cached root still attached to an earlier parent is detached by clearing that parent
        // before it is returned.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        return mRootView;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        request();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from another screen, shows loading and sends a fresh
        // request.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void requestFail(String error) {
        // A failure still shows the list so pull-to-refresh can retry.
        ToastUtil.showShort(error);
        mListView.refreshComplete();
        setCurrentPage(PageType.normal);
    }

    /**
     * Both views are hidden first and then one is shown; the loading case also sends the request.
     */
    public void setCurrentPage(PageType pageType) {
        loading.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        switch (pageType) {
            case loading:
                loading.setVisibility(View.VISIBLE);
                request();
                break;

            case normal:
                mListView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public interface IGetJoinCountCallback {
        void getStuCount(int joinCount, int unJoinCount);
    }

    public void setJoinCallback(IGetJoinCountCallback callback) {
        mCallback = callback;
    }
}
