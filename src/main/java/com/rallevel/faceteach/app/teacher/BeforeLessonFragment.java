/*
 * Shows the before-class screen for one face-teaching session and maps each tile tap to the screen
 * for that activity type. onCreate reads the session bean written by newInstance and sets class
 * state 1 on it. onViewClicked hands that bean, with "classState" "1", either to a list fragment
 * inside a container activity or to a dedicated activity. The requirement tile queries
 * RequireManager, whose answer reaches getRequireSuccess and opens either the creation screen or
 * the requirement viewer. mManager exists only after initView, so that tile depends on initView
 * having run.
 */
package com.rallevel.faceteach.app.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.common.require.RequireFragment;
import com.rallevel.faceteach.app.teacher.add_active.AddFaceActivityFragment;
import com.rallevel.faceteach.app.teacher.courseware.FaceCellActivity;
import com.rallevel.faceteach.app.teacher.discuss.DiscussListFragment;
import com.rallevel.faceteach.app.teacher.exam.FaceExamActivity;
import com.rallevel.faceteach.app.teacher.homework.FaceHomeworkActivity;
import com.rallevel.faceteach.app.teacher.questionnaire.QuestionnaireActivity;
import com.rallevel.faceteach.app.teacher.required.RequireManager;
import com.rallevel.faceteach.app.teacher.required.bean.BeanRequire;
import com.rallevel.faceteach.app.teacher.test.TestListFragment;
import com.rallevel.faceteach.app.teacher.vote.VoteListFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.base.BaseFragment;

public class BeforeLessonFragment extends BaseFragment implements RequireManager.IRequireOperation {
    /**
     * Created in initView with this fragment as its listener. Until then it is null.
     */
    private RequireManager mManager;
    /**
     * Session bean read in onCreate. It is also modified in place by getRequireSuccess, so later
     * taps see those changes.
     */
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mZjyFaceTeach;

    /**
     * Stores the bean under the TAG key that onCreate reads back. A null bean leaves mZjyFaceTeach
     * null.
     */
    public static BeforeLessonFragment newInstance(BeanZjyFaceTeachBase.BeanZjyFaceTeach zjyFaceTeach) {

        Bundle args = new Bundle();
        args.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, zjyFaceTeach);
        BeforeLessonFragment fragment = new BeforeLessonFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_lesson_before_tea;
    }

    /**
     * Discussion, test and vote put the bean straight into a bundle for a list fragment opened
     * through startContainerActivity. Homework, exam, courseware and questionnaire start their
     * activity only when the bean is non-null and ignore the tap otherwise. Every branch sends
     * "classState" "1".
     */
    @OnClick({R2.id.ll_face_discuss,R2.id.ll_face_test,R2.id.ll_face_vote,R2.id.ll_face_require, R2.id.ll_face_homework, R2.id.ll_face_exam, R2.id.ll_face_cell,R2.id.ll_face_questionnaire})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_face_discuss) {
            Bundle discussBundle = new Bundle();
            discussBundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
            discussBundle.putString("classState", "1");
            startContainerActivity(DiscussListFragment.class.getCanonicalName(), discussBundle);
        } else if (id == R.id.ll_face_test) {
            Bundle testBundle = new Bundle();
            testBundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
            testBundle.putString("classState", "1");
            startContainerActivity(TestListFragment.class.getCanonicalName(), testBundle);
        } else if (id == R.id.ll_face_vote) {
            Bundle voteBundle = new Bundle();
            voteBundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
            voteBundle.putString("classState", "1");
            startContainerActivity(VoteListFragment.class.getCanonicalName(), voteBundle);
        } else if (id == R.id.ll_face_homework) {
            Intent intent = new Intent(mContext, FaceHomeworkActivity.class);
            if (mZjyFaceTeach != null) {
                intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                intent.putExtra("classState", "1");
                startActivity(intent);
            }
        } else if (id == R.id.ll_face_exam) {
            Intent intentFace = new Intent(mContext, FaceExamActivity.class);
            if (mZjyFaceTeach != null) {
                intentFace.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                intentFace.putExtra("classState", "1");
                startActivity(intentFace);
            }
        } else if (id == R.id.ll_face_cell) {
            Intent intentCell = new Intent(mContext, FaceCellActivity.class);
            if (mZjyFaceTeach != null) {
                intentCell.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                intentCell.putExtra("classState", "1");
                startActivity(intentCell);
            }
        } else if (id == R.id.ll_face_require) {
            if(mZjyFaceTeach!=null){
                // This screen passes 1 where the after-class screen passes 2. The result returns
                // asynchronously through getRequireSuccess.
                mManager.getRequire(mZjyFaceTeach.getId(),1);
            }
        } else if (id == R.id.ll_face_questionnaire) {
            Intent questionIntent = new Intent(mContext, QuestionnaireActivity.class);
            if (mZjyFaceTeach != null) {
                questionIntent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                questionIntent.putExtra("classState", "1");
                startActivity(questionIntent);
            }
        }
    }

    /**
     * RequireManager callback for the query started by the requirement tile. A null requirement
     * leads to creation; any other value leads to the viewer.
     */
    @Override
    public void getRequireSuccess(BeanRequire beanRequire) {
        //没有要求，就进入新建界面，有就进入查看
        if (beanRequire == null) {
            if (mZjyFaceTeach != null) {
                // Sets the before-class flexible type on mZjyFaceTeach itself, not on a copy.
                // Every screen opened from this fragment afterwards receives that flexible type
                // too. Class state 1 is the value onCreate already set.
                mZjyFaceTeach.setFlexibleType("课前要求");
                mZjyFaceTeach.setClassState(1);
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                startContainerActivity(AddFaceActivityFragment.class.getCanonicalName(), bundle);
            }
        } else {
            // The viewer gets the session and open-class ids as strings beside the bean, with the
            // class state as the string "1".
            Bundle bundle = new Bundle();
            bundle.putString("ykt_teach_id", mZjyFaceTeach.getId());
            bundle.putString("ykt_open_class_id", mZjyFaceTeach.getOpenClassIds());
            bundle.putString("classState", "1");
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
            startContainerActivity(RequireFragment.class.getCanonicalName(), bundle);
        }
    }

    @Override
    public void initView() {
        // Registering this fragment is what routes the results of getRequire back to
        // getRequireSuccess.
        mManager = new RequireManager(getActivity());
        mManager.setRequireListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mZjyFaceTeach = arguments.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
            if (mZjyFaceTeach != null) {
                // From here on, every bundle and intent built from mZjyFaceTeach carries class
                // state 1 unless something changes it later.
                mZjyFaceTeach.setClassState(1);
            }
        }
    }
}
