/*
 * Shows a student the list of class activities for one face-to-face lesson and opens the matching
 * screen when an entry is tapped. The lesson and a lesson-type number arrive as fragment arguments
 * from newInstance and are read in onCreate. Each onResume or pull-to-refresh goes through
 * setCurrentPage(loading), which asks LessonTeachPresenter for the activity list;
 * StuFaceActivityListSuccess then fills the adapter. A tap stamps the lesson's ids onto the tapped
 * entry and branches on its data type. Most branches open an activity, a container fragment or an
 * ARouter route, while the courseware branch first calls the presenter and finishes in
 * getCellInfoByCellIdSuccess.
 */
package com.rallevel.faceteach.app.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.common.require.RequireFragment;
import com.rallevel.faceteach.app.common.vote.VoteResultFragment;
import com.rallevel.faceteach.app.other.student.BeanStuExamBase;
import com.rallevel.faceteach.app.other.student.ExamRecordActivity;
import com.rallevel.faceteach.app.student.ask.AskDetailsActivity;
import com.rallevel.faceteach.app.student.ask.AskResultActivity;
import com.rallevel.faceteach.app.student.brainstorm.BrainstormResultActivity;
import com.rallevel.faceteach.app.student.brainstorm.reply.ReplyStormFragment;
import com.rallevel.faceteach.app.student.discuss.discussreply.DiscussReplyFragment;
import com.rallevel.faceteach.app.student.exam.answerexam.AnswerExamFragment;
import com.rallevel.faceteach.app.student.exam.examreport.ExamReportFragment;
import com.rallevel.faceteach.app.student.grouppk.GroupPKActivity;
import com.rallevel.faceteach.app.student.other.EvaluationActivity;
import com.rallevel.faceteach.app.student.other.PerforStuActivity;
import com.rallevel.faceteach.app.student.other.SelfEvaluationActivity;
import com.rallevel.faceteach.app.student.questionnaire.QuestionnaireActivity;
import com.rallevel.faceteach.app.student.sign.SignDetailActivity;
import com.rallevel.faceteach.app.student.sign.SignResultActivity;
import com.rallevel.faceteach.app.student.vote.StuAttendVoteFragment;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.bean.BeanStuFaceTeachBase;
import com.rallevel.faceteach.bean.BeanStuListHomeworkBase;
import com.rallevel.faceteach.bean.BeanZjyCellInfoBase;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.List;

/**
 * Serves as both the MVP view the presenter calls back and the adapter's item click listener, so
 * every list tap arrives in onItemClick.
 */
public class LessonTeachFragment extends BaseMvpFragment<LessonTeachPresenter> implements LessonTeachContract.View, BaseAdapter.OnItemClickListener {
    /**
     * Argument key for the lesson-type int that becomes mLessonType; it is also the second value
     * sent with every list request.
     */
    public static final String REAL_STATE = "ZJY_REAL_STATE";
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Lesson passed in through arguments. Its id, course open id and open class id drive each list
     * request and are copied onto tapped entries, so it must be set before initView's refresh or
     * onResume runs.
     */
    private BeanStuFaceTeachBase.BeanStuFaceTeach mBeanStuFaceTeach;
    /**
     * Working copy of the tapped entry's viewAnswer, refreshed on each questionnaire or quiz tap
     * before it is compared.
     */
    private int viewAnwer;
    /**
     * Working copy of the tapped entry's isAttend, refreshed together with viewAnwer.
     */
    private int isAttend;
    /**
     * Last tapped entry. It is mutated with the lesson ids and then handed to whichever screen its
     * type selects.
     */
    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;
    private LessonTeachAdapter mAdapter;
    /**
     * Stays 0 when no arguments were supplied; the value 3 makes StuFaceActivityListSuccess append
     * extra entries.
     */
    private int mLessonType = 0;

