/*
 * Shows the after-class screen for one face-teaching session and turns each tile tap into
 * navigation. onCreate reads the session bean that newInstance packed into the arguments and sets
 * class state 3 on it. onViewClicked then passes that same bean, usually with a "classState"
 * string, to the activity behind the tapped tile. The requirement tile instead asks RequireManager
 * for the session's requirement, and the manager answers through getRequireSuccess, which opens
 * either the creation screen or the requirement viewer. mManager is only created in initView, so
 * that tile depends on initView having run first.
 */
package com.rallevel.faceteach.app.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.common.require.RequireFragment;
import com.rallevel.faceteach.app.teacher.add_active.AddFaceActivityFragment;
import com.rallevel.faceteach.app.teacher.courseware.FaceCellActivity;
import com.rallevel.faceteach.app.teacher.evaluation.EvaluationActivity;
import com.rallevel.faceteach.app.teacher.exam.FaceExamActivity;
import com.rallevel.faceteach.app.teacher.homework.FaceHomeworkActivity;
import com.rallevel.faceteach.app.teacher.other.StuEvaluationActivity;
import com.rallevel.faceteach.app.teacher.other.StuPerformanceActivity;
import com.rallevel.faceteach.app.teacher.other.TeaProgressActivity;
import com.rallevel.faceteach.app.teacher.questionnaire.QuestionnaireActivity;
import com.rallevel.faceteach.app.teacher.required.RequireManager;
import com.rallevel.faceteach.app.teacher.required.bean.BeanRequire;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.base.BaseFragment;

public class AfterLessonFragment extends BaseFragment implements RequireManager.IRequireOperation {
    /**
     * Queries the session's requirement. It is created and given this fragment as listener in
     * initView, and stays null until then.
     */
    private RequireManager mManager;
    /**
     * Session bean read in onCreate. It stays null when the arguments lack it, which is why the
     * click branches check it before use.
     */
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mZjyFaceTeach;

