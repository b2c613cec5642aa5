/*
 * Serves as the teacher's in-lesson screen for one lesson: each clickable entry opens a feature
 * screen for that lesson, and a "more" popup adds a whiteboard, photo picking or shooting, and
 * student performance. onViewClicked dispatches clicks by view id, and mClickListener handles
 * popup picks. onRequestPermissionsResult continues a camera launch once permission is granted.
 * onActivityResult turns a returned photo into a blackboard route that carries the image path. The
 * lesson comes in through newInstance and the arguments and is handed on to the feature screens.
 */
package com.rallevel.faceteach.app.teacher;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.teacher.ask.AskListFragment;
import com.rallevel.faceteach.app.teacher.brainstorm.BrainStormListFragment;
import com.rallevel.faceteach.app.teacher.courseware.FaceCellActivity;
import com.rallevel.faceteach.app.teacher.discuss.DiscussListFragment;
import com.rallevel.faceteach.app.teacher.exam.FaceExamActivity;
import com.rallevel.faceteach.app.teacher.group.GroupPkListActivity;
import com.rallevel.faceteach.app.teacher.homework.FaceHomeworkActivity;
import com.rallevel.faceteach.app.teacher.other.StuPerformanceActivity;
import com.rallevel.faceteach.app.teacher.questionnaire.QuestionnaireActivity;
import com.rallevel.faceteach.app.teacher.sign.SignListFragment;
import com.rallevel.faceteach.app.teacher.test.TestListFragment;
import com.rallevel.faceteach.app.teacher.vote.VoteListFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.resourcecenter.widget.PpwSelectMoreFaceActive;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.base.BaseFragment;

public class InLessonFragment extends BaseFragment {

    /**
     * Set in onCreate from the arguments; it is null when none were given, and then the
     * intent-based entries below open nothing.
     */
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mZjyFaceTeach;


