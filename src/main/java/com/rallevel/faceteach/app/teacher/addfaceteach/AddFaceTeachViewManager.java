/*
 * Drives the lesson form: it wires the widgets, validates input, builds the create/update JSON and
 * reacts to the AddFaceActivityManager callbacks it implements. The chosen course and classes are
 * kept as text for display and as view tags for submission: the course open id on tv_face_course
 * and the class ids on tv_face_class. The three buttons differ only in the state they put into the
 * request, and that same state later picks the success message. In edit mode setData fills every
 * field from the passed lesson.
 */
package com.rallevel.faceteach.app.teacher.addfaceteach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.bean.BeanZjyCourseBase;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.utils.CoursePickDialogUtil;
import com.rallevel.faceteach.utils.DatePickDialogUtil;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.List;

public class AddFaceTeachViewManager extends BaseViewManager implements View.OnClickListener, AddFaceActivityManager.ICreateFaceOperation {
    private TextView tvStartDate;
    /**
     * Public so AddFaceTeachActivity can write the class names and ids returned from
     * SelectClassActivity.
     */
    public TextView tv_face_class;
    private TextView tv_face_course;
    private EditText etFaceTitle;
    private EditText et_face_class_section;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private EditText etFaceAddress;
    /**
     * Filled asynchronously by getCourseListSuccess; while it is null, tapping the course does
     * nothing.
     */
    private List<BeanZjyCourseBase.BeanZjyCourse> courseList;
    private AddFaceActivityManager mManager;
    /**
     * Created and shown in releaseAndSave, then reused by the create callbacks, which turn it into
     * a result dialog; those callbacks assume it already exists.
     */
    private SweetAlertDialog mDialog;
    private int state = 2; // 1(保存)     2(开始)    3(修改)

