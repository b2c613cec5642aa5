/*
 * Lets a teacher fill in or edit a quiz's title and content, choose whether to filter students who
 * have not signed in, and then save or release it. onCreate reads the two beans that newInstance
 * packed into the arguments, and initView prefills the form from them. A click on either button
 * builds a JSON body and hands it to AddAskPresenter. The presenter calls back addQuizSuccess,
 * which uses the state remembered from the click to decide whether to open a follow-up screen by
 * AskType before finishing the activity.
 */
package com.rallevel.faceteach.app.teacher.ask.addask;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.PushPresenter;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanAskListBase.BeanAskList;
import com.rallevel.faceteach.app.teacher.ask.robask.RobAskFragment;
import com.rallevel.faceteach.app.teacher.ask.shakehandask.handselect.HandSelectFragment;
import com.rallevel.faceteach.app.teacher.ask.shakehandask.shakeask.ShakeSelectFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase.BeanZjyFaceTeach;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.PushEntity;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

/**
 * 创建提问
 */

public class AddAskFragment extends BaseMvpFragment<AddAskPresenter> implements AddAskContract.View {

    public static final String TAG = "AddAskFragment";
    @BindView(R2.id.et_ask_title)
    EditText mEtAskTitle;
    @BindView(R2.id.et_ask_info)
    EditText mEtAskInfo;
    @BindView(R2.id.sw_filter)
    Switch mSwFilter;

    private BeanZjyFaceTeach mBeanZjyFaceTeach;
    private BeanAskList mBeanAskList;
    private int mIsFilterNoSignStu = 0;//是否过滤 默认不过滤没有签到的学生
    /**
     * Last state chosen by a click, 1 for save and 2 for release; it is kept because
     * addQuizSuccess gets only the server reply and needs it to decide whether to navigate.
     */
    private int mState;

