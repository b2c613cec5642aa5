/*
 * Gesture sign-in screen: it sets the gesture string from the class activity in the intent as the
 * lock's answer. When the drawn pattern matches, it opens SignResultActivity with the same
 * activity and closes itself; a wrong pattern only shows a toast.
 */
package com.rallevel.faceteach.app.student.sign;

import android.content.Intent;
import android.os.Bundle;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.utils.gesturelock.GestureLockViewGroup;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

public class SignDetailActivity extends BaseActivity {
    private GestureLockViewGroup mGestureLock;
    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;

    /**
     * The intent carries only the activity, with no "attend" extra, so SignResultActivity reads -1
     * and sends the sign request itself. finish() keeps this screen off the back stack once the
     * gesture is accepted.
     */
    private void saveSignInfo(boolean isAttend) {

        Intent intent = new Intent(this, SignResultActivity.class);
        intent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, mBeanStuClassActivity);
        startActivity(intent);
        finish();
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("手势签到");
    }

    @Override
    public void initView() {
        // Must run before setAnswer below, which reads the gesture from this bean.
        mBeanStuClassActivity = getIntent().getParcelableExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
        mGestureLock = (GestureLockViewGroup) findViewById(R.id.id_gestureLockViewGroup);
        mGestureLock.setAnswer(int2IntArray(mBeanStuClassActivity.getGesture()));
        mGestureLock.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
            @Override
            public void onBlockSelected(int cId) {
            }

            @Override
            // 手势事件处理
            public void onGestureEvent(boolean matched) {
                if (matched) {
                    saveSignInfo(true);
                } else {
                    ToastUtil.showShort("手势错误");
                }
            }

            @Override
            public void onUnmatchedExceedBoundary() {
            }
        });
    }

    /**
     * Turns each character into its digit, e.g. "1475" gives {1, 4, 7, 5}; an empty string gives
     * an empty array, and a non-digit character makes parseInt throw NumberFormatException.
     */
    public int[] int2IntArray(String str) {
        char[] chars = str.toCharArray();
        int[] ints = new int[chars.length];
        for (int i = 0; i < chars.length; i++) {
            ints[i] = Integer.parseInt(String.valueOf(chars[i]));
        }
        return ints;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up the lock view.
        setContentView(R.layout.activity_sign_detail_stu);

        initTopView();
        initView();
    }

}
