/*
 * Lets a teacher name and publish a new sign-in for a class activity, then hands off to the live
 * sign-in page. The activity bean, sign type and gesture string arrive as fragment arguments and
 * are cached in onCreate, and initView prefills the title from the current time. A release click
 * shows a confirmation dialog, and confirming runs StartSign, which builds the JSON request for
 * the presenter. When the presenter reports success, addSignSuccess opens InSignFragment, pushes
 * the sign-in to the screen and to the class, posts a list-refresh event and leaves this page.
 */
package com.rallevel.faceteach.app.teacher.sign.addsign;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.PushPresenter;
import com.rallevel.faceteach.app.teacher.sign.bean.BeanAddSignInfoBase;
import com.rallevel.faceteach.app.teacher.sign.insign.InSignFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase.BeanZjyFaceTeach;
import com.seltavex.compentservice.bean.PushEntity;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

public class AddSignFragment extends BaseMvpFragment<AddSignPresenter> implements AddSignContract.View {

    public static final String TAG = "AddSignFragment";

    private BeanZjyFaceTeach mBeanZjyFaceTeach;
    /**
     * Sign type read from the arguments; it stays 0 when no arguments were given, and
     * GestureSignFragment passes 2.
     */
    private int mSignType;
    /**
     * Gesture digit string built by GestureSignFragment, such as "0124"; null when the arguments
     * carry none.
     */
    private String mGestures;

    @BindView(R2.id.et_title)
    EditText mEtTitle;
    @BindView(R2.id.tv_class)
    TextView mTvClass;

    public static AddSignFragment newInstance(BeanZjyFaceTeach mBeanZjyFaceTeach, int signType, String signGesture) {

        // Stores the three values under the same keys that onCreate reads back, so the key strings
        // must stay in step between the two methods.
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
        args.putInt("SignType", signType);
        args.putString("gestures", signGesture);
        AddSignFragment fragment = new AddSignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showDialog() {
        SpannableString spanString = new SpannableString("签到马上开始，请同学们做好准备");
        // Confirming dismisses the dialog before StartSign runs, so the title check and the
        // request happen only after the teacher agrees; cancelling only dismisses it.
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(spanString)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    StartSign();
                }).setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                .show();
    }

    public void StartSign() {
        // Stops with a toast when the title is empty, so no request is sent without a CheckTitle.
        if (TextUtils.isEmpty(mEtTitle.getText().toString())) {
            showToast("请输入标题");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // Without an activity bean, ActivityId is sent as an empty string rather than left out.
        if (mBeanZjyFaceTeach != null) {
            jsonObject.addProperty("ActivityId", mBeanZjyFaceTeach.getId());
        } else {
            jsonObject.addProperty("ActivityId", "");
        }
        jsonObject.addProperty("CreatorId", Constant.getUserId());
        jsonObject.addProperty("CheckTitle", mEtTitle.getText().toString());
        jsonObject.addProperty("SourceType", 2);
        jsonObject.addProperty("SignType", mSignType);
        // When mGestures is null, Gson stores Gesture as a JSON null, and the request text
        // contains null for it.
        jsonObject.addProperty("Gesture", mGestures);

        // The result comes back asynchronously through addSignSuccess on success or showMessage on
        // a server error.
        mPresenter.addSign(jsonObject.toString());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddSignPresenter();
    }

    @Override
    public void initTopView(android.view.View topView) {
        super.initTopView(topView);
        mToolbarTitle.setText("新建签到");
    }

    @Override
    public void initView() {
        // Prefills the current time in yyyy-MM-dd HH:mm form plus a suffix, so StartSign's empty
        // check passes unless the teacher clears the field.
        mEtTitle.setText(DateTimeFormatUtil.currentDateTime("yyyy-MM-dd HH:mm") + "的签到");
        mTvClass.setText(mBeanZjyFaceTeach.getClassNames());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when SignType is absent.
            mSignType = bundle.getInt("SignType");
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeach.TAG);
            mGestures = bundle.getString("gestures");
        }
    }

    @Override
    public int setLayout() {
        return R.layout.faceteach_fragment_add_sign;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setCurrentPage(PageType type) {

    }

    @OnClick(R2.id.li_release)
    public void onViewClicked(android.view.View view) {
        if (view.getId() == R.id.li_release) {
            showDialog();
        }
    }

    @Override
    public void addSignSuccess(BeanAddSignInfoBase bean) {
        // Passes the server's SignId and SignType, together with the locally held bean and
        // gestures, to InSignFragment; the sign type forwarded here comes from the response, not
        // from mSignType.
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
        bundle.putString("SignId", bean.getSignInfo().getSignId());
        bundle.putInt("SignType", bean.getSignInfo().getSignType());
        bundle.putString("gestures", mGestures);
        startContainerActivity(InSignFragment.class.getCanonicalName(), bundle);
        //签到信息推送
        //云屏信息推送
        sendGTMsg(bean.getSignInfo());
        // Leaves this page through the host's back handling once the next page has been started.
        getActivity().onBackPressed();
    }

    /**
     * 推送签到信息到云屏与课堂
     */
    public void sendGTMsg(BeanAddSignInfoBase.SignInfoBean signInfo) {
        /*云屏信息发送*/
        if (signInfo.getSignType() == 2) {
            //手势
            ScreenManager.startActivities(1, "gesture", 0, signInfo.getClassStuCount(), mGestures, signInfo.getSignId(), false,mBeanZjyFaceTeach.getId());

        } else {
            // Differs from the gesture branch only by the mode string "none"; the gesture string
            // and sign id are passed in both branches.
            ScreenManager.startActivities(1, "none", 0, signInfo.getClassStuCount(), mGestures, signInfo.getSignId(), false,mBeanZjyFaceTeach.getId());
        }
        //推送签到信息
        PushEntity.DataJson dataJson = new PushEntity.DataJson();
        // The payload takes the sign id, gesture and creator from the server's reply, with fixed
        // class-state and type codes.
        dataJson.setClassState(2);
        dataJson.setType(1);
        dataJson.setTypeId(signInfo.getSignId());
        dataJson.setGesture(signInfo.getSignGesture());
        dataJson.setCreatorId(signInfo.getCreatorId());
        // The content is markup text that names the teacher and the course, with the sign-in word
        // wrapped in a font color tag.
        dataJson.setContent(GlobalVariables.getDisplayName() + "在《" + mBeanZjyFaceTeach.getCourseName() + "》中发起了\n<font color=\"#F5941D\">签到</font>，快来参与吧！");
        // Targets the course open id and activity id, uses the sign title as the message title,
        // and sends the payload serialized to JSON by Gson.
        PushPresenter.pushMessageToTeach(mBeanZjyFaceTeach.getCourseOpenId(), mBeanZjyFaceTeach.getId(), signInfo.getSignTitle(), new Gson().toJson(dataJson));


        // 刷新活动列表
        MessageEvent enent = new MessageEvent();
        // This key marks a refresh of the activity list; posting it after the pushes lets
        // listeners on the default bus reload the list with the new sign-in.
        enent.setKey("ykt_refresh_active_list");
        EventBus.getDefault().post(enent);

    }
}