    /**
     * Stores the bean under its TAG key, the same key onCreate reads. A null bean is stored as
     * null and leaves mZjyFaceTeach null.
     */
    public static AfterLessonFragment newInstance(BeanZjyFaceTeachBase.BeanZjyFaceTeach zjyFaceTeach) {
        
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, zjyFaceTeach);
        AfterLessonFragment fragment = new AfterLessonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_lesson_after_tea;
    }

    /**
     * Called by RequireManager after the getRequire(id, 2) query from the requirement tile. A null
     * result opens AddFaceActivityFragment with a retagged copy of the bean. Otherwise
     * RequireFragment gets the original bean.
     */
    @Override
    public void getRequireSuccess(BeanRequire beanRequire) {
        //没有要求，就进入新建界面，有就进入查看
        if (beanRequire == null) {
            if (mZjyFaceTeach != null) {
                // This retags a copy, so mZjyFaceTeach keeps its flexible type and class state 3
                // for every screen opened from this fragment afterwards.
                BeanZjyFaceTeachBase.BeanZjyFaceTeach faceTeach = copyFaceTeach();
                // Tags the copy with the after-class flexible type and class state 2. These are
                // the values AddFaceActivityFragment receives.
                faceTeach.setFlexibleType("课后安排");
                faceTeach.setClassState(2);
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, faceTeach);
                startContainerActivity(AddFaceActivityFragment.class.getCanonicalName(), bundle);
            }
        } else {
            // The viewer gets the session id and the open-class ids as separate strings beside the
            // bean. The class state goes in as the string "3".
            Bundle bundle = new Bundle();
            bundle.putString("ykt_teach_id", mZjyFaceTeach.getId());
            bundle.putString("ykt_open_class_id", mZjyFaceTeach.getOpenClassIds());
            bundle.putString("classState", "3");
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
            startContainerActivity(RequireFragment.class.getCanonicalName(), bundle);
        }
    }

    /**
     * Copies the bean by writing it into a Parcel and reading it back, so setters on the result do
     * not touch mZjyFaceTeach. The copy holds whatever the bean's Parcelable writing includes. It
     * is only called after mZjyFaceTeach was checked for null.
     */
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach copyFaceTeach() {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(mZjyFaceTeach, 0);
            // Writing leaves the position at the end of the data. Without rewinding to 0, the read
            // would not see the bean just written.
            parcel.setDataPosition(0);
            // The class loader lets the Parcel resolve the bean class whose name was written ahead
            // of its fields.
            return parcel.readParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.class.getClassLoader());
        } finally {
            // Returns the Parcel to the pool even when the read throws. The returned copy no
            // longer depends on it.
            parcel.recycle();
        }
    }

    @Override
    public void initView() {
        // Registering this fragment is what routes the results of getRequire to getRequireSuccess.
        mManager = new RequireManager(getActivity());
        mManager.setRequireListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was not built through newInstance. mZjyFaceTeach
        // then stays null, and the taps either do nothing or show the toast.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mZjyFaceTeach = arguments.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
            if (mZjyFaceTeach != null) {
                // Every intent and bundle built from mZjyFaceTeach afterwards carries class state
                // 3. The only exception is the copy retagged in getRequireSuccess.
                mZjyFaceTeach.setClassState(3);
            }
        }
    }

    /**
     * Dispatches on the tapped view's id. Homework, exam, courseware and questionnaire send
     * "classState" "3", and student evaluation sends "2". Progress sends the end time instead,
     * while comment and performance send only the bean. Homework, exam, courseware and the
     * requirement tile ignore the tap when the bean is null; the other branches show a
     * network-error toast.
     */
    @OnClick({R.id.ll_face_homework, R.id.ll_face_exam, R.id.ll_face_cell, R.id.ll_face_require, R.id.ll_comment, R.id.ll_progress, R.id.ll_performed,R.id.ll_face_stu_evaluation,R.id.ll_face_questionnaire})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_face_homework) {
            Intent intent = new Intent(mContext, FaceHomeworkActivity.class);
            if (mZjyFaceTeach != null) {
                intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                intent.putExtra("classState", "3");
                startActivity(intent);
            }
        } else if (id == R.id.ll_face_exam) {
            Intent intentFace = new Intent(mContext, FaceExamActivity.class);
            if (mZjyFaceTeach != null) {
                intentFace.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                intentFace.putExtra("classState", "3");
                startActivity(intentFace);
            }
        } else if (id == R.id.ll_face_cell) {
            Intent intentCell = new Intent(mContext, FaceCellActivity.class);
            if (mZjyFaceTeach != null) {
                intentCell.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                intentCell.putExtra("classState", "3");
                startActivity(intentCell);
            }
        } else if (id == R.id.ll_face_require) {
            if (mZjyFaceTeach != null) {
                // This screen passes 2 where the before-class screen passes 1. The answer comes
                // back asynchronously through getRequireSuccess, not as a return value.
                mManager.getRequire(mZjyFaceTeach.getId(), 2);
            }
        } else if (id == R.id.ll_comment) {
            Intent evaluationIntent = new Intent(mContext, EvaluationActivity.class);
            if (mZjyFaceTeach != null) {
                evaluationIntent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                startActivity(evaluationIntent);
            }else{
                showToast("网络异常！请稍候尝试");
            }
        } else if (id == R.id.ll_progress) {
            Intent progressIntent = new Intent(mContext, TeaProgressActivity.class);
            if (mZjyFaceTeach != null) {
                progressIntent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                // TeaProgressActivity gets the end time as its own extra, in addition to the bean.
                progressIntent.putExtra("endTime", mZjyFaceTeach.getEndTime());
                startActivity(progressIntent);
            }else{
                showToast("网络异常！请稍候尝试");
            }
        } else if (id == R.id.ll_performed) {
            Intent performanceIntent = new Intent(mContext, StuPerformanceActivity.class);
            if (mZjyFaceTeach != null) {
                performanceIntent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                startActivity(performanceIntent);
            }else{
                showToast("网络异常！请稍候尝试");
            }
        } else if (id == R.id.ll_face_stu_evaluation) {
            Intent stuEvaluationIntent = new Intent(mContext, StuEvaluationActivity.class);
            if (mZjyFaceTeach != null) {
                stuEvaluationIntent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                stuEvaluationIntent.putExtra("classState", "2");
                startActivity(stuEvaluationIntent);
            }else{
                showToast("网络异常！请稍候尝试");
            }
        } else if (id == R.id.ll_face_questionnaire) {
            Intent questionIntent = new Intent(mContext, QuestionnaireActivity.class);
            if (mZjyFaceTeach != null) {
                questionIntent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                questionIntent.putExtra("classState", "3");
                startActivity(questionIntent);
            }else{
                showToast("网络异常！请稍候尝试");
            }
        }
    }
}
