/*
 * Runs the form for creating or editing a group PK. The title is filled with the current time,
 * then replaced by the title and count of an existing PK when one was passed in. Save and release
 * both go through request() and differ only in the state they set first. request validates the
 * fields, writes them into the PK bean, builds the JSON body and calls GroupPkManager.addGroupPk
 * with the group count and the one-click grouping flag. The manager answers through
 * addGroupPkSuccess or requestFail, and both close the progress dialog and show the message.
 */
package com.rallevel.faceteach.app.teacher.group;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.group.bean.BeanGroupPk;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.JsonObject;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

public class AddGroupPkViewManager extends BaseViewManager implements GroupPkManager.IAddGroupPkOperation, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private SweetAlertDialog mDialog;
    private EditText et_group_title;
    private EditText et_group_num;
    private Switch quick_group;
    /**
     * Set by onClick just before request() and sent as the State field.
     */
    private int state;//1：保存，2：发布
    private int isAddGroupStu = 0;//0：不一键，1：一键
    private GroupPkManager mManager;
    private BeanGroupPk mBeanGroupPk;
    private int classStuTotalCount;

    public AddGroupPkViewManager(Context mContext, BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo, BeanGroupPk mBeanGroupPk, int classStuTotalCount) {
        this.mContext = mContext;
        this.mFaceInfo = mFaceInfo;
        this.mBeanGroupPk = mBeanGroupPk;
        this.classStuTotalCount = classStuTotalCount;
        initView();
    }

    /**
     * Guarded because mDialog is null until the first request and may already be closed; both
     * callbacks call this.
     */
    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismissWithAnimation();
        }
    }

    private String getDateTime(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    private void initView() {
        mManager = new GroupPkManager(mContext);
        mManager.setAddGroupPkOperation(this);
        et_group_title = actFindEditextById(R.id.et_group_title);
        et_group_num = actFindEditextById(R.id.et_group_num);
        quick_group = (Switch) actFindViewByID(R.id.quick_group);
        quick_group.setOnCheckedChangeListener(this);
        // Default title from the current device time; setData below overwrites it when editing an
        // existing PK.
        et_group_title.setText(getDateTime("MM月dd日 HH:mm") + "的小组pk");
        actFindTextViewById(R.id.tv_save).setOnClickListener(this);
        actFindViewByID(R.id.ll_release).setOnClickListener(this);
        setData();
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The count must parse as an
     * int, and it is capped by the class size only when classStuTotalCount is nonzero: with 40
     * students, 41 groups is rejected and 40 is allowed.
     */
    private void request() {
        String groupTitle = et_group_title.getText().toString();
        String groupNum = et_group_num.getText().toString();
        if (StringUtils.isEmpty(groupTitle)) {
            ToastUtil.showShort("请填写小组标题");
            return;
        }
        if (StringUtils.isEmpty(groupNum)) {
            ToastUtil.showShort("请填写小组个数");
            return;
        }
        if (classStuTotalCount != 0){
            if (Integer.parseInt(groupNum) > classStuTotalCount){
                ToastUtil.showShort("分组个数不能超过班级人数");
                return;
            }
        }

        // The bean is updated before the JSON is built, and Title is read back from it; Id comes
        // from the bean's PK id.
        mBeanGroupPk.setTitle(groupTitle);
        mBeanGroupPk.setGroupCount(Integer.parseInt(groupNum));
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.put("Id", mBeanGroupPk.getPkId());
            jsonObject.put("CreatorId", Constant.getUserId());
            jsonObject.put("CourseOpenId", mFaceInfo.getCourseOpenId());
            jsonObject.put("ActivityId", mFaceInfo.getId());
            jsonObject.put("Title", mBeanGroupPk.getTitle());
            jsonObject.put("State", state);
            jsonObject.put("SourceType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new progress dialog is shown for each request and closed by dismiss() in either
        // callback.
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        mDialog.setTitleText("请稍候");
        mDialog.show();
        mManager.addGroupPk(jsonObject.toString(), mBeanGroupPk.getGroupCount(), isAddGroupStu);
    }

    private void sendGTMsg(String s) {

    }

    /**
     * Needs the EditTexts already bound. With no PK passed in, an empty bean is created so
     * request() can fill it.
     */
    private void setData() {
        if (mBeanGroupPk != null) {
            et_group_title.setText(mBeanGroupPk.getTitle());
            et_group_num.setText(mBeanGroupPk.getGroupCount() + "");
        } else {
            mBeanGroupPk = new BeanGroupPk();
        }
    }

    /**
     * Closes the dialog, reuses requestFail to toast the server message, then leaves the screen;
     * mContext must be an Activity.
     */
    @Override
    public void addGroupPkSuccess(String message, String pkId) {
        dismiss();
        requestFail(message);
        ((Activity) mContext).onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The switch label and the flag passed to addGroupPk change together: on sends 1, off
        // sends 0.
        if (b) {
            quick_group.setText("一键分组：开");
            isAddGroupStu = 1;
        } else {
            quick_group.setText("一键分组：关");
            isAddGroupStu = 0;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_release) {
            state = 2;
            request();
        } else if (id == R.id.tv_save) {
            state = 1;
            request();
        }
    }

    @Override
    public void requestFail(String s) {
        dismiss();
        ToastUtil.showShort(s);
    }
}
