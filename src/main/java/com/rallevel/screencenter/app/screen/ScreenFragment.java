/*
 * Shows the screen-casting page: the current cast connection status, today's classroom-teaching
 * list and a grid of cast tools that open other screens through ARouter routes. ScreenPresenter
 * fetches the list when setCurrentPage receives the loading state, and calls back into
 * getFaceTeachListSuccess or showMessage. The connection label and close button are recomputed by
 * updateScreen. That happens on onStart, after closeScreen, and when EventBus delivers connection
 * or cast events on the main thread. Photo picks started from tv_picture come back through
 * onActivityResult and open the blackboard screen with the chosen image path.
 */
package com.rallevel.screencenter.app.screen;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brasavia.classroom.utils.LogUtils;
import com.brasavia.classroom.utils.ServiceUtils;
import com.brasavia.rtsp.RealCastService;
import com.google.gson.Gson;
import com.rallevel.screencenter.R;
import com.rallevel.screencenter.R2;
import com.rallevel.screencenter.app.scan.NewScanFragment;
import com.rallevel.screencenter.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.screen.ScreenUtil;
import com.seltavex.compentservice.screen.mqtt.MqttEntity;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class ScreenFragment extends BaseMvpFragment<ScreenPresenter> implements ScreenContract.IView {
    /**
     * ButterKnife fills these five views in ScreenFragment_ViewBinding's constructor and sets them
     * back to null in unbind, so they are only usable between those two calls.
     */
    @BindView(R2.id.tv_screen_state)
    TextView mTvScreenState;
    @BindView(R2.id.faceteach_title)
    TextView mFaceTeachTitle;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.tv_close_screen)
    TextView mCloseScreen;
    /**
     * Created in initView with no data; getFaceTeachListSuccess replaces its contents each time
     * the presenter delivers a list.
     */
    private ScreenAdapter mAdapter;

    /**
     * Attaches an empty arguments Bundle; nothing in this class reads arguments back.
     */
    public static ScreenFragment newInstance() {
        Bundle args = new Bundle();
        ScreenFragment fragment = new ScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter must exist before setCurrentPage(loading), which calls
     * mPresenter.getFaceTeach() without a null check.
     */
    @Override
    protected void initPresenter() {
        mPresenter = new ScreenPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("投屏");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("投屏帮助");
        // The help button opens the web screen route, passing the page address and title as string
        // extras.
        mRightButton.setOnClickListener(v -> ARouter.getInstance()
                .build("/web_center/WebActivity")
                .withString("ykt_url", "https://dwz.cn/WJGNPugq")
                .withString("ykt_course_title", "投屏帮助")
                .navigation()
        );
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        // A pull-down goes through setCurrentPage so that the spinner and the request are handled
        // in one place.
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });
        mAdapter = new ScreenAdapter(R.layout.scr_item_main_faceteach, null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // isNotFastClick returning false drops a repeated tap, so one burst of taps opens at
            // most one detail screen.
            if (!CommonUtil.isNotFastClick()) return;
            // The tapped row is serialized to JSON with Gson and passed as a string extra, so the
            // target screen must parse the same bean shape.
            ARouter.getInstance().build("/faceteach/FaceTeachActivity")
                    .withString("ykt_bundle_data", new Gson().toJson(mAdapter.getItem(position)))
                    .navigation();
        });
        mRvList.setAdapter(mAdapter);
        mCloseScreen.setOnClickListener(view -> {
            closeScreen();
        });
    }

    /**
     * Stops both cast paths, the real-cast push and the ScreenUtil connection, before calling
     * updateScreen, so the label is recomputed from their state after both close calls.
     */
    private void closeScreen() {
        RealCastService.closePush();
        ScreenUtil.getInstance().close(true);
        showMessage("投屏已关闭");
        updateScreen();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType currentPage) {
        // Any page state first stops the spinner; only loading turns it back on and starts a
        // fetch, and every other state just leaves it stopped.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
        switch (currentPage) {
            case loading:
                if (mRefresh != null) {
                    mRefresh.setRefreshing(true);
                }
                mPresenter.getFaceTeach();
                break;
            default:
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.scr_fragment_screen;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MessageEvent messageEvent) {
        if ("socket_connect_state_change".equals(messageEvent.getKey())) {
            updateScreen();
        }
        if ("socket_connect_confirm_login".equals(messageEvent.getKey())) {
            mTvScreenState.setText("请在网页端单击《点击进入投屏》按钮");
            mTvScreenState.setTextColor(ContextCompat.getColor(getContext(), R.color.active_color1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventThread(com.brasavia.rtsp.event.MessageEvent messageEvent) {
        if (messageEvent.message == com.brasavia.rtsp.event.MessageEvent.MessageType.StartCast) {
            updateScreen();
        }
        if (messageEvent.message == com.brasavia.rtsp.event.MessageEvent.MessageType.CloseAll) {
            LogUtils.iTag("", "onEvent: CloseAll");
            mCloseScreen.setVisibility(View.INVISIBLE);
        } else if (messageEvent.message == com.brasavia.rtsp.event.MessageEvent.MessageType.PC_EXIT) {
            LogUtils.iTag("", "onEvent: PC_EXIT");
            mCloseScreen.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These are the codes GetPhotoBySys works with. tv_picture passes this fragment,
        // so the picker result arrives here.
        if (GetPhotoBySys.OPEN_CAMERA_SUCCESS == requestCode || GetPhotoBySys.OPEN_PHOTO_LIB_SUCCESS == requestCode) {
            String imgPath = GetPhotoBySys.getImage(getContext(), requestCode, resultCode, data);
            if (!StringUtils.isEmpty(imgPath)) {
                ARouter.getInstance().build("/faceteach/BlackBoardActivity").withString("ykt_url", imgPath).navigation();
            }
        }
    }

    @Override
    public void getFaceTeachListSuccess(BeanZjyFaceTeachBase beanZjyFaceTeachBase) {
        // The adapter takes the list first, even when it is null; the branch below then decides
        // between a count title and an empty-state footer.
        mAdapter.setNewData(beanZjyFaceTeachBase.getDataList());

        if (beanZjyFaceTeachBase.getDataList() != null && beanZjyFaceTeachBase.getDataList().size() > 0) {
            // For example, three sessions give the title text followed by "(3)", and any earlier
            // empty-hint footer is removed.
            mFaceTeachTitle.setText("今日课堂教学(" + beanZjyFaceTeachBase.getDataList().size() + ")");
            mAdapter.removeAllFooterView();
        } else {
            mFaceTeachTitle.setText("今日课堂教学(0)");
            // A null or empty list shows the count as (0) and adds a footer inflated against
            // mRvList; the hint goes through Html.fromHtml so that its font tags render as
            // coloured text.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.scr_item_main_faceteach_empty, mRvList, false);
            TextView tv = view.findViewById(R.id.empty_hint);
            tv.setText(Html.fromHtml("您今日还没有课堂教学，请在<font color='#04AD84'>【班级】</font>页面新增或点击右上角<font color='#04AD84'>查看全部</font>"));
            mAdapter.setFooterView(view);
        }
    }

    @Override
    public void getMqttData(MqttEntity stuScreenEntity) {
        // Receives the entity that ScreenPresenter.getMqttData builds from the server reply and
        // hands it to ScreenUtil, which starts the connection service with it.
        ScreenUtil.getInstance().startService(getContext(),stuScreenEntity);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The connection can change while this screen is hidden, so the label is rebuilt each time
        // the fragment becomes visible.
        updateScreen();
    }

    // Screen type 0 tracks the MQTT connection, type 2 the real-cast service.
    private void updateScreen() {
        if (Constant.SCREEN_TYPE == 0) {
            if (ScreenUtil.getInstance().isConnected()) {
                mCloseScreen.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.scr_ic_svg_screen_maincolor);
                mTvScreenState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mTvScreenState.setCompoundDrawablePadding(4);
                mTvScreenState.setText("投屏已连接");
                mTvScreenState.setTextColor(ContextCompat.getColor(getContext(), R.color.mainColor));
            } else {
                mCloseScreen.setVisibility(View.INVISIBLE);
                mTvScreenState.setText("投屏未连接");
                Drawable drawable = getResources().getDrawable(R.drawable.scr_ic_svg_screen_black);
                mTvScreenState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mTvScreenState.setCompoundDrawablePadding(4);
                mTvScreenState.setTextColor(ContextCompat.getColor(getContext(), R.color.font_color_light));
            }
        } else if (Constant.SCREEN_TYPE == 2) {
            if (isRealCastServiceRunning()) {
                mCloseScreen.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.scr_ic_svg_screen_maincolor);
                mTvScreenState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mTvScreenState.setCompoundDrawablePadding(4);
                mTvScreenState.setText("投屏已连接");
                mTvScreenState.setTextColor(ContextCompat.getColor(getContext(), R.color.mainColor));
            } else {
                mCloseScreen.setVisibility(View.INVISIBLE);
                mTvScreenState.setText("投屏未连接");
                Drawable drawable = getResources().getDrawable(R.drawable.scr_ic_svg_screen_black);
                mTvScreenState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mTvScreenState.setCompoundDrawablePadding(4);
                mTvScreenState.setTextColor(ContextCompat.getColor(getContext(), R.color.font_color_light));
            }
        }
    }

    @OnClick({R2.id.tv_full_screen, R2.id.im_full_screen, R2.id.tv_full_des, R2.id.im_half_screen, R2.id.tv_half_screen, R2.id.tv_half_des, R2.id.tv_black_board, R2.id.tv_picture, R2.id.tv_course_ware, R2.id.tv_remote_input, R2.id.tv_desk, R2.id.faceteach_all})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.faceteach_all) {
            ARouter.getInstance().build("/zjy/FaceTeachToDayActivity").withBoolean("ykt_user_role", false).withInt("ykt_face_teach_type", 1).navigation();
        } else if (i == R.id.tv_full_screen || i == R.id.im_full_screen || i == R.id.tv_full_des) {
            if (isRealCastServiceRunning()) {
                showMessage("正在同屏中……");
            } else {
                ARouter.getInstance().build("/screen_center/ClassRoomActivity").navigation();
            }
        } else if (i == R.id.im_half_screen || i == R.id.tv_half_screen || i == R.id.tv_half_des) {
            Bundle bundle = new Bundle();
            bundle.putInt("ykt_status", 1);
            startContainerActivity(NewScanFragment.class.getCanonicalName(), bundle);
        } else if (i == R.id.tv_black_board) {
            ARouter.getInstance().build("/faceteach/BlackBoardActivity").navigation();
        } else if (i == R.id.tv_picture) {
            // Passes this fragment rather than its activity, so the picker result is delivered to
            // onActivityResult above.
            GetPhotoBySys.openSysPhotoLibSelectSingle(this);
        } else if (i == R.id.tv_course_ware) {
            ARouter.getInstance().build("/zjy/ZjyActivity").withString("ykt_fragment_id", "AllCourseContainerFragment").navigation();
        } else if (i == R.id.tv_remote_input) {
            startQuickInput();
        } else if (i == R.id.tv_desk) {
            if (!isRealCastServiceRunning()) {
                ToastUtil.showShort("全投屏未连接");
                return;
            }
            startActivity(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
        }
    }

    /**
     * This check ignores SCREEN_TYPE: it drives the type-2 status and also gates the full-screen,
     * remote-input and desk actions.
     */
    private boolean isRealCastServiceRunning(){
       return ServiceUtils.isServiceRunning(RealCastService.class);
    }

    /**
     * Shows a short toast and stays on this screen when the real-cast service is not running;
     * otherwise it opens the quick-input screen.
     */
    private void startQuickInput() {
        if (!isRealCastServiceRunning()) {
            ToastUtil.showShort("大屏未连接");
        }else {
            ARouter.getInstance().build("/screen_center/QuickInputActivity").navigation();
        }
    }

}
