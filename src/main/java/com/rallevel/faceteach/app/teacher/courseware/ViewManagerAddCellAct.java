/*
 * Drives the add-resource screen: it shows a loading view, asks Manager_CourseCatalogueFrg for the
 * course's modules, and when they arrive it fills a tree view and swaps it into the scroll view.
 * The constructor finds the views, builds the manager and only then switches to the loading page.
 * The loading page starts the request, so the manager must exist before setCurrentPage is called.
 * The tree is filled on a worker thread, and the handler moves the finished tree into the layout.
 */
package com.rallevel.faceteach.app.teacher.courseware;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.courseware.bean.ModuleBean;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.base.PageSwitchType;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.List;

/**
 * 添加资源
 */

public class ViewManagerAddCellAct extends BaseViewManager implements IModuleOperation {
    private Manager_CourseCatalogueFrg mManager;
    private ScrollView scrollView;
    private AddCellTreeView treeView;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private String classState;
    private LoadingHasAnim loading;
    private TextView saveCell;
    private AddCellTreeView realTreeView;

    /**
     * Performs the final swap: it replaces whatever the scroll view holds with realTreeView, shows
     * the scroll view and hides the loading view, ignoring the message content.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            scrollView.removeAllViews();
            scrollView.addView(realTreeView);
            scrollView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        }
    };

    public ViewManagerAddCellAct(Context context, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo, String classState){
        mContext = context;
        this.faceInfo = faceInfo;
        this.classState = classState;
        initView();
        mManager = new Manager_CourseCatalogueFrg(this);
        setCurrentPage(PageSwitchType.loading);
    }

    private void initView() {
        scrollView = (ScrollView) actFindViewByID(R.id.scrollView);
        treeView = (AddCellTreeView) actFindViewByID(R.id.treeView);
        loading = (LoadingHasAnim) actFindViewByID(R.id.loading);
        saveCell = (TextView) actFindViewByID(R.id.save_cell);
        scrollView.setVisibility(View.GONE);

        // The tree shown to the user is built in code and copies the layout parameters of the tree
        // from the layout file, so both take the same space.
        realTreeView = new AddCellTreeView(mContext, saveCell);
        realTreeView.setLayoutParams(treeView.getLayoutParams());
        realTreeView.setOrientation(LinearLayout.VERTICAL);
    }

    private void request() {
        mManager.getModuleListByClassId(faceInfo.getId());
    }

    /**
     * Hides both views first so that at most one is visible afterwards; choosing loading also
     * fires the module request, and any other type leaves both views hidden.
     */
    private void setCurrentPage(PageSwitchType type){
        scrollView.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);

        switch (type){
            case normalShow:
                scrollView.setVisibility(View.VISIBLE);
                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                request();
                break;
        }
    }

    @Override
    public void requestModuleFailure(String message) {
        ToastUtil.showShort(message);
    }


    @Override
    public void requestModuleSuccess(List<ModuleBean> list) {
        if (list == null){
            return;
        }
        // The scroll view becomes visible here while it still holds its old content; the built
        // tree replaces that content once the handler runs.
        setCurrentPage(PageSwitchType.normalShow);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the worker thread its own message queue before initData runs. Looper.loop
                // then handles what is already on that queue and returns.
                Looper.prepare();
                realTreeView.initData(list, faceInfo, classState);
                handler.sendEmptyMessage(0);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }
}