    /**
     * Built on the first "more" click and reused after that; onDestroyView dismisses it and clears
     * this field, so the next view builds a fresh one.
     */
    private PpwSelectMoreFaceActive mSelectMoreFaceActive;
    /**
     * Request code for the camera permission asked for in the popup's camera entry; a grant under
     * this code opens the photo camera.
     */
    private static final int REQUEST_PERMISSION = 1;
    /**
     * Request code whose grant leads to the video capture in openCamera, as routed in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 2;


    /**
     * The lesson goes into the arguments bundle, which the framework keeps when the fragment is
     * recreated, and onCreate reads it back under the same TAG key.
     */
    public static InLessonFragment newInstance(BeanZjyFaceTeachBase.BeanZjyFaceTeach faceTeach) {
        Bundle args = new Bundle();
        InLessonFragment fragment = new InLessonFragment();
        args.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, faceTeach);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_lesson_in_tea;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mZjyFaceTeach = arguments.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        }
    }

    @Override
    public void initView() {
    }


    /**
     * List-style entries build a bundle and open the named fragment class through
     * startContainerActivity, passing the lesson even when it is null. Activity-style entries
     * build an intent and start it only when the lesson is non-null. Most entries add "classState"
     * "2", the same number FaceTeachFragment maps to this fragment's tab.
     */
    @OnClick({R2.id.ll_face_sign, R2.id.ll_face_discuss, R2.id.ll_face_brain_storm,
            R2.id.ll_group_pk, R2.id.ll_face_ask, R2.id.ll_face_test, R2.id.ll_face_questionnaire,
            R2.id.ll_face_vote, R2.id.ll_face_more, R2.id.ll_face_homework,
            R2.id.ll_face_exam, R2.id.ll_face_cell})
    public void onViewClicked(View view) {
        int i = view.getId();
        Bundle bundle = null;
        if (i == R.id.ll_face_sign) {
            bundle = new Bundle();
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,
                    mZjyFaceTeach);
            bundle.putString("classState", "2");
            startContainerActivity(SignListFragment.class.getCanonicalName(), bundle);

        } else if (i == R.id.ll_face_discuss) {
            bundle = new Bundle();
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,
                    mZjyFaceTeach);
            bundle.putString("classState", "2");
            startContainerActivity(DiscussListFragment.class.getCanonicalName(), bundle);

        } else if (i == R.id.ll_face_brain_storm) {
            bundle = new Bundle();
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,
                    mZjyFaceTeach);
            bundle.putString("classState", "2");
            startContainerActivity(BrainStormListFragment.class.getCanonicalName(), bundle);

        } else if (i == R.id.ll_group_pk) {
            Intent intent = new Intent(mContext, GroupPkListActivity.class);
            if (mZjyFaceTeach != null) {
                intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                intent.putExtra("classState", "2");
                startActivity(intent);
            }
        } else if (i == R.id.ll_face_ask) {
            // The ask entry passes only the lesson, without "classState".
            bundle = new Bundle();
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,
                    mZjyFaceTeach);
            startContainerActivity(AskListFragment.class.getCanonicalName(), bundle);

        } else if (i == R.id.ll_face_test) {
            bundle = new Bundle();
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,
                    mZjyFaceTeach);
            bundle.putString("classState", "2");
            startContainerActivity(TestListFragment.class.getCanonicalName(), bundle);

        } else if (i == R.id.ll_face_questionnaire) {
            Intent intent = new Intent(mContext, QuestionnaireActivity.class);
            if (mZjyFaceTeach != null) {
                intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                intent.putExtra("classState", "2");
                startActivity(intent);
            }
        } else if (i == R.id.ll_face_vote) {
            bundle = new Bundle();
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,
                    mZjyFaceTeach);
            bundle.putString("classState", "2");
            startContainerActivity(VoteListFragment.class.getCanonicalName(), bundle);

        } else if (i == R.id.ll_face_more) {
            if (mSelectMoreFaceActive == null) {
                mSelectMoreFaceActive = new PpwSelectMoreFaceActive(mContext, mClickListener);
            }
            // The popup is anchored at the bottom of the fragment's root view with zero offsets.
            mSelectMoreFaceActive.show().showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        } else if (i == R.id.ll_face_homework) {
            Intent intent = new Intent(mContext, FaceHomeworkActivity.class);
            if (mZjyFaceTeach != null) {
                intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                intent.putExtra("classState", "2");
                startActivity(intent);
            }
        } else if (i == R.id.ll_face_exam) {
            Intent intent = new Intent(mContext, FaceExamActivity.class);
            if (mZjyFaceTeach != null) {
                intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                intent.putExtra("classState", "2");
                startActivity(intent);
            }
        } else if (i == R.id.ll_face_cell) {
            Intent intent = new Intent(mContext, FaceCellActivity.class);
            if (mZjyFaceTeach != null) {
                intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                intent.putExtra("classState", "2");
                startActivity(intent);
            }
        }
    }

    // Handles the entries of the "more" popup
    PpwSelectMoreFaceActive.IOnClickListener mClickListener = position -> {
        // Inside this lambda, this is the fragment, so photo and camera results come back to
        // onActivityResult below.
        switch (position) {
            case PpwSelectMoreFaceActive.WHITEBOARD:
                // Opens the blackboard with no image; onActivityResult opens the same route with
                // "ykt_url" set.
                ARouter.getInstance().build("/faceteach/BlackBoardActivity").navigation();
                break;
            case PpwSelectMoreFaceActive.PHOTO:
                GetPhotoBySys.openSysPhotoLibSelectSingle(this);
                break;
            case PpwSelectMoreFaceActive.CAMERA:
                // There are three cases. If the permission is already granted, the camera opens at
                // once. If it was refused before and the rationale flag is set, a toast asks the
                // user to re-enable it and nothing is requested. Otherwise the system prompt is
                // shown under REQUEST_PERMISSION, and onRequestPermissionsResult opens the camera
                // on a grant.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        showToast("您已禁止相机权限，需要重新开启");
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
                    }
                } else {
                    GetPhotoBySys.openCameraSave(this);
                }
                break;
            case PpwSelectMoreFaceActive.PERFORMANCE:
                // Unlike the main entries, no "classState" is sent here, and nothing opens without
                // a lesson.
                Intent intent = new Intent(mContext, StuPerformanceActivity.class);
                if (mZjyFaceTeach != null) {
                    intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mZjyFaceTeach);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    };

    /**
     * The popup was shown against the view being destroyed, so it is dismissed and dropped here; a
     * later view creates a new popup anchored to its own root.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSelectMoreFaceActive != null) {
            mSelectMoreFaceActive.dismiss();
            mSelectMoreFaceActive = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, which the platform delivers when the request is interrupted,
        // counts as a denial. A denial does nothing further.
        switch (requestCode) {
            case REQUEST_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Started from the fragment so its onActivityResult receives the photo.
                    GetPhotoBySys.openCameraSave(this);
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Launches the system video capture through startActivityForResult with request code 200.
     */
    private void openCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(captureIntent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only GetPhotoBySys's two request codes are handled. A null or empty path, such as after a
        // cancelled pick, opens nothing; otherwise the blackboard opens with the path as
        // "ykt_url".
        if (GetPhotoBySys.OPEN_CAMERA_SUCCESS == requestCode || GetPhotoBySys.OPEN_PHOTO_LIB_SUCCESS == requestCode) {
            String path = GetPhotoBySys.getImage(getContext(), requestCode, resultCode, data);
            if (!StringUtils.isEmpty(path)) {
                ARouter.getInstance()
                        .build("/faceteach/BlackBoardActivity")
                        .withString("ykt_url", path)
                        .navigation();
            }
        }
    }
}
