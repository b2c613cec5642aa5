/*
 * Lists devices announced on the local network and connects to the one the user taps.
 * startMulticast runs a background thread that reads datagrams through MultiCastHelper, turns each
 * IP of an announcement into a DeviceFindModel, and posts it to mHandler. On the handler's thread,
 * updateUI merges each model into mModels, drops entries not seen within TIME_DISCONNECT, sorts by
 * last connect time and refreshes the adapter. Wi-Fi events from EventBus start or stop the
 * scanner. After a tapped connect, a ConnectEvent either starts a push through RealCastService or
 * opens StuInClassFragment, depending on the role. The quit flag and mCastThread are shared
 * between the UI side and the scanner thread.
 */
package com.brasavia.classroom;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brasavia.classroom.adapter.DeviceAdapter;
import com.brasavia.classroom.connect.NsConnectHelper;
import com.brasavia.classroom.dialog.LoadingView;
import com.brasavia.classroom.event.ConnectEvent;
import com.brasavia.classroom.utils.GsonUtil;
import com.brasavia.classroom.utils.LogUtils;
import com.brasavia.classroom.utils.MultiCastHelper;
import com.brasavia.classroom.utils.SPUtils;
import com.brasavia.classroom.utils.WifiUtils;
import com.brasavia.rtsp.RealCastService;
import com.brasavia.rtsp.model.DeviceFindModel;
import com.brasavia.rtsp.model.DeviceFindWithIpListModel;
import com.brasavia.rtsp.model.RecordModel;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.screencenter.R;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectFragment extends BaseSupportFragment  implements View.OnClickListener {
    private Toolbar include_connect;
    private TextView tv_current_net, tv_net_name, tv_change_net;
    private RecyclerView mRecyclerView;
    /**
     * Volatile so a running loop sees a replacement; a loop exits once this no longer refers to
     * its own thread, which lets a newly started thread take over from an old one.
     */
    private volatile Thread mCastThread;
    private DeviceAdapter mDeviceAdapter;
    private LoadingView mLoadingView;
    /**
     * The adapter is given this same list; it is changed only in updateModels and cleared in
     * subscribeNetStatusChange.
     */
    private List<DeviceFindModel> mModels = new ArrayList<>();
    /**
     * True until the first Wi-Fi event. That first event leaves the list alone and only clears
     * this flag; every later event empties the device list.
     */
    private boolean isInitVisibility = true;

    protected static final String TAG = "ConnectFragment";
    /**
     * An entry whose last sighting is more than 10000 ms old is removed on the next update.
     */
    private static final int TIME_DISCONNECT = 10 * 1000;
    private static final int MSG_OBJECT = 1;
    private String mJson;

    /**
     * True means no scanner should run; it starts true so the first startMulticast launches one.
     */
    private AtomicBoolean quit = new AtomicBoolean(true);
    /**
     * The Handler uses the looper of the thread that builds the fragment, so updateUI and mModels
     * are handled there. The bare per-pass message carries a null obj, and updateUI treats that as
     * a prune-only update.
     */
    private Handler mHandler = new Handler(msg -> {
        if (msg.what == MSG_OBJECT) {
            updateUI((DeviceFindModel) msg.obj);
        }
        return false;
    });

    /**
     * Stores the class JSON under the key read back in onCreate; it is later handed on to
     * StuInClassFragment.
     */
    public static ConnectFragment newInstance(String json) {
        Bundle args = new Bundle();
        args.putString("ykt_bundle_data",json);
        ConnectFragment fragment = new ConnectFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           mJson= getArguments().getString("ykt_bundle_data");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scr_fragment_connect;
    }

    /**
     * Called only for role 0. The scan button opens ScreenMainActivity with status 2 and data type
     * "scan", then finishes this activity.
     */
    public void initTopView(){
        TextView tool_title = mRootView.findViewById(R.id.tool_title);
        ImageView zjy_screen_scan = mRootView.findViewById(R.id.zjy_screen_scan);
        // Makes include_connect the support action bar with its title hidden; the casts require
        // the host to be an AppCompatActivity.
        if(include_connect!=null) {
            ((AppCompatActivity)mContext).setSupportActionBar(include_connect);
            ((AppCompatActivity)mContext).getSupportActionBar().setDisplayShowTitleEnabled(false);
            setHasOptionsMenu(true);
            mRootView.findViewById(R.id.toolbar_back).setOnClickListener(v -> getActivity().onBackPressed());
        }
        zjy_screen_scan.setOnClickListener((View)->{
            ARouter.getInstance().build("/screen_center/ScreenMainActivity").withInt("ykt_status",2).withString("ykt_data_type","scan").navigation();
            _mActivity.finish();
        });
        tool_title.setText("全投屏");
    }
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        tv_current_net = mRootView.findViewById(R.id.tv_current_net);
        tv_net_name = mRootView.findViewById(R.id.tv_net_name);
        tv_change_net = mRootView.findViewById(R.id.tv_change_net);
        tv_change_net.setOnClickListener(this);
        include_connect=mRootView.findViewById(R.id.include_connect);
        if(GlobalVariables.getRole()==0){//老师身份
            include_connect.setVisibility(View.VISIBLE);
            initTopView();
        }else{
            include_connect.setVisibility(View.GONE);
        }
        mRecyclerView = mRootView.findViewById(R.id.lv_deviceList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDeviceAdapter = new DeviceAdapter(mModels);
        mRecyclerView.setAdapter(mDeviceAdapter);
        mDeviceAdapter.setOnItemClickListener((BaseAdapter.SimpleOnItemClickListener<DeviceFindModel>)
                (adapter, view, position) -> onConnectBtnClick(position));
        mDeviceAdapter.setEmptyView(getEmptyView());
        new RxPermissions(this).request(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe();
        WifiUtils.init(mContext);
        WifiUtils.registerWifiReceiver(mContext);
        startMulticast();
    }

    @Subscribe
    public void subscribeConnectEvent(final ConnectEvent event) {
        if (mLoadingView != null) {
            LoadingView.removeAll();
        }
        if (event.model != null) {
            //更新connect时间
            SPUtils.getInstance().put(event.model.device, System.currentTimeMillis() + "");
            if (GlobalVariables.getRole() == 0) {
                RecordModel recordModel = new RecordModel();
                recordModel.ip = event.model.ip;
                recordModel.streamid = event.model.steamId;
                recordModel.port = "555";
                RealCastService.startPush(mContext, recordModel);
                _mActivity.finish();
            } else {
                startWithPop(StuInClassFragment.newInstance(mJson,event.model.classname));
            }
        }
    }

    @Subscribe
    public void subscribeNetStatusChange(final WifiUtils.WifiMessageEvent event) {
        refreshWifiName();
        if (!isInitVisibility && mModels != null && mModels.size() > 0) {
            mModels.clear();
            mDeviceAdapter.replaceData(mModels);
        } else {
            isInitVisibility = false;
        }
        if (event.isConnected()) {
            startMulticast();
        } else {
            stopMulticast();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshWifiName();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_change_net) {
            WifiUtils.gotoWifiSetting(mContext);
        }
    }

    @Override
    public void onDestroyView() {
        stopMulticast();
        EventBus.getDefault().unregister(this);
        WifiUtils.unRegisterWifiReceiver(mContext);
        super.onDestroyView();
    }

    private View getEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.scr_item_connect_empty, mRecyclerView, false);
        TextView tv_content = emptyView.findViewById(R.id.tv_content);

        if(GlobalVariables.getRole()==0) {
            tv_content.setText(R.string.classroom_tea_connect_empty);
        }else{
            tv_content.setText(R.string.classroom_stu_connect_empty);
        }
        return emptyView;
    }

    private void refreshWifiName() {
        // Does nothing until initView has bound the views.
        if(tv_current_net!=null){
            if (WifiUtils.isWifiConnected()) {
                tv_current_net.setVisibility(View.VISIBLE);
                tv_net_name.setText(WifiUtils.getCurrWifiName());
                tv_change_net.setText("切换网络");
            } else {
                tv_current_net.setVisibility(View.GONE);
                tv_net_name.setText("无线未连接");
                tv_change_net.setText("连接网络");
            }
        }

    }

    /**
     * Each pass reads one announcement. An empty result sleeps 1000 ms before the next try. A
     * non-empty one is parsed, and one DeviceFindModel is posted per IP in its list, each sharing
     * the announcement's other fields.
     */
    private Runnable multiCastTask = new Runnable() {
        @Override
        public void run() {
            MultiCastHelper multiCastHelper = new MultiCastHelper();
            try {
                // Stops when quit is set, when mCastThread has been replaced by a newer thread, or
                // when this thread is interrupted.
                while (!quit.get() && mCastThread == Thread.currentThread()
                        && !Thread.currentThread().isInterrupted()) {
                    String json = multiCastHelper.parseDatagramPacket();
                    Message message = new Message();
                    message.what = MSG_OBJECT;
                    if (TextUtils.isEmpty(json)) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.v(TAG, "parseDatagramPacket " + json);
                        DeviceFindWithIpListModel model = GsonUtil.json2Bean(json, DeviceFindWithIpListModel.class);
                        if (model != null) {
                            List<String> list = model.c;
                            if (list != null) {
                                for (String ip : list) {
                                    DeviceFindModel m = new DeviceFindModel();
                                    m.classname = model.a;
                                    m.device = model.b;
                                    m.rtmp = model.e;
                                    m.http = model.f;
                                    m.ws = model.g;
                                    m.udp = model.h;
                                    m.ppt = model.i;
                                    m.im = model.key;
                                    m.version = model.j;
                                    m.ip = ip;
                                    m.steamId = model.k;
                                    // Copies the connect time saved by subscribeConnectEvent so
                                    // that sortModels can put previously used devices first.
                                    String connectTime = SPUtils.getInstance().getString(m.device);
                                    if (!TextUtils.isEmpty(connectTime)) {
                                        //更新connect为上次连接时间
                                        m.timestamp = connectTime;
                                    }
                                    // updateModels compares this timeFind against TIME_DISCONNECT.
                                    m.timeFind = System.currentTimeMillis();
                                    mHandler.sendMessage(mHandler.obtainMessage(MSG_OBJECT, m));
                                }
                            }
                        }
                    }
                    // sent even without a device so that stale entries get pruned
                    mHandler.sendMessage(message);
                }
            } catch (Exception ex) {
                LogUtils.iTag(TAG, "multiCastTask " + ex.getMessage());
                // Synchronized with startMulticast and stopMulticast. Only the current thread
                // marks quit, so an old failing thread cannot cancel a newer one, and
                // startMulticast can launch again afterwards.
                synchronized (ConnectFragment.this) {
                    if (mCastThread == Thread.currentThread()) {
                        quit.set(true);
                    }
                }
            } finally {
                // Runs on every exit from the loop, whether normal or by exception.
                multiCastHelper.close();
            }
        }
    };

    /**
     * Runs on the handler's thread, so the list is merged, sorted and handed to the adapter
     * without interleaving.
     */
    private void updateUI(DeviceFindModel model) {
        updateModels(model);
        sortModels();
       mDeviceAdapter.replaceData(mModels);
    }

    /**
     * Merges one sighting and prunes in a single pass. A match needs the same device and IP; it
     * takes the new timestamp, timeFind and stream id, and also the class name when both names are
     * non-null and differ. Any entry found more than 10000 ms ago is removed: found at 1000 and
     * checked at 11500 gives 10500, so it is dropped. An entry that was just matched survives
     * because its timeFind is fresh. With a null model the method only prunes.
     */
    private void updateModels(DeviceFindModel model) {
        long now = System.currentTimeMillis();
        Iterator<DeviceFindModel> iterator = mModels.iterator();
        boolean isExist = false;
        while (iterator.hasNext()) {
            DeviceFindModel m = iterator.next();
            if (model != null && model.device != null && model.device.equals(m.device) && model.ip.equals(m.ip)) {
                m.timestamp = model.timestamp;
                m.timeFind = model.timeFind;
                m.steamId = model.steamId;
                if (model.classname != null && m.classname != null && !model.classname.equals(m.classname)) {
                    m.classname = model.classname;
                }
                isExist = true;
            }
            if (now - m.timeFind > TIME_DISCONNECT) {
                iterator.remove();
            }
        }
        // A device and IP pair not yet listed is appended with its fresh timeFind.
        if (!isExist && model != null) {
            mModels.add(model);
        }
    }

    /**
     * Puts the newest connect time first and devices never connected last. The timestamps are
     * millisecond strings, so string order matches numeric order while the digit counts are equal:
     * "2000" sorts before "1500".
     */
    private void sortModels() {
        if (mModels.isEmpty()) {
            return;
        }
        Collections.sort(mModels, (o1, o2) -> {
            if (o1.timestamp == null) {
                return 1;
            } else if (o2.timestamp == null) {
                return -1;
            }
            return o2.timestamp.compareTo(o1.timestamp);
        });
    }

    /**
     * Asks NsConnectHelper to connect to the tapped device and shows a loading view, which
     * subscribeConnectEvent removes when the result event arrives.
     */
    public void onConnectBtnClick(int position) {
        DeviceFindModel model = mDeviceAdapter.getItem(position);
        if (model != null) {
            NsConnectHelper.getInstance().connectLightClass(model);
            mLoadingView = LoadingView.show(mContext);
        }
    }

    /**
     * Launches a thread only when quit is true, so repeated calls while a scanner runs do nothing.
     * The new thread becomes mCastThread, which makes any older loop exit.
     */
    public synchronized void startMulticast() {
        if (quit.get()) {
            quit.set(false);
            mCastThread = new Thread(multiCastTask);
            mCastThread.start();
            LogUtils.iTag(TAG, "startMulticast");
        }
    }

    /**
     * Sets quit and interrupts the thread; the loop checks both before each pass, and its finally
     * block closes MultiCastHelper. mCastThread is kept until startMulticast replaces it.
     */
    public synchronized void stopMulticast() {
        quit.set(true);
        if (mCastThread != null) {
            mCastThread.interrupt();
        }
        LogUtils.iTag(TAG, "stopMulticast");
    }

}
