/*
 * Shows one student's online and offline score details using two chained requests. onCreate reads
 * the course, class and student ids from the intent. initView then connects StuScoreDetailManager
 * to this activity and switches to the loading page, which sends the online request.
 * getOnlineSuccess fills the online views and only then sends the offline request;
 * getOfflineSuccess fills the offline views and shows the content. A null part at either stage
 * shows the noInternet page, where a tap on the loading view starts again from the online request.
 */
package com.rallevel.faceteach.app.teacher.grade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.seltavex.compentservice.widget.HorizontalProgressBarWithNumber;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

public class OnOfflineActivity extends BaseActivity implements StuScoreDetailManager.IOnOfflineOperation {

    private StuScoreDetailManager mManager;
    private View rootView;
    private String mCourseOpenId;
    private String mOpenClassId;
    private String stuId;
    private LoadingHasAnim loading;

    @Override
    public boolean displayAdapter() {
        return false;
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("线上/线下 详情");
    }

    @Override
    public void initView() {
        mManager = new StuScoreDetailManager(this);
        // The manager reports back through the IOnOfflineOperation callbacks below, so this must
        // be set before setCurrentPage sends the first request.
        mManager.setOnOffline(this);

        rootView = findViewById(R.id.root_view);
        loading = (LoadingHasAnim) findViewById(R.id.loading);

        setCurrentPage(PageType.loading);
    }

    private void requestOnline() {
        // The last argument picks which part to fetch: 1 here and 2 in requestOffline. Both calls
        // use the ids read in onCreate.
        mManager.request(mCourseOpenId, mOpenClassId, stuId, 1);
    }

    private void requestOffline() {
        mManager.request(mCourseOpenId, mOpenClassId, stuId, 2);
    }

    /**
     * Both views are hidden first, so at most one is visible afterwards. For noInternet, a tap on
     * the loading view starts the requests again.
     */
    private void setCurrentPage(PageType type) {
        rootView.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (type) {
            case normal:
                rootView.setVisibility(View.VISIBLE);
                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                // Removing the retry listener stops taps during loading from sending a second
                // request.
                loading.setOnClickListener(null);
                // the offline part is requested once the online part has arrived
                requestOnline();
                break;
            case noInternet:
                loading.setVisibility(View.VISIBLE);
                ToastUtil.showShort("加载失败，点击重试");
                loading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentPage(PageType.loading);
                    }
                });
                break;
        }
    }

    private void setOnlineData(BeanOnline online, double score) {
        HorizontalProgressBarWithNumber learnPro = (HorizontalProgressBarWithNumber) findViewById(R.id.learning_progress);
        learnPro.setMax(100);
        // The bar's maximum is fixed at 100, so getProcess is shown against a scale of 100.
        learnPro.setProgress(online.getProcess());
        ((TextView) findViewById(R.id.learning_time)).setText(online.getLearningTime());
        ((TextView) findViewById(R.id.comment)).setText("" + online.getPostCount());
        ((TextView) findViewById(R.id.score)).setText(score + "");
    }

    /**
     * The sign cell shows signCount and then stuSignCount, e.g. 3 and 5 give "3 / 5".
     */
    private void setOfflineData(BeanOffline offline, double score) {
        ((TextView) findViewById(R.id.sign)).setText(offline.getSignCount() + " / " + offline.getStuSignCount());
        ((TextView) findViewById(R.id.join)).setText(offline.getAttendCount() + "");
        ((TextView) findViewById(R.id.perforScore)).setText(offline.getPerforScore() + "");
        ((TextView) findViewById(R.id.final_score)).setText(score + "");
        ((TextView) findViewById(R.id.faceTeachTestScore)).setText(offline.getFaceteachTestScore() + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_offline_tea);

        // The ids must be read before initView, because initView switches to the loading page and
        // that sends the online request with them.
        Intent intent = getIntent();
        mCourseOpenId = intent.getStringExtra("ykt_course_open_id");
        mOpenClassId = intent.getStringExtra("ykt_open_class_id");
        stuId = intent.getStringExtra("stuId");

        initTopView();
        initView();
    }

    @Override
    public void requestFail(String message) {
        // Only the message is shown; the current page and its listeners stay as they are.
        ToastUtil.showShort(message);
    }

    @Override
    public void getOnlineSuccess(BeanOnline online, double score) {
        // A null online part shows the noInternet page, and the offline part is not requested.
        if(online != null){
            setOnlineData(online, score);
            requestOffline();
        }else{
            setCurrentPage(PageType.noInternet);
        }

    }

    @Override
    public void getOfflineSuccess(BeanOffline offline, double score) {
        if(offline != null){
            setOfflineData(offline, score);
            setCurrentPage(PageType.normal);
        }else{
            setCurrentPage(PageType.noInternet);
        }
    }
}
