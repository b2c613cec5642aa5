/*
 * Shows one rich-text cell with its attachments and, for a qualifying student, counts and reports
 * viewing time. Arguments from newInstance are read in onCreate. initView builds the push record
 * and starts a one-second counter. The loading page state asks GraphicPresenter for content, which
 * returns through getImgTextUrlSuccess and fills the HTML view, the toolbar title and the
 * attachment list. onResume resets the counter, and onStop sends it with the push record and then
 * posts a directory refresh event.
 */
package com.rallevel.resourcecenter.app.zjy.graphic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prinono.widget.nineGrid.HtmlView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.resourcecenter.app.zjy.BeanPush;
import com.rallevel.resourcecenter.app.zjy.PushPresenter;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.download.DownloadUtils;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;
import com.seltavex.ykt.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GraphicFragment extends BaseMvpFragment<GraphicPresenter> implements GraphicContract.View {

    public static final String TAG = "GraphicFragment";
    @BindView(R.id.tv_content)
    HtmlView mTvContent;
    @BindView(R.id.lv_annex)
    LinearLayout mLvAnnex;


    private String mCourseOpenId;
    private String mOpenClassId;
    private BeanResource mResource;
    private BeanPush mBeanPush;//推送对象
    /**
     * Seconds counted since the last onResume; onStop reports this value.
     */
    private long mStudyTime = 0;//学习时间
    private DownloadUtils mDownloadUtil;//下载工具类


    /**
     * 创建图文页面
     *
     * @param courseOpenId
     * @param openClassId
     * @return
     */
    public static GraphicFragment newInstance(String courseOpenId, String openClassId, BeanResource resource) {
        // These keys must match the ones read back in onCreate; the resource travels as a
        // Parcelable under BeanResource.TAG.
        Bundle args = new Bundle();
        args.putString("ykt_course_open_id", courseOpenId);
        args.putString("ykt_open_class_id", openClassId);
        args.putParcelable(BeanResource.TAG, resource);
        GraphicFragment fragment = new GraphicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        // Shows the resource title until getImgTextUrlSuccess replaces it with the cell name from
        // the response.
        mToolbarTitle.setText(mResource.getTitle());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mResource = bundle.getParcelable(BeanResource.TAG);
            mCourseOpenId = bundle.getString("ykt_course_open_id");
            mOpenClassId = bundle.getString("ykt_open_class_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counter keeps ticking while the page is stopped, so it is reset here. Example: 40 s
        // visible, then onStop sends 40; after returning, onResume resets to 0, and 15 s later
        // onStop sends 15.
        mStudyTime = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        // mBeanPush exists only when initView created it for a role-1 user on a type-1 resource.
        // In all other cases nothing is pushed, but the refresh event is still posted.
        if (mBeanPush != null) {
            mBeanPush.setStuCellViewTime(mStudyTime);
            //推送相关数据
            PushPresenter.stuProcessCellLog(mBeanPush);
        }
        MessageEvent messageEvent = new MessageEvent();
        // Any listener for this key can reload the directory list after the user leaves the page.
        messageEvent.setKey("ykt_refresh_directory_list");
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    protected int setLayout() {
        return R.layout.res_fragment_zjy_graphic;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new GraphicPresenter();
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType) {
            case loading:
                // Content is requested only when the base class switches to the loading state;
                // other page types are ignored.
                mPresenter.getImgTextUrl(mCourseOpenId, mResource.getCellId());
                break;
        }
    }

    @Override
    public void initView() {
        // Time counting and reporting apply only when the role is 1 and the resource type is 1.
        if (Constant.getRole() == 1 && 1 == mResource.getType()) {
            mBeanPush = new BeanPush(mCourseOpenId, mOpenClassId, mResource.getCellId(),
                    mResource.getCellLogId(), mResource.getStuCellPicCount(), mResource.getStuStudyNewlyPicNum(),
                    mResource.getToken());
            // Emits immediately and then once per second, adding one second to mStudyTime per
            // tick. The subscription ends at DESTROY_VIEW, not at onStop.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(Integer.MAX_VALUE)//无限循环
                    .compose(RxUtils.schedulersTransformer()) //线程调度
                    .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new BaseObserver(this, new ObserverOnNext<Long>() {
                        @Override
                        public void onNext(Long num) {
                            mStudyTime++;
                        }
                    }));
        }
        // Shared by every attachment download button and released in onDestroyView.
        mDownloadUtil = new DownloadUtils(mContext);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void getImgTextUrlSuccess(BeanGraphicBase base) {
        mTvContent.setText(base.getCellInfo().getCellContent());
        mToolbarTitle.setText(base.getCellInfo().getCellName());
        //附件列表
        showAnnexFile(base.getCellInfo().getRarJsonData());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDownloadUtil != null) {
            mDownloadUtil.destroy();
        }
    }

    /**
     * 显示附件
     *
     * @param rarJsonDataBean
     */
    private void showAnnexFile(List<BeanGraphicBase.CellInfoBean.RarJsonDataBean> rarJsonDataBean) {
        // Clearing first stops repeated successful loads from stacking duplicate attachment rows.
        mLvAnnex.removeAllViews();
        for (int i = 0; i < rarJsonDataBean.size(); i++) {
            BeanGraphicBase.CellInfoBean.RarJsonDataBean bean = rarJsonDataBean.get(i);
            //实例化xml
            View item = View.inflate(mContext, R.layout.res_item_img_text, null);
            TextView titleView = item.findViewById(R.id.tv_annex_title);
            ImageView downloadView = item.findViewById(R.id.iv_annex_download);
            titleView.setText(bean.getDocTitle());
            // Each tap parses the entry's resourceUrl JSON into a new BeanResource. It then tags
            // that resource with this page's cell id and hands it to the shared downloader.
            downloadView.setOnClickListener(v -> {
                Gson gson = new Gson();
                BeanResource downLoadBean = gson.fromJson(bean.getResourceUrl(), BeanResource.class);
                downLoadBean.setCellId(mResource.getCellId());
                mDownloadUtil.download(downLoadBean);
            });
            // Inserting at index i keeps the rows in the same order as the response list.
            mLvAnnex.addView(item, i);
        }
    }
}
