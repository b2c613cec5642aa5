/*
 * Shows a small dialog-style screen for a push message that arrives as a PushEntity Intent extra.
 * onCreate parses the entity's JSON data string into its DataJson object. The view setup then
 * picks an icon, and for some types a label, from the data's type, and copies selected push fields
 * into a BeanStuClassActivity. Confirm serializes that item to JSON and routes it, together with
 * the type, to another screen through ARouter; cancel just closes the dialog. The screen finishes
 * itself whenever it pauses, so it never stays behind other screens.
 */
package com.seltavex.ykt.notice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.seltavex.compentservice.bean.PushEntity;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.ykt.R;

public class SimpleDialogActivity extends BaseActivity {

    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.icon)
    ImageView mIcon;
    private PushEntity mMessageEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key is the canonical name of the PushEntity class, so the sender has to use
        // that same key.
        mMessageEntity = getIntent().getParcelableExtra(PushEntity.class.getCanonicalName());
        Gson gson = new Gson();
        PushEntity.DataJson dataJson = gson.fromJson(mMessageEntity.getDataJson(), PushEntity.DataJson.class);
        // setData must run before initView and initBean, because both read their values through
        // getData().
        mMessageEntity.setData(dataJson);
        setContentView(R.layout.app_activity_dialog);
        // Binding has to follow setContentView, because it looks up views in the inflated layout
        // and fails if they are absent.
        ButterKnife.bind(this);
        initView();
        initBean();
    }

    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;

    /**
     * Only the id, gesture, creator, course and class ids, activity id, title and class state are
     * set. Every other field keeps its default of 0 or null, and Gson leaves null strings out of
     * the JSON by default.
     */
    private void initBean() {
        mBeanStuClassActivity = new BeanStuClassActivityBase.BeanStuClassActivity();
        mBeanStuClassActivity.setId(mMessageEntity.getData().getTypeId());
        mBeanStuClassActivity.setGesture(mMessageEntity.getData().getGesture());
        mBeanStuClassActivity.setCreatorId(mMessageEntity.getData().getCreatorId());
        mBeanStuClassActivity.setCourseOpenId(mMessageEntity.getCourseOpenId());
        mBeanStuClassActivity.setOpenClassId(mMessageEntity.getOpenClassId());
        mBeanStuClassActivity.setActivityId(mMessageEntity.getActivityId());
        mBeanStuClassActivity.setTitle(mMessageEntity.getTitle());
        mBeanStuClassActivity.setClassSate(mMessageEntity.getData().getClassState());
    }

    @Override
    public void initView() {
        if (mMessageEntity == null) {
            return;
        }
        mContent.setText(Html.fromHtml(mMessageEntity.getData().getContent()));
        // A type outside 1–9 matches no case, so the icon and confirm label stay as the layout
        // defines them.
        switch (mMessageEntity.getData().getType()) {
            case 1:
                //sign
                mIcon.setImageResource(R.drawable.app_ic_svg_active_sign);
                break;
            case 2:
                //question
                mIcon.setImageResource(R.drawable.app_ic_svg_active_question);
                break;
            case 3:
                //Discussion
                mIcon.setImageResource(R.drawable.app_ic_svg_active_discussion);
                break;
            case 4:
                //brainstorming
                mIcon.setImageResource(R.drawable.app_ic_svg_active_brian_storm);
                break;
            case 5:
                //test
                mIcon.setImageResource(R.drawable.app_ic_svg_active_test);
                break;
            case 6:
                //vote
                mIcon.setImageResource(R.drawable.app_ic_svg_active_vote);
                break;
            case 7:
                //questionnaire
                mIcon.setImageResource(R.drawable.app_ic_svg_active_questionnaire);
                break;
            // Types 8 and 9 share one icon and also replace the confirm button's text.
            case 8:
            case 9:
                mIcon.setImageResource(R.drawable.app_ic_svg_active_require);
                mConfirm.setText("查看");
                break;
        }
    }

    @OnClick({R.id.confirm, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                jumpAction();
                break;

            case R.id.cancel:
                onBackPressed();
                break;
        }
    }

    private void jumpAction() {
        // The route path and both extra keys are plain strings, so the destination must register
        // and read them under exactly these names. The item travels as a JSON string rather than
        // as a Parcelable.
        ARouter.getInstance().build("/faceteach/StuFaceTeachActivity")
                .withString("ykt_bundle_data", new Gson().toJson(mBeanStuClassActivity))
                .withInt("ykt_data_type", mMessageEntity.getData().getType())
                .navigation();
        // Closes the dialog after navigation starts. onPause would also finish it once the new
        // screen covers it.
        onBackPressed();
    }

    @Override
    protected void onPause() {
        // Because it finishes on every pause, the dialog is dismissed when the user leaves, when
        // another screen covers it, or when the device locks.
        super.onPause();
        finish();
    }
}
