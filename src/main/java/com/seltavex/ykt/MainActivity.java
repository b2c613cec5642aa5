/*
 * Runs the app's main screen: a ViewPager of four fragments, taken from a service factory and kept
 * in step with a bottom navigation bar. On create and on each resume it reconciles the stored role
 * with the stored role check. On resume it also asks the server whether the user has opened zjy
 * and stores the answer. It listens on the event bus for push messages and badge-count refreshes,
 * and it turns the back key into an app exit or a move to the background.
 */
package com.seltavex.ykt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.seltavex.compentservice.ServiceFactory;
import com.seltavex.compentservice.bean.PushEntity;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.hotfix.HotfixHttpService;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.utils.AppManager;
import com.seltavex.libraryframework.utils.RxUtils;
import com.seltavex.ykt.notice.SimpleDialogActivity;
import com.seltavex.ykt.widget.BottomNavigationBar;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main_app/MainActivity")
public class MainActivity extends BaseActivity {
    @BindView(R.id.main_viewpager)
    ViewPager mMainViewpager;
    @BindView(R.id.main_nav_view)
    BottomNavigationBar mMainNavView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.app_activity_main);
        // Binding must come before initView, because initView uses mMainViewpager and
        // mMainNavView, which are still null until bound.
        ButterKnife.bind(this);
        checkRole();
        initView();
    }

    /**
     * A role check of -1 means no role check is stored yet. Example: role check 1 sets role to 1,
     * while role check -1 with role 0 seeds the role check with 0. The else-if branch is reached
     * only when the first test failed, so its condition always holds there.
     */
    private void checkRole() {
        if (GlobalVariables.getRoleCheck() != -1) {
            GlobalVariables.setRole(GlobalVariables.getRoleCheck());
        } else if (GlobalVariables.getRoleCheck() == -1) {
            GlobalVariables.setRoleCheck(GlobalVariables.getRole());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkRole();
        // The result is applied only when the call succeeds, and the empty error handler drops
        // failures, so the stored flag keeps its old value. The flag becomes true only when
        // getIsZjyUser returns 1. The call is tied to this activity's lifecycle.
        RetrofitClient.getInstance().create(AppHttpService.class)
                .isOpenUpZjy(Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle((Context) this))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(base -> GlobalVariables.setIsOpenZjy(base.getIsZjyUser() == 1), throwable -> {
                });
    }

    @Override
    public void initView() {
        FixPagerAdapter adapter = new FixPagerAdapter(getSupportFragmentManager());
        List<Fragment> mFragments = new ArrayList<>();
        // Role 0 gets the teacher zjy fragment and resets the badge to 0. Any other role gets the
        // student fragment. The list always ends up with four fragments in a fixed order, so tab
        // positions 0 to 3 map directly to pages.
        if (Constant.getRole() == 0) {
            mFragments.add(ServiceFactory.getInstance().getZjyService().newZjyTeaFragment(null));
            setBadgeCount(0);
        } else {
            mFragments.add(ServiceFactory.getInstance().getZjyService().newZjyStuFragment(null));
        }
        mFragments.add(ServiceFactory.getInstance().getMoocService().newMoocFragment(null));
        mFragments.add(ServiceFactory.getInstance().getIcveService().newIcveFragment(null));
        mFragments.add(ServiceFactory.getInstance().getUserCenterService().newMineFragment(null));
        adapter.setFragments(mFragments);
        mMainViewpager.setAdapter(adapter);
        // A limit of 4 with four pages keeps every fragment alive while the user switches tabs.
        mMainViewpager.setOffscreenPageLimit(4);
        // The two listeners mirror each other. A tab tap moves the pager, and a swipe selects the
        // matching tab.
        mMainNavView.setTabSelectedListener(new com.ashokvarma.bottomnavigation.BottomNavigationBar.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                super.onTabSelected(position);
                mMainViewpager.setCurrentItem(position);
            }
        });
        mMainViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mMainNavView.selectTab(position);
            }
        });
    }


    public void setBadgeCount(int count) {
        mMainNavView.checkMsgBadge(count);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the default finish, so this activity is never closed by
        // back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        Log.e("exit: ", GlobalVariables.isNeedRestartApp() + "");
        // The flag is reset to false by the splash screen. When it is false, the task only goes to
        // the background and stays alive.
        if (GlobalVariables.isNeedRestartApp()) {
            AppManager appManager = AppManager.getAppManager();
            appManager.AppExit();
        } else {
            moveTaskToBack(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMain(MessageEvent msg) {
        Intent intent = new Intent();
        // The event object must be a PushEntity whose data JSON Gson can parse. Pushes created by
        // the current user are ignored. Otherwise the server is asked whether the user is a
        // student of that class.
        if (StringUtils.isEqual("key_push_Success", msg.getKey())) {
            PushEntity entity = (PushEntity) msg.getObj();
            entity.setData(new Gson().fromJson(entity.getDataJson(), PushEntity.DataJson.class));
            if (Constant.getUserId().equals(entity.getData().getCreatorId())) return;
            RetrofitClient.getInstance()
                    .create(HotfixHttpService.class)
                    .isInClassStu(entity.getCourseOpenId(), entity.getOpenClassId(), Constant.getUserId())
                    .compose(RxUtils.schedulersTransformer()).subscribe(jsonObject -> {
                try {
                    // A missing code or IsClassStu key makes get return null, and the exception is
                    // caught and printed. The dialog opens only when both values equal 1.
                    int code = jsonObject.get("code").getAsInt();
                    int isClassStu = jsonObject.get("IsClassStu").getAsInt();
                    if (code == 1 && isClassStu == 1) {
                        intent.setClass(this, SimpleDialogActivity.class);
                        intent.putExtra(PushEntity.class.getCanonicalName(), (PushEntity) msg.getObj());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, (throwable) -> {
            });
        }
        if ("ykt_refresh_news_count".equals(msg.getKey())) {
            // The event object is cast straight to int, so it must be an Integer.
            setBadgeCount((int) msg.getObj());
        }
    }
}