    public AddFaceTeachViewManager(Context context, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceTeach) {
        mContext = context;
        mFaceInfo = faceTeach;
        initView();
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismissWithAnimation();
        }
    }

    private void initView() {
        actFindViewByID(R.id.ll_face_start_date).setOnClickListener(this);
        LinearLayout tv_face_release = (LinearLayout) actFindViewByID(R.id.ll_release);
        tv_face_course = (TextView) actFindViewByID(R.id.tv_course_name);
        tv_face_class = (TextView) actFindViewByID(R.id.tv_class);
        tv_face_release.setOnClickListener(this);
        actFindViewByID(R.id.tv_save).setOnClickListener(this);
        // In edit mode the course and class cannot be changed, so their click listeners are
        // removed and the text is greyed. 修改 is offered only there: a new lesson has nothing to
        // edit.
        if (mFaceInfo == null) {
            tv_face_course.setOnClickListener(this);
            tv_face_class.setOnClickListener(this);
            actFindViewByID(R.id.tv_edit).setVisibility(View.GONE);
        } else {
            actFindViewByID(R.id.tv_edit).setOnClickListener(this);
            tv_face_course.setOnClickListener(null);
            tv_face_class.setOnClickListener(null);
            tv_face_course.setTextColor(getResourceColor(R.color.grey));
            tv_face_class.setTextColor(getResourceColor(R.color.grey));
        }
        etFaceTitle = actFindEditextById(R.id.et_face_title);
        etFaceAddress = actFindEditextById(R.id.et_face_address);
        tvStartDate = actFindTextViewById(R.id.tv_start_date);
        et_face_class_section = actFindEditextById(R.id.et_face_class_section);
        mManager = new AddFaceActivityManager(mContext, this);
        // setData runs before the text watchers below are attached. Filling the course and date
        // therefore neither clears the preloaded classes nor overwrites the stored title.
        if (mFaceInfo != null) setData();
        // The course list is fetched in both modes; edit mode simply never opens the picker
        // because its listener was removed.
        mManager.requestCourseList();
        tv_face_course.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changing course clears the class selection, so class ids from a previous course
                // are not carried over. The user must pick classes again before releaseAndSave
                // passes its class check.
                tv_face_class.setText("");
                tv_face_class.setTag("");
            }
        });
        tvStartDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only overwrite the title if it is empty or still the generated default
                boolean hasEdit = !TextUtils.isEmpty(etFaceTitle.getText().toString()) && !etFaceTitle.getText().toString().contains("的课堂 ");
                if (!hasEdit) {
                    etFaceTitle.setText(s.toString() + "的课堂 ");
                }
            }
        });
    }

    private void releaseAndSave() {
        String startTime = tvStartDate.getText().toString();
        String courseOpenId = (String) tv_face_course.getTag();
        String openClassIds = (String) tv_face_class.getTag();
        String classSection = et_face_class_section.getText().toString();
        // Checks run in the order title, course, classes and stop at the first missing one; start
        // time, address and section are not required.
        if (StringUtils.isEmpty(etFaceTitle.getText().toString())) {
            ToastUtil.showShort("请添加标题！");
            return;
        } else if (StringUtils.isEmpty(courseOpenId)) {
            ToastUtil.showShort("请选择课程");
            return;
        } else if (StringUtils.isEmpty(openClassIds)) {
            ToastUtil.showShort("请选择班级");
            return;
        }
        JsonObject object = new JsonObject();
        try {
            // Id holds the existing lesson id in edit mode and is empty for a new lesson, so the
            // same createFace request serves both.
            if (mFaceInfo != null) {
                object.put("Id", mFaceInfo.getId());
            } else {
                object.put("Id", "");
            }
            object.put("CourseOpenId", courseOpenId);
            object.put("OpenClassIds", openClassIds);
            object.put("CreatorId", Constant.getUserId());
            object.put("Title", etFaceTitle.getText().toString());
            object.put("StartTime", startTime);
            object.put("EndTime", startTime);
            object.put("ClassSection", classSection);
            object.put("Address", etFaceAddress.getText().toString());
            object.put("SourceType", 2);
            // state is whatever the last button click set: 1, 2, or the lesson's own state for 修改.
            object.put("State", state);
            object.put("IsEvaluation", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍候");
        mDialog.show();
        mManager.createFace(object.toString());
    }

    private void setData() {
        etFaceTitle.setText(mFaceInfo.getTitle());
        etFaceAddress.setText(mFaceInfo.getAddress());
        et_face_class_section.setText(mFaceInfo.getClassSection());
        // The stored start time is reformatted from the "yyyy-MM-dd HH:mm:ss" pattern to the
        // date-only "yyyy-MM-dd" for display.
        tvStartDate.setText(DateTimeFormatUtil.stampToDateString(mFaceInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        tv_face_course.setText(mFaceInfo.getCourseName());
        // Tags are restored as well as text, since releaseAndSave reads the ids from the tags.
        tv_face_course.setTag(mFaceInfo.getCourseOpenId());
        tv_face_class.setText(mFaceInfo.getClassNames());
        tv_face_class.setTag(mFaceInfo.getOpenClassIds());
    }

    @Override
    public void createFaceFailure(String msg) {
        // Reuses the progress dialog as an error dialog; confirming only dismisses it, leaving the
        // form open for another try.
        mDialog.setTitleText(msg)
                .setConfirmText("确定")
                .setConfirmClickListener(sweetAlertDialog -> dismiss())
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    @Override
    public void createFaceSuccess() {
        String msg = "";
        // The message follows the submitted state. For example, editing a lesson whose stored
        // state is 1 sends State 1 and shows 保存成功. A state outside 1 to 3 leaves the title empty.
        if (state == 1) {
            msg = "保存成功";
        } else if (state == 2) {
            msg = "开始成功";
        } else if (state == 3) {
            msg = "修改成功";
        }
        mDialog.setTitleText(msg)
                .setConfirmText("确定")
                .setConfirmClickListener(sweetAlertDialog -> {
                    dismiss();
                    ((Activity) mContext).onBackPressed();
                })
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }

    @Override
    public void getCourseListFailure(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void getCourseListSuccess(List<BeanZjyCourseBase.BeanZjyCourse> courses) {
        courseList = courses;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_face_start_date) {
            // The picker starts at the current date-time; writing the chosen value into
            // tvStartDate fires the title watcher.
            DatePickDialogUtil dateTimePickDialog = new DatePickDialogUtil((Activity) mContext, DateTimeFormatUtil.currentDateTime("yyyy年MM月dd日 HH:mm"));
            dateTimePickDialog.dateTimePicKDialog(tvStartDate, 0);
        } else if (id == R.id.ll_release) {
            // Each button sets state immediately before submitting, so the request and the later
            // success message agree.
            this.state = 2;
            releaseAndSave();
        } else if (id == R.id.tv_save) {
            this.state = 1;
            releaseAndSave();
        } else if (id == R.id.tv_edit) {
            // 修改 keeps the lesson's stored state instead of forcing save or start; its button is
            // only wired when mFaceInfo is set.
            this.state = mFaceInfo.getState();
            releaseAndSave();
        } else if (id == R.id.tv_course_name) {
            if (courseList != null) {
                CoursePickDialogUtil coursePickDialogUtil = new CoursePickDialogUtil((Activity) mContext, courseList);
                coursePickDialogUtil.pickDialog(tv_face_course);
            }
        } else if (id == R.id.tv_class) {
            String courseOpenId = (String) tv_face_course.getTag();
            // SelectClassActivity is given the course id, so a course must be picked first.
            if (StringUtils.isEmpty(courseOpenId)) {
                ToastUtil.showShort("请先选择课程");
                return;
            }
            Intent intentSelectClass = new Intent(mContext, SelectClassActivity.class);
            intentSelectClass.putExtra("CourseOpenId", (String) tv_face_course.getTag());
            // The current class ids are passed as "classIds"; the result comes back to
            // AddFaceTeachActivity.onActivityResult under request code 4096.
            intentSelectClass.putExtra("classIds", String.valueOf(tv_face_class.getTag()));
            ((Activity) mContext).startActivityForResult(intentSelectClass, 4096);
        }
    }
}