    /**
     * Builds the fragment with both arguments that onCreate reads back, the lesson type under
     * REAL_STATE and the lesson under the bean's TAG key.
     */
    public static LessonTeachFragment newInstance(int realState, BeanStuFaceTeachBase.BeanStuFaceTeach beanStuFaceTeach) {
        LessonTeachFragment fragment = new LessonTeachFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(REAL_STATE, realState);
        bundle.putParcelable(BeanStuFaceTeachBase.BeanStuFaceTeach.TAG, beanStuFaceTeach);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void StuFaceActivityListSuccess(BeanStuClassActivityBase beanStuClassActivityBase) {
        // For lesson type 3, three local entries are appended after the server's entries. They
        // carry only a data type, and onItemClick routes those types to the performance,
        // evaluation and self-summary screens. Their ids are filled from the lesson at tap time.
        if (mLessonType == 3) {
            List<BeanStuClassActivityBase.BeanStuClassActivity> dataList = beanStuClassActivityBase.getDataList();
            BeanStuClassActivityBase.BeanStuClassActivity activity = new BeanStuClassActivityBase.BeanStuClassActivity();
            activity.setDataType("课堂表现");
            dataList.add(activity);
            BeanStuClassActivityBase.BeanStuClassActivity activity1 = new BeanStuClassActivityBase.BeanStuClassActivity();
            activity1.setDataType("课堂评价");
            dataList.add(activity1);
            BeanStuClassActivityBase.BeanStuClassActivity activity2 = new BeanStuClassActivityBase.BeanStuClassActivity();
            activity2.setDataType("自我总结");
            dataList.add(activity2);
        }
        // Replaces the whole adapter contents; an empty list shows the empty view registered in
        // initView.
        mAdapter.setNewData(beanStuClassActivityBase.getDataList());
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LessonTeachPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (getArguments() != null) {
            // Both values are read only when arguments exist, so a fragment built without
            // newInstance keeps a null lesson and type 0.
            mBeanStuFaceTeach = arguments.getParcelable(BeanStuFaceTeachBase.BeanStuFaceTeach.TAG);
            mLessonType = arguments.getInt(REAL_STATE);
        }
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Pull-to-refresh does not fetch directly; it reuses the same loading path as onResume.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Starts with no data; the list is supplied later by StuFaceActivityListSuccess.
        mAdapter = new LessonTeachAdapter(R.layout.faceteach_item_stu, null);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Shown whenever the adapter holds no entries, including after a reload that returns an
        // empty list.
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);

    }

