/*
 * In-class screen that embeds a child fragment from the face-teach service, passing on the JSON it
 * was created with. It reacts to EventBus events: a class start sets the teacher title and drops
 * any broadcast, a class end or failed reconnect exits, play events open or close PlayerActivity,
 * and cast messages show or hide a drawing overlay with its pen toolbar. Lock changes from
 * LockScreenManager replace the LockScreenDialog. Confirmed exits, control events and
 * onDestroyView all call exitClass, which destroys the connection, closes the player and finishes
 * the host activity.
 */
package com.brasavia.classroom;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.brasavia.classroom.connect.NsConnectHelper;
import com.brasavia.classroom.dialog.LockScreenDialog;
import com.brasavia.classroom.event.ControlEvent;
import com.brasavia.classroom.event.PlayEvent;
import com.brasavia.classroom.manager.LockScreenManager;
import com.brasavia.classroom.utils.GsonUtil;
import com.brasavia.classroom.utils.LogUtils;
import com.brasavia.classroom.utils.ServiceUtils;
import com.brasavia.classroom.view.PenToolBarView;
import com.brasavia.classroom.view.TouchView;
import com.brasavia.rtsp.PlayerActivity;
import com.brasavia.rtsp.RealCastService;
import com.brasavia.rtsp.event.MessageEvent;
import com.brasavia.rtsp.model.PlayModel;
import com.rallevel.screencenter.R;
import com.seltavex.compentservice.ServiceFactory;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class StuInClassFragment extends BaseSupportFragment implements View.OnClickListener, LockScreenManager.IOnLockChangeListener {
    private static final String TAG = StuInClassFragment.class.getSimpleName();


    /**
     * JSON from the arguments, forwarded unchanged to the child fragment under the same key.
     */
    private String mJson;
    private LockScreenDialog mLockScreenDialog;
    private TouchView mTouchView;
    private PenToolBarView mPenToolBarView;

    private TextView mTvTitle;
    private TextView mTvName;
    private TextView mTvContent;
    private SuperTextView mTvBroad;


    /**
     * Kept in the arguments bundle so the values survive fragment recreation; onCreate reads the
     * JSON and initViews reads the class name.
     */
    public static StuInClassFragment newInstance(String jsonData,String classname) {
        Bundle args = new Bundle();
        args.putString("ykt_bundle_data",jsonData);
        args.putString("classname", classname);
        StuInClassFragment fragment = new StuInClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scr_fragment_stu_in_class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mJson = getArguments().getString("ykt_bundle_data");
        }
    }

    @Override
    protected void initView() {
        // Unregistered in onDestroyView, so the @Subscribe handlers run only while the view
        // exists.
        EventBus.getDefault().register(this);
        initViews();
        findOrCreateViewFragment();
    }

    private void initViews() {
        mTvBroad = mRootView.findViewById(R.id.tv_play_broad);
        mTvBroad.setOnClickListener(this);
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvName = mRootView.findViewById(R.id.tv_realname);
        mTvContent = mRootView.findViewById(R.id.tv_wifi_content);
        mTvName.setVisibility(View.VISIBLE);
        mTvName.setText(GlobalVariables.getLocalUserInfo().getDisplayName());
        if (getArguments() != null) {
            mTvContent.setText("管控中： "+getArguments().getString("classname"));
        }else {
            mTvContent.setText("管控中");
        }
        mRootView.findViewById(R.id.tv_exit_class).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_exit_control).setOnClickListener(this);
        // Paired with removeOnLockChangeListener in onDestroyView.
        LockScreenManager.getInstance().addOnLockChangeListener(this);

        mPenToolBarView = mRootView.findViewById(R.id.pen_tool_bar);
        mTouchView = mRootView.findViewById(R.id.tv_draw);
        // The toolbar drives the overlay's paint view; subscribeRecorderEvent shows and hides the
        // two together.
        mTouchView.getPaintView().bindPenBarView(mPenToolBarView);
        mPenToolBarView.setMark(true);
        mPenToolBarView.setPenToolBarListener(new PenToolBarView.PenToolBarListener() {
            @Override
            public void onEraserClick() {//橡皮擦按钮

            }

            @Override
            public void onUndoClick() {//撤销按钮
                // Undo and clear act directly on the overlay's paint view.
                mTouchView.getPaintView().undo();
            }

            @Override
            public void onClearClick() {//清屏按钮
                mTouchView.getPaintView().clearCanvas();
            }

            @Override
            public void onPenClick(String penType, int penWidth) {//笔按钮

            }
        });
    }


    public void findOrCreateViewFragment() {
        Bundle data = new Bundle();
        data.putString("ykt_bundle_data", mJson);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace swaps out any fragment already in fl_content, so a repeated call still leaves a
        // single child there.
        transaction.replace(R.id.fl_content, ServiceFactory.getInstance().getFaceTeachService().newStuFaceTeachFragment(data));
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        LogUtils.iTag(TAG,"onDestroyView begin");
        // After super, exitClass destroys the connection and finishes the activity, so the session
        // ends whenever this view is destroyed.
        super.onDestroyView();
        //退出管控
        exitClass();
        EventBus.getDefault().unregister(this);
        LockScreenManager.getInstance().removeOnLockChangeListener(this);
        // Dismissed so the dialog is not left attached to a finishing activity.
        if (mLockScreenDialog != null) {
            mLockScreenDialog.dismiss();
        }
        LogUtils.iTag(TAG,"onDestroyView end");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_play_broad) {//点击播放按钮
            // Payload stored by PlayerActivity; empty means none arrived yet or it was cleared
            // when a class started.
            String data = PlayerActivity.getBroadData();
            if (TextUtils.isEmpty(data)) {
                ToastUtil.showShort("暂未接收到师生广播");
            } else {
                PlayerActivity.startPlayerActivity(mContext,data);
            }
        } else if (id == R.id.tv_exit_class) {//退出教室

        } else if (id == R.id.tv_exit_control) {//退出管控
            exitControl();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press; leaving happens only by confirming the dialog.
        exitControl();
        return true;
    }

    private void exitControl() {
        // Only a positive button is set, so cancelling the dialog any other way keeps the session.
        new AlertDialog.Builder(mContext)
                .setTitle("确定退出管控吗?")
                .setPositiveButton("确定", (dialog, which) -> {
                    LogUtils.iTag(TAG, "学生手动退出管控");
                    exitClass();
                })
                .show();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // While RealCastService runs the lock dialog is not restored; otherwise becoming visible
        // while locked shows it again.
        if (LockScreenManager.getInstance().isLock() && !ServiceUtils.isServiceRunning(RealCastService.class)) {
            showDialog(LockScreenDialog.LockType.LOCK);
        }
    }

    @Override
    public void onLockChange(boolean isLock) {
        // showDialog ignores a repeat of the current type, so repeated notifications do not stack
        // dialogs.
        LockScreenDialog.LockType type = isLock ? LockScreenDialog.LockType.LOCK : LockScreenDialog.LockType.UNLOCK;
        showDialog(type);
    }


    @Subscribe
    public void subscribeControlEvent(ControlEvent event) {
        // Declares no thread mode, unlike subscribeRecorderEvent, which asks for the main thread.
        LogUtils.iTag("StuInClassFragment","subscribeControlEvent" + event.mData);
        switch (event.mState) {
            case ControlEvent.START_CLASS://开始授课
                // A missing or empty "teaname" keeps the existing title.
                if(event.mData != null){
                    String tea = event.mData.optString("teaname");
                    if(!TextUtils.isEmpty(tea)){
                        mTvTitle.setText(String.format("授课教师：%s", tea));
                    }
                }
                //停止播放广播
                PlayerActivity.clearBroadData();
                // Hidden together with clearing the stored data so the button never offers a
                // broadcast that is gone.
                mTvBroad.setVisibility(View.GONE);

                break;
            case ControlEvent.END_CLASS://收到下课
                LogUtils.iTag(TAG,"收到下课，退出教室");
                exitClass();
                break;
            case ControlEvent.CAN_NOT_CONNECT://无法重连
                ToastUtil.showShort("无法重新连接，请检查网络后重试");
                LogUtils.iTag(TAG,"无法重连，退出教室");
                exitClass();
                break;
        }
    }

    @Subscribe
    public void subscribePlayEvent(PlayEvent event) {
        if (!TextUtils.isEmpty(event.data)) {
            // Payloads that fail to parse come back null and are ignored.
            PlayModel model = GsonUtil.json2Bean(event.data, PlayModel.class);
            if (model == null) {
                return;
            }
            // "1" opens the player with the raw payload and shows the button so the broadcast can
            // be reopened; any other value closes it.
            if (model.getOpen().equals("1")) {//开始播放
                PlayerActivity.startPlayerActivity(mContext,event.data);
                mTvBroad.setVisibility(View.VISIBLE);
            } else {//停止播放
                mTvBroad.setVisibility(View.GONE);
                PlayerActivity.closePlayerActivity();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void subscribeRecorderEvent(MessageEvent event) {
        // Visibility changes need the main thread, hence the declared thread mode.
        if (event.message == MessageEvent.MessageType.StartCast) {//显示涂鸦
            mTouchView.setVisibility(View.VISIBLE);
            mPenToolBarView.setVisibility(View.VISIBLE);
        } else if(event.message == MessageEvent.MessageType.CloseAll || event.message == MessageEvent.MessageType.PC_EXIT ){//隐藏涂鸦
            mTouchView.setVisibility(View.GONE);
            mPenToolBarView.setVisibility(View.GONE);
        }
    }

    private void exitClass(){
        // exitClass can run twice in one exit, for example from the dialog and then from
        // onDestroyView as the activity finishes.
        NsConnectHelper.getInstance().destroyConnect();//关闭连接和断开服务
        PlayerActivity.closePlayerActivity();
        _mActivity.finish();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showDialog(LockScreenDialog.LockType type) {
        if (mLockScreenDialog != null) {
            if (mLockScreenDialog.getLockType() == type) {
                return;
            }
            mLockScreenDialog.dismiss();
        }
        // mContext is cast to Activity, so it must be one; a destroyed activity cannot host a new
        // dialog.
        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }
        mLockScreenDialog = new LockScreenDialog(mContext, type);
        mLockScreenDialog.show();
    }
}
