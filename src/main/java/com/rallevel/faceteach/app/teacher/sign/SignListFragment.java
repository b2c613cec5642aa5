/*
 * Shows a teaching session's sign-ins and lets the teacher create, start, open or delete them. The
 * session bean arrives in the fragment arguments, and its id drives every list load. Loading is
 * not automatic. onResume, pull-to-refresh and a successful delete each trigger it through
 * setCurrentPage(loading). Tapping a row opens a screen chosen by the row's state; a not-started
 * row asks for confirmation first and is then started through the presenter. A long press offers
 * deletion, and the presenter reports back through the View callbacks.
 */
package com.rallevel.faceteach.app.teacher.sign;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.sign.addsign.AddSignFragment;
import com.rallevel.faceteach.app.teacher.sign.addsign.GestureSignFragment;
import com.rallevel.faceteach.app.teacher.sign.bean.BeanSignBase;
import com.rallevel.faceteach.app.teacher.sign.finalsign.FinalSignFragment;
import com.rallevel.faceteach.app.teacher.sign.insign.InSignFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase.BeanZjyFaceTeach;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class SignListFragment extends BaseMvpFragment<SignListPresenter> implements  SignListContract.View, BaseAdapter.OnItemLongClickListener {

    public static final String TAG = "SignListFragment";
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private SignListAdapter mAdapter;
    /**
     * Read from the arguments in onCreate. It supplies the session id for loading and the course
     * open id for deletion, and is passed on to every screen opened from here.
     */
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;
    /**
     * Remember the not-started row picked in the click handler, so the confirm handler and
     * startSignSuccess can use them after the asynchronous start returns.
     */
    private String mSignId,mTitle;

    public static SignListFragment newInstance(BeanZjyFaceTeachBase.BeanZjyFaceTeach beanZjyFaceTeach) {
        SignListFragment fragment = new SignListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeach.TAG, beanZjyFaceTeach);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean autoLoading() {
        // Turns off the base class's automatic load; onResume requests the first load instead.
        return false;
    }

    @Override
    public void delSignSuccess(BeanBase data) {
        showToast(data.getMsg());
        // Reloads the list so the deleted row disappears.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void getCheckListSuccess(BeanSignBase data) {
        // Replaces every row with the server's list.
        mAdapter.setNewData(data.getDataList());

    }

    @Override
    protected void initPresenter() {
        mPresenter = new SignListPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("签到");
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        // Starts with no data; rows arrive through getCheckListSuccess.
        mAdapter = new SignListAdapter(R.layout.faceteach_item_active, null);
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that CommonUtil.isNotFastClick rejects are ignored.
            if(!CommonUtil.isNotFastClick()){
                return;
            }
            if (mAdapter.getItem(position) == null) {
                return;
            }
            // State 2 (in progress) opens the live sign-in screen with the row's id, title,
            // gesture and sign type.
            if(mAdapter.getItem(position).getState() ==2){
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                bundle.putString("SignId",mAdapter.getItem(position).getId());
                bundle.putString("SignTitle",mAdapter.getItem(position).getTitle());
                bundle.putString("gestures",mAdapter.getItem(position).getGesture());
                bundle.putInt("SignType",mAdapter.getItem(position).getSignType());
                startContainerActivity(InSignFragment.class.getCanonicalName(), bundle);
            }
            // State 1 (not started) only records the row and asks whether to start it. The start
            // itself happens in the dialog's confirm handler.
            if(mAdapter.getItem(position).getState() ==1){
                mSignId = mAdapter.getItem(position).getId();
                mTitle = mAdapter.getItem(position).getTitle();
                showDialog();
            }
            // State 3 (ended) opens the result screen with only the id and title.
            if(mAdapter.getItem(position).getState() ==3){
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                bundle.putString("SignId",mAdapter.getItem(position).getId());
                bundle.putString("SignTitle",mAdapter.getItem(position).getTitle());
                startContainerActivity(FinalSignFragment.class.getCanonicalName(), bundle);
            }
        });
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
        mAdapter.setOnItemLongClickListener(this);
    }

    private void showDialog() {
        SpannableString spannableString = new SpannableString("该签到暂未开启，是否现在开启");
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(spannableString)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismiss();
                    // If this succeeds, startSignSuccess opens the live screen for the stored
                    // mSignId.
                    mPresenter.startSign(mSignId,mTitle);
                })
                .setCancelClickListener(Dialog::dismiss)
                .show();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Creating the fragment through newInstance puts this bean in place; loading reads its
            // id without a null check.
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeach.TAG);
        }
    }

    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        // The item's id is taken at long-press time, so a reload before delete does not change it.
        final String itemId = mAdapter.getItem(position).getId();
        // Shows a bottom popup with the edit option hidden. Only delete acts, sending the captured
        // id with the session's course open id and id.
        PpwEditView ppwView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onCancel() {
                //取消
            }

            @Override
            public void onDelete() {//长按删除
                mPresenter.delSign(itemId,mBeanZjyFaceTeach.getCourseOpenId(),mBeanZjyFaceTeach.getId());
            }

            @Override
            public void onEdit() {//编辑

            }
        });
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        // fillAfter keeps the popup parts at the animation's end position instead of letting them
        // snap back.
        animation.setFillAfter(true);
        ppwView.getPpwAnim().startAnimation(animation);
        ppwView.getTvCancel().startAnimation(animation);
        ppwView.getTvEdit().setVisibility(View.GONE);
        ppwView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Returning true consumes the long press, so it is not also handled as a click.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads the list, so changes made on the screens opened from
        // here show up.
        setCurrentPage(PageType.loading);
    }

    @OnClick({R.id.ll_one_key_sign, R.id.ll_gesture_sign})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_one_key_sign) {//一键签到
            Bundle bundle = new Bundle();
            bundle.putParcelable(BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
            // One-key creation passes sign type 1; the gesture path passes no sign type.
            bundle.putInt("SignType",1);
            startContainerActivity(AddSignFragment.class.getCanonicalName(), bundle);
        } else if (id == R.id.ll_gesture_sign) {//手势签到
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable(BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
            startContainerActivity(GestureSignFragment.class.getCanonicalName(), bundle1);
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Refreshing is reset first, so any page type other than loading just stops the spinner.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case normal:
                mRefresh.setRefreshing(false);
                break;
            case loading:
                mRefresh.setRefreshing(true);
                // Shows the spinner while getCheckList runs for the session id.
                mPresenter.getCheckList(mBeanZjyFaceTeach.getId());
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.faceteach_fragment_sign_list;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);

    }

    @Override
    public void startSignSuccess(BeanBase data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
        bundle.putString("SignId",mSignId);
        // Only the id is passed here. A tap on an in-progress row also sends the title, gestures
        // and sign type.
        startContainerActivity(InSignFragment.class.getCanonicalName(), bundle);

    }
}
