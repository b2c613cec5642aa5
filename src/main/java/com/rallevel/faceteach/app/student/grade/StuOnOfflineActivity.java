/*
 * Shows one student's online and offline grade details for a course class. The course, class and
 * student ids come from the launching intent. initView creates the score manager with this
 * activity as its callback and enters the loading page. That page requests online data; a
 * successful online callback fills its views and requests offline data, whose success reveals the
 * content. A null result at either step switches to the noInternet page, where tapping the loading
 * view restarts from the online request.
 */
package com.rallevel.faceteach.app.student.grade;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.grade.BeanOffline;
import com.rallevel.faceteach.app.teacher.grade.BeanOnline;
import com.rallevel.faceteach.app.teacher.grade.StuScoreDetailManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.seltavex.compentservice.widget.HorizontalProgressBarWithNumber;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

public class StuOnOfflineActivity extends BaseActivity
        implements StuScoreDetailManager.IOnOfflineOperation {
    private String mCourseOpenId;
    private String mOpenClassId;
    private String stuId;

    /**
     * Created in initView and reused for both requests; results come back through the
     * IOnOfflineOperation callbacks below.
     */
    private StuScoreDetailManager mManager;
    private View rootView;
    private LoadingHasAnim loading;

    @Override
    public boolean displayAdapter() {
        return false;
    }

    /**
     * Only shows the message; the current page is left as it was.
     */
    @Override
    public void requestFail(String errorMessage) {
        ToastUtil.showShort(errorMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCourseOpenId=getIntent().getStringExtra("ykt_course_open_id");
        mOpenClassId=getIntent().getStringExtra("ykt_open_class_id");
        stuId=getIntent().getStringExtra("stuId");

        // The layout must be set before initView, which looks up root_view and loading by id.
        setContentView(R.layout.activity_on_offline_stu);

        initTopView();
        initView();
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("线上/线下 详情");
    }

    @Override
    public void initView() {
        mManager=new StuScoreDetailManager(this);
        mManager.setOnOffline(this);

        rootView=findViewById(R.id.root_view);
        loading=(LoadingHasAnim) findViewById(R.id.loading);

        // Starts the request chain with the online data.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void getOnlineSuccess(BeanOnline online, double score) {
        // Null online data ends the chain. Offline is never requested, and the noInternet page is
        // shown.
        if (online!=null){
            setOnlineData(online,score);
            requestOffline();
        }else{
            setCurrentPage(PageType.noInternet);
        }
    }

    @Override
    public void getOfflineSuccess(BeanOffline offline, double score) {
        // Null offline data switches to the noInternet page, where a tap on the loading view
        // starts the requests again.
        if (offline!=null){
            setOfflineData(offline,score);
            setCurrentPage(PageType.normal);
        }else{
            setCurrentPage(PageType.noInternet);
        }
    }

    /**
     * Both views are hidden first, so exactly one state shows afterwards. Entering loading clears
     * any retry listener, so taps during a request do nothing.
     */
    private void setCurrentPage(PageType pageType){
        rootView.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (pageType){
            case normal:
                rootView.setVisibility(View.VISIBLE);
                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                loading.setOnClickListener(null);
                requestOnline();
                break;
            case noInternet:
                loading.setVisibility(View.VISIBLE);
                ToastUtil.showShort("加载失败，点击重试");
                // The retry re-enters loading, so a tap repeats both requests starting with
                // online.
                loading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentPage(PageType.loading);
                    }
                });
                break;
        }
    }

    /**
     * Headers show each part's weight; for example, a sign percent of 20 gives "考勤(20%)". The sign
     * row shows signed sessions over total sessions, such as "8 / 10".
     */
    private void setOfflineData(BeanOffline offline, double score) {
        ((TextView)findViewById(R.id.sign_header)).setText("考勤("+offline.getSignPercent()+"%)");
        ((TextView)findViewById(R.id.join_header)).setText("参与("+offline.getAttendPercent()+"%)");
        ((TextView)findViewById(R.id.perforScore_header)).setText("课堂表现分("+offline.getClassPerforPercent()+"%)");
        ((TextView)findViewById(R.id.faceTeachTestScore_header)).setText("测验平均分("+offline.getTestAvgPercent()+"%)");

        ((TextView)findViewById(R.id.sign)).setText(offline.getStuSignCount()+" / "+offline.getSignCount());
        ((TextView)findViewById(R.id.join)).setText(offline.getAttendCount()+"");
        ((TextView)findViewById(R.id.perforScore)).setText(offline.getPerforScore()+"");
        ((TextView)findViewById(R.id.groupTaskScore)).setText(offline.getGroupTaskScore()+"");
        ((TextView)findViewById(R.id.final_score)).setText(score+"");
        ((TextView)findViewById(R.id.faceTeachTestScore)).setText(offline.getFaceteachTestScore()+"");
    }


    private void setOnlineData(BeanOnline online, double score) {
        HorizontalProgressBarWithNumber progressBar = (HorizontalProgressBarWithNumber) findViewById(R.id.learning_progress);
        // With a maximum of 100, the process value is shown as a percentage of the bar.
        progressBar.setMax(100);
        progressBar.setProgress(online.getProcess());

        ((TextView)findViewById(R.id.learning_time)).setText(online.getLearningTime());
        ((TextView)findViewById(R.id.doc)).setText(online.getCellLogCount()+"");

        TextView textView=(TextView) findViewById(R.id.learning_progress_header);
        textView.setText("学习进度("+online.getStudyProgressPercent()+"%)");
        TextView textView3=(TextView) findViewById(R.id.learning_time_header);
        textView3.setText("学习时长");
        TextView textView2=(TextView) findViewById(R.id.doc_header);
        textView2.setText("资源查看");

        ((TextView)findViewById(R.id.score)).setText(score+"");
        ((TextView)findViewById(R.id.evaluation)).setText(online.getCommentCount()+"");
        ((TextView)findViewById(R.id.ask_answer)).setText(online.getAskAnswerCount()+"");
        ((TextView)findViewById(R.id.note)).setText(online.getNoteCount()+"");
        ((TextView)findViewById(R.id.error_correction)).setText(online.getErrorCount()+"");

        TextView textView4_01=((TextView)findViewById(R.id.evaluation_header));
        textView4_01.setText("评价("+online.getCommentPercent()+"%)");

        TextView textView4_02=((TextView)findViewById(R.id.ask_answer_header));
        textView4_02.setText("问答("+online.getAskAnswerPercent()+"%)");

        TextView textView4_03=((TextView)findViewById(R.id.note_header));
        textView4_03.setText("笔记("+online.getNotePercent()+"%)");

        TextView textView4_04=((TextView)findViewById(R.id.error_correction_header));
        textView4_04.setText("纠错("+online.getCorrectErrorPercent()+"%)");
    }


    private void requestOffline() {
        // The final argument 2 is what this class passes for the offline request, and 1 for the
        // online one.
        mManager.request(mCourseOpenId,mOpenClassId,stuId,2);
    }

    private void requestOnline() {
        mManager.request(mCourseOpenId,mOpenClassId,stuId,1);
    }


}