    /**
     * onCreate reads both beans back by their TAG keys, and initView and submit use them directly,
     * so both must be supplied here.
     */
    public static AddAskFragment newInstance(BeanZjyFaceTeach bean,BeanAskList beanAskList) {
        AddAskFragment f = new AddAskFragment();
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyFaceTeach.TAG,bean);
        args.putParcelable(BeanAskList.TAG,beanAskList);
        f.setArguments(args);
        return f;
    }


    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_add_ask;
    }

    @Override
    public void setCurrentPage(PageType currentPage) {

    }


    @Override
    protected void initPresenter() {
        mPresenter = new AddAskPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("创建提问");
    }


    /**
     * Both buttons route here and the clicked id picks the State value; mState is set before
     * submit so it is in place when the asynchronous reply arrives.
     */
    @OnClick({R2.id.ll_release,R2.id.tv_save})
    public void OnClickedView(View view){
        int vId = view.getId();
        if (vId == R.id.ll_release){
            mState = 2;
            submit(mState);
        }else if (vId == R.id.tv_save){
            mState = 1;
            submit(mState);
        }
    }

    /**
     * A title that is blank after trimming shows a toast and sends nothing; otherwise a flat JSON
     * object is built from the form and the two beans, where Content may be empty and SourceType
     * is always 2.
     */
    private void submit(int state) {
        String title = mEtAskTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)){
            showToast("标题不能为空");
            return;
        }

        JsonObject object = new JsonObject();
        object.addProperty("Id",mBeanAskList.getId());
        object.addProperty("CreatorId",Constant.getUserId());
        object.addProperty("CourseOpenId",mBeanZjyFaceTeach.getCourseOpenId());
        object.addProperty("ActivityId",mBeanZjyFaceTeach.getId());
        object.addProperty("Title",title);
        object.addProperty("Content",mEtAskInfo.getText().toString().trim());
        object.addProperty("State",state);
        object.addProperty("AskType",mBeanAskList.getAskType());
        object.addProperty("SourceType", 2);
        object.addProperty("IsFilterNoSignStu",mIsFilterNoSignStu);


        mPresenter.addQuiz(object.toString());

    }

    /**
     * Only a release (mState 2) navigates: AskType 1 opens ShakeSelectFragment, 2 opens
     * HandSelectFragment, and 3 opens RobAskFragment with the title and also sends a push; each
     * screen gets the new quiz id under ykt_id.
     */
    @Override
    public void addQuizSuccess(BeanBase bean) {
        if (mState == 2){
            if (mBeanAskList.getAskType() == 1){
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanZjyFaceTeach.TAG,mBeanZjyFaceTeach);
                bundle.putString("ykt_id",bean.getQuizId());
                startContainerActivity(ShakeSelectFragment.class.getCanonicalName(),bundle);
            }else if (mBeanAskList.getAskType() == 2){
                Bundle bundle = new Bundle();
                bundle.putString("ykt_id",bean.getQuizId());
                bundle.putParcelable(BeanZjyFaceTeach.TAG,mBeanZjyFaceTeach);
                startContainerActivity(HandSelectFragment.class.getCanonicalName(),bundle);

            }else if (mBeanAskList.getAskType() == 3){
                Bundle bundle = new Bundle();
                bundle.putString("ykt_id",bean.getQuizId());
                bundle.putString("ykt_name",mEtAskTitle.getText().toString());
                bundle.putParcelable(BeanZjyFaceTeach.TAG,mBeanZjyFaceTeach);
                startContainerActivity(RobAskFragment.class.getCanonicalName(),bundle);
                sendGTMsg(bean);
            }
        }
        // Runs on every success, so the creation screen closes after a save, after a release of
        // any AskType, and after a follow-up screen is started.
        getActivity().finish();
    }

    @Override
    public void initView() {
        // An empty Id gets a generated title of the current time in yyyy-MM-dd HH:mm plus a fixed
        // suffix; otherwise the stored title and content are shown for editing.
        if (TextUtils.isEmpty(mBeanAskList.getId())){
            mEtAskTitle.setText(DateTimeFormatUtil.currentDateTime("yyyy-MM-dd HH:mm") + "的提问");
        }else{
            mEtAskTitle.setText(mBeanAskList.getTitle());
            mEtAskInfo.setText(mBeanAskList.getContent());
        }

        // AskType 3 hides the switch, so mIsFilterNoSignStu keeps its default 0 for that type.
        if (mBeanAskList.getAskType() == 3){
            mSwFilter.setVisibility(View.GONE);
        }

        mSwFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton s, boolean isCheck) {
                //是否过滤没有签到的学生
                mSwFilter.setTextColor(ContextCompat.getColor(getContext(),isCheck?R.color.mainColor:R.color.font_color_light));
                // Turns the checked state into the 1 or 0 sent as IsFilterNoSignStu.
                mIsFilterNoSignStu = isCheck ? 1 : 0;
            }
        });

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeach.TAG);
            mBeanAskList = bundle.getParcelable(BeanAskList.TAG);
        }
    }

    /**
     * Notifies about the released quiz with a DataJson of type 2 carrying the class state, quiz
     * id, creator and an HTML-formatted notice, serialized by Gson and sent with the course and
     * activity ids and the trimmed title.
     */
    public void sendGTMsg(BeanBase bean) {
        PushEntity.DataJson dataJson = new PushEntity.DataJson();
        dataJson.setType(2);
        dataJson.setClassState(mBeanZjyFaceTeach.getClassState());
        dataJson.setTypeId(bean.getQuizId());
        dataJson.setCreatorId(Constant.getUserId());
        dataJson.setContent(GlobalVariables.getDisplayName()+"在《"+mBeanZjyFaceTeach.getCourseName()+"》中发起了\n<font color=\"#F5941D\">提问</font>，是否立即参与！");

        String title = mEtAskTitle.getText().toString().trim();
        Gson gson = new Gson();
        PushPresenter.pushMessageToTeach(mBeanZjyFaceTeach.getCourseOpenId(),mBeanZjyFaceTeach.getId(),title,gson.toJson(dataJson));
    }

}