    @Override
    protected boolean autoLoading() {
        return false;
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View childView, int position) {
        // A null entry, for example a tap on a position without data, ends the click with no
        // effect.
        mBeanStuClassActivity = (BeanStuClassActivityBase.BeanStuClassActivity) adapter.getItem(position);
        if (mBeanStuClassActivity == null) return;
        // The lesson id goes into activityId, and the pre-class and after-class branches below
        // pass it on as ykt_teach_id. The course and class ids are copied so that launched screens
        // receive them with the entry.
        mBeanStuClassActivity.setActivityId(mBeanStuFaceTeach.getId());
        mBeanStuClassActivity.setCourseOpenId(mBeanStuFaceTeach.getCourseOpenId());
        mBeanStuClassActivity.setOpenClassId(mBeanStuFaceTeach.getOpenClassId());
        // Rapid repeat taps are dropped here, after the entry has already been stamped with the
        // lesson ids.
        if (!CommonUtil.isNotFastClick()) return;
        // Branches on the entry's type string; a type with no matching case does nothing.
        switch (mBeanStuClassActivity.getDataType()) {
            case "提问":
                // Ask type 3 in state 2 opens the answering screen; every other combination of ask
                // type and state opens the result screen.
                if (mBeanStuClassActivity.getAskType() == 3 && mBeanStuClassActivity.getState() == 2) {//开始回答状态
                    Intent intent = new Intent(mContext, AskDetailsActivity.class);
                    intent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                    mContext.startActivity(intent);
                } else {//结果显示页
                    Intent intent = new Intent(mContext, AskResultActivity.class);
                    intent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                    mContext.startActivity(intent);
                }
                break;

            case "投票":

                // A vote in state 2 that the student has not joined opens the voting fragment with
                // the whole entry. A joined vote, or any vote in state 3, opens the result
                // fragment with only the id. Other states do nothing.
                if (mBeanStuClassActivity.getState() == 2) {
                    if (mBeanStuClassActivity.getIsAttend() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                        startContainerActivity(StuAttendVoteFragment.class.getCanonicalName(), bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("ykt_id", mBeanStuClassActivity.getId());
                        startContainerActivity(VoteResultFragment.class.getCanonicalName(), bundle);
                    }
                } else if (mBeanStuClassActivity.getState() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ykt_id", mBeanStuClassActivity.getId());
                    startContainerActivity(VoteResultFragment.class.getCanonicalName(), bundle);
                }
                break;
            case "签到":
                // Only sign types "1" and "2" are handled. For both, a finished or already-joined
                // sign-in opens SignResultActivity with just the attend flag instead of the full
                // entry.
                if (mBeanStuClassActivity.getSignType().equals("1")) {
                    if (mBeanStuClassActivity.getState() == 2 && mBeanStuClassActivity.getIsAttend() == 0) {//未参加签到
                        Intent intent = new Intent(mContext, SignResultActivity.class);
                        intent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                        mContext.startActivity(intent);
                    } else {//签到结果页面
                        Intent intent = new Intent(mContext, SignResultActivity.class);
                        intent.putExtra("attend", mBeanStuClassActivity.getIsAttend());
                        mContext.startActivity(intent);
                    }
                } else if (mBeanStuClassActivity.getSignType().equals("2")) {
                    if (mBeanStuClassActivity.getState() == 2 && mBeanStuClassActivity.getIsAttend() == 0) {//未参加签到
                        Intent intent = new Intent(mContext, SignDetailActivity.class);
                        intent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                        mContext.startActivity(intent);
                    } else {//签到结果页面
                        Intent intent = new Intent(mContext, SignResultActivity.class);
                        intent.putExtra("attend", mBeanStuClassActivity.getIsAttend());
                        mContext.startActivity(intent);
                    }
                }
                break;
            case "讨论":
                // A discussion opens the reply fragment in every state; the state is passed as its
                // own int as well as inside the entry.
                Bundle bundle_discuss = new Bundle();
                bundle_discuss.putInt("state", mBeanStuClassActivity.getState());
                bundle_discuss.putParcelable(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                startContainerActivity(DiscussReplyFragment.class.getCanonicalName(), bundle_discuss);
                break;
            case "头脑风暴":
                // A brainstorm in state 2 opens the reply fragment and one in state 3 opens the
                // result screen; other states do nothing.
                if (mBeanStuClassActivity.getState() == 2) {
                    Bundle bundle_mind = new Bundle();
                    bundle_mind.putParcelable(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                    startContainerActivity(ReplyStormFragment.class.getCanonicalName(), bundle_mind);
                } else if (mBeanStuClassActivity.getState() == 3) {//结果页
                    Intent intent = new Intent(mContext, BrainstormResultActivity.class);
                    intent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                    mContext.startActivity(intent);
                }
                break;
            case "课件":
                // The entry id is used as the cell id. Navigation waits for the presenter's reply
                // in getCellInfoByCellIdSuccess.
                mPresenter.getCellInfoByCellId(mBeanStuClassActivity.getId(), mBeanStuClassActivity.getOpenClassId());
                break;
            case "问卷调查":
                viewAnwer = mBeanStuClassActivity.getViewAnswer();
                isAttend = mBeanStuClassActivity.getIsAttend();
                // A questionnaire in state 2 opens only if unanswered, and toasts when it is
                // answered and viewAnswer is 0. An answered one with any other viewAnswer, such as
                // 1, does nothing. State 3 always toasts.
                switch (mBeanStuClassActivity.getState()) {
                    case 2://问卷进行中
                        if (isAttend == 0) {//未作答
                            Intent intent = new Intent(mContext, QuestionnaireActivity.class);
                            intent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                            mContext.startActivity(intent);
                        } else if (isAttend == 1 && viewAnwer == 0) {//不允许查看
                            ToastUtil.showLong("该问卷您已经作答！");
                        }
                        break;
                    case 3://问卷已结束
                        ToastUtil.showLong("该问卷已结束");
                        break;
                }
                break;
            case "作业":
                // The homework bean mixes course and class ids from the lesson with title, id,
                // type and term time from the entry, then travels as Gson JSON.
                BeanStuListHomeworkBase.BeanStuListHomework beanStuListHomework = new BeanStuListHomeworkBase.BeanStuListHomework();
                beanStuListHomework.setTitle(mBeanStuClassActivity.getTitle());
                beanStuListHomework.setCourseOpenId(mBeanStuFaceTeach.getCourseOpenId());
                beanStuListHomework.setOpenClassId(mBeanStuFaceTeach.getOpenClassId());
                beanStuListHomework.setHomeworkId(mBeanStuClassActivity.getId());
                beanStuListHomework.setHomeworkType(mBeanStuClassActivity.getHkOrExamType());
                beanStuListHomework.setHomeworkTermTimeId(mBeanStuClassActivity.getTermTimeId());
                // Homework types 1 and 4 open the web page with data type 18, type 2 only shows a
                // message, and any other type does nothing.
                if (mBeanStuClassActivity.getHkOrExamType() == 1 || mBeanStuClassActivity.getHkOrExamType() == 4) {
                    ARouter.getInstance()
                            .build("/web_center/WebCenterActivity")
                            .withInt("ykt_data_type", 18)
                            .withString("ykt_bundle_data", new Gson().toJson(beanStuListHomework))
                            .navigation();
                } else if (mBeanStuClassActivity.getHkOrExamType() == 2) {
                    showMessage("此作业由老师直接登分，无需在程序中作答");
                }
                break;
            case "考试":
                // Collects exam fields from the entry and the lesson; the checks below read the
                // copied values.
                BeanStuExamBase.BeanStuExam beanStuExam = new BeanStuExamBase.BeanStuExam();
                beanStuExam.setExamType(mBeanStuClassActivity.getHkOrExamType());
                beanStuExam.setOpenClassId(mBeanStuFaceTeach.getOpenClassId());
                beanStuExam.setCourseOpenId(mBeanStuFaceTeach.getCourseOpenId());
                beanStuExam.setExamId(mBeanStuClassActivity.getId());
                beanStuExam.setExamTermTimeId(mBeanStuClassActivity.getTermTimeId());
                beanStuExam.setExamStuId(mBeanStuClassActivity.getExamStuId());
                beanStuExam.setTitle(mBeanStuClassActivity.getTitle());
                beanStuExam.setIsPreview(mBeanStuClassActivity.getIsPreview());
                beanStuExam.setFixedPublishTime(mBeanStuClassActivity.getFixedPublishTime());
                beanStuExam.setIsAnswerOrPreview(mBeanStuClassActivity.getIsAnswerOrPreview());
                // For exam type 1, isAnswerOrPreview 2 opens the exam route with JSON. A value of
                // 3 opens the record screen when isPreview is 1, or reports the publish time when
                // isPreview is 0. A value of 1 reports that answering is unavailable. Exam type 2
                // only shows a message.
                if (beanStuExam.getExamType() == 1) {
                    if (beanStuExam.getIsAnswerOrPreview() == 2) {//可以作答
                        ARouter.getInstance()
                                .build("/web_center/ExamDoActivity")
                                .withString("ykt_bundle_data", new Gson().toJson(beanStuExam))
                                .navigation();
                    } else if (beanStuExam.getIsAnswerOrPreview() == 3) {//可以查看
                        if (beanStuExam.getIsPreview() == 1) {
                            Intent intent = new Intent(mContext, ExamRecordActivity.class);
                            intent.putExtra("ykt_bundle_data", beanStuExam);
                            mContext.startActivity(intent);
                        } else if (mBeanStuClassActivity.getIsPreview() == 0) {
                            showMessage("请在" + mBeanStuClassActivity.getFixedPublishTime() + "后查看");
                        }
                    } else if (beanStuExam.getIsAnswerOrPreview() == 1) {//不可作答
                        showMessage("暂时无法作答");
                    }
                } else if (beanStuExam.getExamType() == 2) {
                    showMessage("此考试由老师直接登分，无需在程序中作答");
                }
                break;
            case "测验":
                viewAnwer = mBeanStuClassActivity.getViewAnswer();
                isAttend = mBeanStuClassActivity.getIsAttend();
                // For a quiz in state 2, an unanswered quiz opens the answer fragment, and an
                // answered one with viewAnswer 1 opens the report. Otherwise viewAnswer 2 or 3
                // shows a hint. For example, isAttend 1 with viewAnswer 0 does nothing.
                switch (mBeanStuClassActivity.getState()) {
                    case 2: //测验进行中
                        if (isAttend == 0) {//未作答
                            Bundle bundle1 = new Bundle();
                            bundle1.putParcelable(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                            startContainerActivity(AnswerExamFragment.class.getCanonicalName(), bundle1);
                        } else if (isAttend == 1 && viewAnwer == 1) {//已作答
                            Bundle bundle = new Bundle();
                            bundle.putString("ykt_id", mBeanStuClassActivity.getId());
                            bundle.putString("ykt_course_open_id", mBeanStuClassActivity.getCourseOpenId());
                            startContainerActivity(ExamReportFragment.class.getCanonicalName(), bundle);
                        } else if (viewAnwer == 2) {
                            ToastUtil.showShort(mContext.getString(R.string.test_preview_hint1));
                        } else if (viewAnwer == 3) {
                            ToastUtil.showShort(mContext.getString(R.string.test_preview_hint2));
                        }
                        break;
                    case 3: //测验已结束
                        // For a finished quiz with viewAnswer other than 3, an attended quiz opens
                        // the report and an unattended one shows a message. Every other case,
                        // including viewAnswer 3 or an isAttend outside 0 and 1, shows the second
                        // hint.
                        if (viewAnwer != 3 && isAttend == 1) {//可以查看测验报告
                            Bundle bundle = new Bundle();
                            bundle.putString("ykt_id", mBeanStuClassActivity.getId());
                            bundle.putString("ykt_course_open_id", mBeanStuClassActivity.getCourseOpenId());
                            startContainerActivity(ExamReportFragment.class.getCanonicalName(), bundle);
                        } else if (isAttend == 0 && viewAnwer != 3) {//未参加此次测验
                            showMessage("您未参加此次测验");
                        } else {
                            showMessage(mContext.getString(R.string.test_preview_hint2));
                        }
                        break;
                }
                break;
            case "小组PK":
                // A group PK entry always opens its screen with the full entry, whatever its
                // state.
                Intent intent = new Intent(mContext, GroupPKActivity.class);
                intent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                mContext.startActivity(intent);
                break;
            // This type and the next two match the local entries appended for lesson type 3, so
            // here they only carry the lesson ids stamped at tap time.
            case "课堂评价":
                Intent evaluationIntent = new Intent(mContext, EvaluationActivity.class);
                evaluationIntent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                mContext.startActivity(evaluationIntent);
                break;
            case "自我总结":
                Intent selfEvalutionIntent = new Intent(mContext, SelfEvaluationActivity.class);
                selfEvalutionIntent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                mContext.startActivity(selfEvalutionIntent);
                break;
            case "课堂表现":
                Intent perforStuIntent = new Intent(mContext, PerforStuActivity.class);
                perforStuIntent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
                mContext.startActivity(perforStuIntent);
                break;
            case "课前要求":
                // Pre-class requirements and after-class arrangements share RequireFragment and
                // differ only in classState, "1" here and "3" below.
                Bundle bundle1 = new Bundle();
                bundle1.putString("ykt_open_class_id", mBeanStuClassActivity.getOpenClassId());
                bundle1.putString("ykt_teach_id", mBeanStuClassActivity.getActivityId());
                bundle1.putString("classState", "1");
                startContainerActivity(RequireFragment.class.getCanonicalName(), bundle1);
                break;
            case "课后安排":
                Bundle bundle2 = new Bundle();
                bundle2.putString("ykt_open_class_id", mBeanStuClassActivity.getOpenClassId());
                bundle2.putString("ykt_teach_id", mBeanStuClassActivity.getActivityId());
                bundle2.putString("classState", "3");
                startContainerActivity(RequireFragment.class.getCanonicalName(), bundle2);
                break;
        }
    }


    @Override
    public void getCellInfoByCellIdSuccess(BeanZjyCellInfoBase beanZjyCellInfoBase) {
        BeanResource beanResource = null;
        // Cell types 2 and 3 get a new resource built from the cell's own fields. Every other type
        // must parse its resourceUrl as BeanResource JSON.
        if (beanZjyCellInfoBase.getCellInfo().getCellType() == 3 || beanZjyCellInfoBase.getCellInfo().getCellType() == 2) {
            beanResource = new BeanResource();
            // An empty cell name leaves the resource's default title untouched.
            if (!TextUtils.isEmpty(beanZjyCellInfoBase.getCellInfo().getCellName())) {
                beanResource.setTitle(beanZjyCellInfoBase.getCellInfo().getCellName());
            }
            beanResource.setCellId(beanZjyCellInfoBase.getCellInfo().getCellId());
            beanResource.setStuCellPicCount(beanZjyCellInfoBase.getCellInfo().getStuCellPicCount());
            beanResource.setStuCellViewTime(beanZjyCellInfoBase.getCellInfo().getStuCellViewTime());
        } else {
            // Gson returns null for a null or empty string, and that case shows a message and
            // stops here without navigating.
            beanResource = new Gson().fromJson(beanZjyCellInfoBase.getCellInfo().getResourceUrl(), BeanResource.class);
            if (null == beanResource) {
                showMessage("该课件暂不支持，请从网页端查看！");
                return;
            }
            beanResource.setTitle(beanZjyCellInfoBase.getCellInfo().getCellName());
            beanResource.setCellId(beanZjyCellInfoBase.getCellInfo().getCellId());
            beanResource.setStuCellPicCount(beanZjyCellInfoBase.getCellInfo().getStuCellPicCount());
            beanResource.setStuCellViewTime(beanZjyCellInfoBase.getCellInfo().getStuCellViewTime());
            beanResource.setStuStudyNewlyPicNum(beanZjyCellInfoBase.getCellInfo().getStuStudyNewlyPicNum());
            beanResource.setStuStudyNewlyTime(beanZjyCellInfoBase.getCellInfo().getStuStudyNewlyTime());
        }
        // These fields are set on both paths, and the type is fixed to 1 for every resource opened
        // from this screen.
        beanResource.setCategory(beanZjyCellInfoBase.getCellInfo().getCategoryName());
        beanResource.setType(1);
        beanResource.setAllowDownLoad(beanZjyCellInfoBase.getCellInfo().isAllowDownLoad());
        beanResource.setToken(beanZjyCellInfoBase.getCellInfo().getToken());
        beanResource.setCellLogId(beanZjyCellInfoBase.getCellInfo().getCellLogId());
        beanResource.setIsNeedUpdate(beanZjyCellInfoBase.getCellInfo().getIsNeedUpdate());
        // The resource travels as JSON along with the lesson's class and course ids, which come
        // from the lesson rather than from the cell.
        ARouter.getInstance()
                .build("/resource_center/ZjyStudentResourceActivity")
                .withString(BeanResource.TAG, new Gson().toJson(beanResource))
                .withString("ykt_open_class_id", mBeanStuFaceTeach.getOpenClassId())
                .withString("ykt_course_open_id", mBeanStuFaceTeach.getCourseOpenId())
                .navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, so states changed in a screen the user just left are
        // shown on return.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is cleared first so that any non-loading page type leaves it off; only the
        // loading case turns it back on.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                // Requests the list with the lesson id, lesson type and class id;
                // mBeanStuFaceTeach must be non-null, so the fragment needs newInstance arguments.
                mPresenter.getStuFaceActivityList(mBeanStuFaceTeach.getId(), mLessonType, mBeanStuFaceTeach.getOpenClassId());
                break;
        }
    }
}
