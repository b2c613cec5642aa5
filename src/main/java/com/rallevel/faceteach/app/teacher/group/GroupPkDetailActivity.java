/*
 * Shows the groups of one group PK session as a list that a teacher can score with star bars, add
 * to, remove from, reset or end. The launch intent supplies the PK bean, the class size and the
 * state. onResume switches to the loading view, which calls request(), and GroupPkManager reports
 * back through the IGetGroupPkOperation callbacks. Each callback after a change (add, delete,
 * score, reset, end) calls request() again so the list reloads from the server, and each loaded
 * list is also pushed to ScreenManager as id/score pairs. Once state is 3, the bottom bar is
 * hidden, the stars stop responding and add/remove only show a toast.
 */
package com.rallevel.faceteach.app.teacher.group;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.group.bean.BeanGroupPk;
import com.rallevel.faceteach.app.teacher.group.bean.GroupDetail;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.base.PageSwitchType;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.widget.StarBar;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组PK界面
 */
public class GroupPkDetailActivity extends BaseActivity implements View.OnClickListener,
        GroupPkManager.IGetGroupPkOperation, XListView.IXListViewListener {
    private LoadingHasAnim loading;
    private XListView mListView;

    private GeneralAdapter<GroupDetail> mAdapter;
    private List<GroupDetail> mGroupDetails;
    private View footerView;
    private TextView mTvFooter;
    /**
     * Class size from the intent, used as the upper bound on the number of groups; with the
     * default 0, every add is refused.
     */
    private int classStuTotalCount;
    private TextView groupNum;
    private ImageView im_minus, im_plus;
    private TextView tv_reset,tv_over;
    private SweetAlertDialog dialog;
    private GroupPkManager mManager;
    private BeanGroupPk mBeanGroupPk;
    // 2: PK进行中, 3: PK已结束
    private int state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classStuTotalCount = getIntent().getIntExtra("classStuTotalCount", 0);
        mBeanGroupPk= getIntent().getParcelableExtra("BeanGroupPk");
        // Defaults to 2 (in progress) when the extra is missing, so editing stays enabled unless
        // the caller passes 3.
        state=getIntent().getIntExtra("state",2);
        // The layout must be set before initTopView and initView, because both look up views in
        // it.
        setContentView(R.layout.faceteach_activity_group_pk_detail_tea);
        initTopView();
        initView();
    }
    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("小组PK");
        mRightButton.setVisibility(View.VISIBLE);
        // Opens the ungrouped members list; the button's label, with the ungrouped count, is
        // filled in only after each list load in getGroupPkListSuccess.
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent=new Intent(GroupPkDetailActivity.this,StuGroupListActivity.class);
               intent.putExtra("PkId",mBeanGroupPk.getPkId());
               intent.putExtra("state",state);
               intent.putExtra("location","未分组成员");
               startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        // The manager and its callback are set up here, before onResume triggers the first
        // request().
        mManager = new GroupPkManager(this);
        mManager.setGetGroupPkOperation(this);
        loading = (LoadingHasAnim) findViewById(R.id.loading);
        mListView = (XListView) findViewById(R.id.lv_group_score);
        groupNum = (TextView) findViewById(R.id.tv_group_num);
        im_minus = (ImageView) findViewById(R.id.im_minus);
        im_plus = (ImageView) findViewById(R.id.im_plus);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_over = (TextView) findViewById(R.id.tv_over);
        tv_over.setOnClickListener(this);
        groupNum.setOnClickListener(this);
        im_minus.setOnClickListener(this);
        im_plus.setOnClickListener(this);
        // An already ended PK opens without the add/remove/reset/end bar.
        if(state==3){
            findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        }
        initListView();
    }
    // 初始化listview
    private void initListView() {
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(false);
        mGroupDetails = new ArrayList<>();
        // The adapter starts on an empty list, and each server result replaces it through setList.
        mAdapter = new GeneralAdapter<GroupDetail>(this, mGroupDetails, R.layout.faceteach_item_group_pk_detail_listview_tea) {
            @Override
            public void initItemView(final ViewHolder viewHolder, final GroupDetail info, final int position) {
                // The group label is the 1-based row position, not a value from the server, so the
                // third row shows "3".
                viewHolder.setText(R.id.tv_group_name, position + 1 + "");
                viewHolder.setText(R.id.tv_score, "" + info.getGroupScore());
                viewHolder.setText(R.id.tv_member, "" + info.getGroupStuCount());
                final StarBar view = (StarBar) viewHolder.getView(R.id.rating_bar);
                view.setIntegerMark(true);
                ImageView im_plus = (ImageView) viewHolder.getView(R.id.im_plus);
                im_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(GroupPkDetailActivity.this,StuGroupListActivity.class);
                        intent.putExtra("PkId",mBeanGroupPk.getPkId());
                        intent.putExtra("groupId",info.getId());
                        intent.putExtra("state",state);
                        intent.putExtra("location","小组成员");
                        startActivity(intent);
                    }
                });
                // A recycled row may still hold the listener of the group it showed before, so it
                // is removed before the stored score is set and a new listener is bound to this
                // row's group.
                view.removeOnStarChangeListener();
                // The server score is a string; a value that Float.parseFloat cannot read throws
                // here while the row is bound.
                view.setStarMark(Float.parseFloat(info.getGroupScore()));
                view.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                    @Override
                    public void onStarChange(float mark) {
                        // The mark is cast to int, so a mark of 4.0 shows "4"; integer marks are
                        // switched on above.
                        viewHolder.setText(R.id.tv_score, ((int) mark) + "");
                        saveScore(info.getId(), mark);
                    }
                });
                // For an ended PK, the listener added just above is removed again, so the bar only
                // displays the score.
                if(state==3){
                    view.setClickable(false);
                    view.removeOnStarChangeListener();
                }else{
                    view.setClickable(true);
                }
            }
        };
        // The footer is added before setAdapter so it is part of the list from the start.
        initFootView();
        mListView.setAdapter(mAdapter);
    }
    //    初始化空布局
    private void initFootView() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.footer_listview_my_tea, mListView, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        // The footer row cannot be selected.
        mListView.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无小组");
        showOrHideFooterView(false);
    }
    //    显示或隐藏footer
    private void showOrHideFooterView(boolean isShow) {

        if (isShow){
            // The footer row stays in the list, so it is shown or hidden by its height rather than
            // removed.
            footerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        }else{
            // A height of 0 collapses the footer while keeping it attached.
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
         }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads, so coming back from StuGroupListActivity shows fresh member and
        // ungrouped counts.
        setCurrentPageSwitch(PageSwitchType.loading);

    }

    public void setCurrentPageSwitch(PageSwitchType loading1) {
        // Both views are hidden first and only the one matching the case is shown again; any other
        // case, such as notInternet, leaves both hidden.
        loading.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        switch (loading1){
            case normalShow:
                mListView.setVisibility(View.VISIBLE);
                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                // Entering the loading view also starts the server request.
                request();
                break;
        }


    }
    // 向服务器保存打分
    private void saveScore(String groupId, float mark) {
        // The float mark is truncated to an int before it is sent, matching the integer shown in
        // the row.
        mManager.saveGroupScore(mBeanGroupPk.getPkId(), groupId, (int) mark);
    }

    //    请求服务器加载数据
    private void request() {
        mManager.requestGroupList(mBeanGroupPk.getPkId());
    }

    @Override
    public void getGroupPkListSuccess(List<GroupDetail> result, int unCount) {
        // A null result is treated as a network failure; the list stays as it was and nothing is
        // sent to ScreenManager.
        if(result!=null){
           this.mGroupDetails=result;
            mAdapter.setList(mGroupDetails);
            mListView.refreshComplete();
            mRightButton.setText("未分组（"+unCount+"）");
            // The "no groups" footer appears only when the server returns an empty list.
            showOrHideFooterView(result.size()==0);
            setCurrentPageSwitch(PageSwitchType.normalShow);
            groupNum.setText(mGroupDetails.size()+"组");
        }else {
            setCurrentPageSwitch(PageSwitchType.notInternet);
        }
        if(result==null){
            return;
        }
        // Builds one {id, score} object per non-null group, skipping nulls, so two groups give a
        // two-element array for ScreenManager.
        JsonArray array=new JsonArray();
        try{
            for(GroupDetail info:result){

                if(info!=null){
                    JsonObject object=new JsonObject();
                    object.addProperty("id",info.getId());
                    object.addProperty("score",info.getGroupScore());
                    array.add(object);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        ScreenManager.groupPKList(array);
    }

    @Override
    public void delGroupSuccess(String msg) {
        // Re-enables the buttons that onClick disabled while the delete was pending.
        im_minus.setClickable(true);
        im_plus.setClickable(true);
        request();
    }

    @Override
    public void addGroupSuccess(String msg) {
        im_minus.setClickable(true);
        im_plus.setClickable(true);
        request();
    }

    @Override
    public void saveGroupScoreSuccess(String msg) {
        // requestFail is reused here to toast the server message and re-enable the buttons before
        // reloading.
        requestFail(msg);
        request();
    }


    /**
     * Shared by the failure and success callbacks: it re-enables both add/remove buttons and
     * toasts msg.
     */
    @Override
    public void requestFail(String msg) {
        im_minus.setClickable(true);
        im_plus.setClickable(true);
        ToastUtil.showShort(msg);
    }

    @Override
    public void changePkState(String msg) {
        requestFail(msg);
        request();
        // The state becomes 3 after the PK is ended on the server, so later row binds and clicks
        // treat the PK as ended.
        state=3;
        findViewById(R.id.bottom_layout).setVisibility(View.GONE);

    }

    @Override
    public void resetScoreSuccess(String msg) {
        request();
        requestFail(msg);
    }

    @Override
    public void onRefresh() {
        request();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // While the PK is running, the button is disabled until a delete or failure callback (or
        // delGroup, on an empty list) re-enables it, which stops repeated taps from sending
        // duplicate requests.
        if (id == R.id.im_minus) {
               if(state==3){
                requestFail("小组pk已结束");
               }else{
                   im_minus.setClickable(false);
                   delGroup();
               }

        } else if (id == R.id.im_plus) {
               if(state==3){
                    requestFail("小组pk已结束");
                }else{
                   im_plus.setClickable(false);
                   // There can be at most one group per student; with 30 students and 30 groups
                   // the add is refused, and requestFail re-enables the button.
                   if (mGroupDetails.size()<classStuTotalCount) {
                      mManager.addGroup(mBeanGroupPk.getPkId());
                    } else {
                       requestFail("小组个数不能超过班级人数");
                     }
                   }
        } else if (id == R.id.tv_reset) {
                // Confirming dismisses the dialog and asks the server to reset the scores; the
                // outcome arrives in resetScoreSuccess or requestFail.
                dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("重来")
                        .setContentText("确定重新开始小组PK？")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dismiss();
                                // 重新开始PK
                                mManager.resetGroupScore(mBeanGroupPk.getPkId());
                            }
                        })
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dismiss();
                            }
                        });
                dialog.show();

        } else if (id == R.id.tv_over) {
                // Confirming ends the PK on the server; the outcome arrives in changePkState,
                // which locks the screen.
                dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("结束PK")
                        .setContentText("小组PK结束后，打分、删组等操作将无法进行，确定结束PK？")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                               dismiss();
                               mManager.changePKState(mBeanGroupPk.getPkId());
                            }
                        })
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dismiss();
                            }
                        });
                dialog.show();

        }

    }
    /**
     * Does nothing when there is no dialog or it is already closed.
     */
    private void dismiss() {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismissWithAnimation();
        }
    }


    @Override
    public void onBackPressed() {
       // While the PK is running, leaving needs confirmation; characters 7 to 10 of the message
       // are colored red (the span end of 11 is exclusive).
       if(state!=3){
           SpannableString s = new SpannableString("本次小组PK未生成分数,退出后会保留此次打分,确认退出吗？");
           s.setSpan(new ForegroundColorSpan(Color.RED), 7, 11, 0);
           dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("注意")
                   .setContentText(s)
                   .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                       @Override
                       public void onClick(SweetAlertDialog sweetAlertDialog) {
                           // This uses a plain dismiss, not the animated one, because the activity
                           // finishes right away.
                           dialog.dismiss();
                           finish();
                       }
                   })
                   .setCancelText("取消")
                   .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                       @Override
                       public void onClick(SweetAlertDialog sweetAlertDialog) {
                           dialog.dismiss();
                       }
                   });
           dialog.show();
       }else{
           super.onBackPressed();
       }
    }
    /**
     * Always removes the last group in list order; on an empty list no request is sent, so the
     * button is re-enabled here instead of in a callback.
     */
    private void delGroup() {
        int size = mGroupDetails.size() ;
        if(size!=0){
            mManager.delGroup(mGroupDetails.get(size-1).getId());
        }else{
            im_minus.setClickable(true);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ScreenManager resources when the screen is destroyed.
        ScreenManager.closeResource();

    }
}
