/*
 * Shows the teacher's questionnaires for one face-to-face class and sends taps to the create or
 * statistics screens. onCreate reads the class info and classState from the intent, builds the
 * views, then switches to the loading page, which asks QuestionnaireManager for the list. The
 * manager answers through getListSuccess, requestFail or deleteSuccess, which update the adapter
 * data and return to the normal page. Pull-to-refresh, coming back through onRestart and a
 * confirmed long-press delete all lead to a new list request.
 */
package com.rallevel.faceteach.app.teacher.questionnaire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaire;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase.BeanZjyFaceTeach;
import com.rallevel.faceteach.widget.PpwDeleteConfirm;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷调查列表-教师端
 */

public class QuestionnaireActivity extends BaseActivity implements XListView.IXListViewListener
        , AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
        , QuestionnaireManager.IQuestionnaireListOperation
{


    private List<BeanQuestionnaire> mList;
    private LoadingHasAnim loading;
    private GeneralAdapter<BeanQuestionnaire> mAdapter;
    private XListView mListView;
    private View footerView;
    private TextView mTvFooter;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private QuestionnaireManager mManager;
    private String classState;
    private PpwDeleteConfirm<BeanQuestionnaire> ppwDeleteConfirm;
    /**
     * Callback for the delete popup. Confirming sends the chosen questionnaire's id to the
     * manager, whose reply arrives in deleteSuccess or requestFail; cancel needs no action here.
     */
    PpwDeleteConfirm.IConfirmDelete<BeanQuestionnaire> interfaces =
            new PpwDeleteConfirm.IConfirmDelete<BeanQuestionnaire>() {
        @Override
        public void cancel() {

        }

        @Override
        public void confirmDelete(BeanQuestionnaire bean) {
            mManager.deleteQuestionnaire(bean.getId());
        }
    };

    /**
     * The footer is added once and never removed; showOrHideFooterView only collapses or expands
     * it. Passing false as the last argument makes it non-selectable, so taps on the empty-state
     * text don't reach onItemClick.
     */
    private void initFootView() {
        // Inflating with the list as parent but attachToRoot false gives the footer layout params,
        // which showOrHideFooterView later edits.
        footerView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.footer_listview_my_tea, mListView, false);
        mTvFooter = footerView.findViewById(R.id.listViewFotter);
        mListView.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无问卷");
        showOrHideFooterView(false);
    }

    private void initListView() {
        // Load-more stays off because request takes no page arguments. Only pull-to-refresh is
        // enabled, and it calls onRefresh.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        mList = new ArrayList<>();
        mAdapter = new GeneralAdapter<BeanQuestionnaire>(this, mList,
                R.layout.faceteach_item_active) {
            @Override
            public void initItemView(ViewHolder viewHolder, BeanQuestionnaire bean, int position) {
                TextView tvState = viewHolder.getView(R.id.tv_active_state);
                TextView tvTitle = viewHolder.getView(R.id.tv_active_title);
                ImageView ivType = viewHolder.getView(R.id.iv_active_type);
                TextView tv_active_date=viewHolder.getView(R.id.tv_active_date);

                // State 1 is shown as not started, 2 as in progress and 3 as ended. Any other
                // value sets nothing on tvState.
                if (bean.getState()==1){
                    //未开始
                    tvState.setTextColor(getResources().getColor(R.color.mainColor));
                    tvState.setText("未开始");
                }else if (bean.getState()==2){
                    //进行中
                    tvState.setTextColor(getResources().getColor(R.color.faceteach_orange_normal));
                    tvState.setText("进行中");
                }else if (bean.getState()==3){
                    //已结束
                    tvState.setTextColor(getResources().getColor(R.color.font_color_light));
                    tvState.setText("已结束");
                }

                tvTitle.setText(bean.getTitle());
                ivType.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_active_questionnaire));
                ivType.setImageResource(R.drawable.faceteach_ic_svg_active_questionnaire);
                // dateCreated is a timestamp, turned into display text by
                // DateTimeFormatUtil.stampToDate.
                tv_active_date.setText(DateTimeFormatUtil.stampToDate(bean.getDateCreated()));
            }
        };
        // initFootView runs before setAdapter so the footer is in place when the adapter is
        // attached.
        initFootView();
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Asks for the questionnaires of this class's course open id and class id, passing classState
     * through unchanged. The reply arrives later at the listener set in initView.
     */
    private void request() {
        mManager.getQuestionnaireList(mFaceInfo.getCourseOpenId(), mFaceInfo.getId(),
                classState);
    }

    /**
     * Both views are hidden first, so at most one is visible after the switch. Loading also starts
     * a request, so every call with loading is a reload; any other PageType leaves both views
     * hidden.
     */
    private void setCurrentPage(PageType type) {
        mListView.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (type) {
            case normal:
                mListView.setVisibility(View.VISIBLE);
                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                request();
                break;
        }
    }

    /**
     * Setting the height to 0 collapses the footer while it stays attached, so it can be shown
     * again. Example: an empty list in getListSuccess gives isShow true, and the "暂无问卷" text
     * appears.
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

    /**
     * Reuses requestFail to toast the server message and end any refresh, then reloads so the
     * deleted row disappears.
     */
    @Override
    public void deleteSuccess(String msg) {
        requestFail(msg);
        setCurrentPage(PageType.loading);
    }

    /**
     * A null list does nothing, so the loading view stays up. mList is set to the same object the
     * adapter gets, which keeps onItemClick's index lookup in step with the rows shown.
     */
    @Override
    public void getListSuccess(List<BeanQuestionnaire> list) {
        if (list != null) {
            mListView.refreshComplete();
            showOrHideFooterView(list.size() == 0);
            mList = list;
            mAdapter.setList(mList);
            setCurrentPage(PageType.normal);
        }
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("问卷调查");
    }

    /**
     * The manager and its listener are created before onCreate's first load, because request uses
     * mManager. The new-questionnaire button passes the same class info and classState extras as
     * the item clicks.
     */
    @Override
    public void initView() {
        mManager = new QuestionnaireManager(this);
        mManager.setQuestionnaireListListener(this);
        mListView = findViewById(R.id.lv_questionnaire);
        loading = findViewById(R.id.loading);
        findViewById(R.id.ll_new_questionnaire).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(QuestionnaireActivity.this, CreateQuestionnaireActivity.class);
                intent.putExtra(BeanZjyFaceTeach.TAG,mFaceInfo);
                intent.putExtra("classState",classState);
                startActivity(intent);
            }
        });

        initListView();
    }

    /**
     * Extras are read before the first load because request uses mFaceInfo and classState.
     * setContentView must come before initTopView and initView, which look up views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFaceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeach.TAG);
        classState=getIntent().getStringExtra("classState");
        setContentView(R.layout.faceteach_activity_questionnaire_tea);
        initTopView();
        initView();
        setCurrentPage(PageType.loading);
    }


    @Override
    public void onLoadMore() {

    }

    /**
     * Refresh skips the loading page, so the list stays visible. refreshComplete is then called
     * from getListSuccess or requestFail.
     */
    @Override
    public void onRefresh() {
        request();
    }

    /**
     * Error path from IBase: it shows the message, stops the refresh header and returns to the
     * list page.
     */
    @Override
    public void requestFail(String msg) {
        ToastUtil.showLong(msg);
        mListView.refreshComplete();
        setCurrentPage(PageType.normal);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // 列表带有下拉刷新头，位置需减一
        BeanQuestionnaire questionnaire=mList.get(i-1);
        // Not-started questionnaires (state 1) reopen in the create screen for editing; every
        // other state opens the statistics screen. Both screens receive the bean, the class info
        // and classState.
        if (questionnaire.getState()==1){
            //未开始
            Intent intent=new Intent(this,CreateQuestionnaireActivity.class);
            intent.putExtra("BeanQuestionnaire",questionnaire);
            intent.putExtra(BeanZjyFaceTeach.TAG,mFaceInfo);
            intent.putExtra("classState",classState);
            startActivity(intent);
        }else {
            Intent intent=new Intent(this,QuestionnaireStatisticsActivity.class);
            intent.putExtra("BeanQuestionnaire",questionnaire);
            intent.putExtra(BeanZjyFaceTeach.TAG,mFaceInfo);
            intent.putExtra("classState",classState);
            startActivity(intent);
        }
    }

    /**
     * Reloads each time the activity comes back into view, for example after creating or editing a
     * questionnaire.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        setCurrentPage(PageType.loading);
    }

    /**
     * The bean is taken from the adapter view's own adapter rather than from mList, then the
     * confirm popup opens at the bottom. Returning true consumes the long press, so onItemClick
     * does not also fire.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, int position,
                                   long id) {
        final BeanQuestionnaire bean = (BeanQuestionnaire)
                parent.getAdapter().getItem(position);
        ppwDeleteConfirm = new PpwDeleteConfirm<>(this, bean, interfaces, "删除");
        ppwDeleteConfirm.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return true;
    }
}
