/*
 * Lets a teacher draw a gesture pattern and passes it to the sign-in form as a digit string. The
 * lock view reports each finished pattern through returnGesture, which keeps the pattern only when
 * it has at least four points. The next button turns the stored points into a string, opens
 * AddSignFragment with sign type 2 and that string, then leaves this page.
 */
package com.rallevel.faceteach.app.teacher.sign.addsign;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase.BeanZjyFaceTeach;
import com.rallevel.faceteach.utils.gesturelock.GestureLockViewGroup_Teacher;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.List;

public class GestureSignFragment extends BaseFragment {

    public static final String TAG = "GestureSignFragment";
    private BeanZjyFaceTeach mBeanZjyFaceTeach;
    /**
     * Last accepted pattern; null until one is drawn, and reset to null when a short pattern is
     * rejected.
     */
    private List<Integer> mGestures;

    @BindView(R2.id.gesture_lock)
    GestureLockViewGroup_Teacher mGestureLock;

    /**
     * 获取手势字符串
     */
    private String getGestures() {
        // An empty result after the toast tells next() to stop.
        String ges = "";
        if (mGestures == null || mGestures.size() == 0) {
            showToast("请绘制手势");
            return ges;
        }
        // Each point id is reduced by one and appended with no separator, so [1, 2, 3, 5] becomes
        // "0124".
        for (Integer ge : mGestures) {
            ges = ges + (ge - 1);
        }
        return ges;
    }


    public static GestureSignFragment newInstance(BeanZjyFaceTeach beanZjyFaceTeach) {

        Bundle args = new Bundle();
        args.putParcelable(BeanZjyFaceTeach.TAG, beanZjyFaceTeach);
        GestureSignFragment fragment = new GestureSignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void next() {
        String gestures = getGestures();
        if (TextUtils.isEmpty(gestures)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
        // Type 2 is the value that sendGTMsg in AddSignFragment treats as a gesture sign-in.
        bundle.putInt("SignType", 2);
        bundle.putString("gestures", gestures);
        startContainerActivity(AddSignFragment.class.getCanonicalName(), bundle);
        getActivity().onBackPressed();
    }

    @Override
    public void initTopView(android.view.View topView) {
        super.initTopView(topView);
        mToolbarTitle.setText("手势签到");
    }

    @Override
    public void initView() {
        mGestureLock.setIsCheckGesture(false);
        // Only returnGesture does any work; the other callbacks are left empty.
        mGestureLock.setOnGestureLockViewListener(new GestureLockViewGroup_Teacher.OnGestureLockViewListener() {
            @Override
            public void onBlockSelected(int cId) {

            }

            @Override
            public void onGestureEvent(boolean matched) {

            }

            @Override
            public void onUnmatchedExceedBoundary() {

            }

            @Override
            public void returnGesture(List<Integer> list) {
                mGestures = list;
                // A pattern of fewer than four points is dropped and the view is reset, so next()
                // then asks for a new drawing.
                if (mGestures.size() < 4) {
                    showToast("请绘制超过最少4个连接点");
                    mGestures = null;
                    mGestureLock.resetGestureView();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeach.TAG);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.faceteach_fragment_gesture_sign;
    }


    @OnClick(R2.id.tv_next)
    public void onViewClicked(android.view.View view) {
        if (view.getId() == R.id.tv_next) {
            next();
        }
    }
}
