/*
 * Shows a form that creates a new class or edits an existing one, then sends the result to the
 * presenter as JSON. Arguments read in onCreate decide the mode. initView then either seeds the
 * school from the current user or requests the class details, and the loading page state requests
 * the term list. Text views hold display names while their tags hold the matching ids. Teacher
 * picks arrive as bus events and the school as an activity result. On confirm the inputs are
 * checked, copied into mCreateClass and saved. A save reply shows its message and goes back.
 */
package com.rallevel.app_zjy.app.classes.create;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.other.search.BeanSchoolInfo;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.app.classes.addclsses.BeanTeacherBase;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.app.classes.addclsses.SelectTeaFragment;
import com.rallevel.app_zjy.utils.SelectDialog;
import com.rallevel.app_zjy.utils.TermPickDialogUtil;
import com.rallevel.app_zjy.widget.searchschool.SearchSchoolActivity;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.widget.ClearTextView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class CreateClassFragment extends BaseMvpFragment<CreateClassPresenter> implements CreateClassContract.View {
    @BindView(R2.id.tv_class_name)
    EditText mTvClassName;
    @BindView(R2.id.tv_class_teacher)
    ClearTextView mTvClassTeacher;
    @BindView(R2.id.tv_counsellor_teacher)
    ClearTextView mTvCounsellorTeacher;
    @BindView(R2.id.tv_class_mode)
    TextView mTvClassMode;
    @BindView(R2.id.tv_term_type)
    TextView mTvTermType;
    @BindView(R2.id.tv_school)
    TextView mTvSchool;
    public static final String TAG = "CreateClassFragment";

    /**
     * Null means create mode and non-null means edit mode. It is read from the arguments in
     * onCreate and used by initTopView and initView.
     */
    private BeanZjyClassBase.BeanZjyClass mZjyClass;
    private String mCourseOpenId;
    /**
     * Stays null until the term list arrives, so taps on the term field do nothing before then.
     */
    private TermPickDialogUtil mTermPickDialogUtil;
    /**
     * Packs the existing class (null for a new one) and the course open id into the fragment
     * arguments, which the platform restores when the fragment is recreated.
     */
    public static CreateClassFragment newInstance(BeanZjyClassBase.BeanZjyClass zjyClass, String courseOpenId) {
        CreateClassFragment fragment = new CreateClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_course_open_id", courseOpenId);
        bundle.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, zjyClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getOpenClassInfoSuccess(BeanClassInfoBase bean) {
        mTvSchool.setText(bean.getOpenClassInfo().getSchoolName());
        mTvSchool.setTag(bean.getOpenClassInfo().getSchoolId());

        mTvClassName.setText(bean.getOpenClassInfo().getName());

        mTvTermType.setTag(bean.getOpenClassInfo().getTermId());
        mTvTermType.setText(bean.getOpenClassInfo().getTermName());

        mTvClassTeacher.setText(bean.getOpenClassInfo().getAssistTeacherName());
        mTvClassTeacher.setTag(bean.getOpenClassInfo().getAssistTeacherId());
        mTvCounsellorTeacher.setText(bean.getOpenClassInfo().getCounsellorTeacherName());
        mTvCounsellorTeacher.setTag(bean.getOpenClassInfo().getCounsellorTeacherId());
        mCreateClass.setId(bean.getOpenClassInfo().getId());
        mCreateClass.setTermId(bean.getOpenClassInfo().getTermId());
        mCreateClass.setCreatorId(Constant.getUserId());
        mCreateClass.setId(bean.getOpenClassInfo().getId());
        mCreateClass.setAssistTeacherId(bean.getOpenClassInfo().getAssistTeacherId());
        mCreateClass.setCounsellorTeacherId(bean.getOpenClassInfo().getCounsellorTeacherId());
        mCreateClass.setName(bean.getOpenClassInfo().getName());
    }

    @Override
    public void saveOpenClassInfo(BeanBase bean) {
        showMessage(bean.getMsg());
        getActivity().onBackPressed();
    }

    @Override
    public void getTerListSuccess(BeanTermBase bean) {
        mTermPickDialogUtil=new TermPickDialogUtil((Activity) mContext,bean.getTermList());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CreateClassPresenter();
    }


    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        // The title reads "add class" when no existing class was passed and "edit class"
        // otherwise.
        mToolbarTitle.setText(mZjyClass == null ? "新增班级" : "编辑班级");
    }

    @Override
    public void initView() {
        // mCreateClass is created here, so the presenter callbacks and confirm handling that write
        // to it depend on initView having run first.
        mCreateClass = new BeanCreateClass();
        // For a new class, the school tag is set to the user's own school so teacher selection
        // works without picking a school. When editing, the details are requested, and the school
        // and mode fields are disabled and greyed, since they cannot change.
        if (mZjyClass == null) {
            mTvSchool.setTag(Constant.getSchoolId());
        } else {
            mPresenter.getOpenClassInfo(mZjyClass.getOpenClassId());
            mTvSchool.setEnabled(false);
            mTvClassMode.setEnabled(false);
            mTvSchool.setTextColor(ContextCompat.getColor(mContext, R.color.font_color2));
            mTvClassMode.setTextColor(ContextCompat.getColor(mContext, R.color.font_color2));
            // Maps the stored type to its label: 1 is own-school class, 2 is other-school class
            // (which also shows the school row), 4 is teacher training. Any other value leaves the
            // label untouched.
            switch (mZjyClass.getOpenClassType()) {
                case 4:
                    mTvClassMode.setText("教师培训");
                    break;
                case 1:
                    mTvClassMode.setText("本校班级");
                    break;
                case 2:
                    mTvClassMode.setText("外校班级");
                    mTvSchool.setVisibility(View.VISIBLE);
                    break;
            }
            // Keeps the existing type, so the confirm check against 0 passes in edit mode when the
            // stored type is non-zero.
            mCreateClass.setOpenClassType(mZjyClass.getOpenClassType());
        }
        // Both create and edit send the course open id from the arguments and the current user as
        // creator.
        mCreateClass.setCourseOpenId(mCourseOpenId);
        mCreateClass.setCreatorId(Constant.getUserId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4099 is the request code used when the school search was started from onViewClicked;
        // results for any other code are ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 4099) {
            if (data != null) {
                final BeanSchoolInfo schoolInfo = data.getParcelableExtra("Result");
                if (schoolInfo != null) {
                    // An other-school class may not use the user's own school. Picking it shows a
                    // warning dialog and keeps the previous selection.
                    if (schoolInfo.getId().equals(Constant.getSchoolId())) {
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText("新建外校班级时,所选学校不能与当前所在的学校相同").setConfirmClickListener(
                            Dialog::dismiss).show();
                    } else {
                        mTvSchool.setText(schoolInfo.getName());
                        mTvSchool.setTag(schoolInfo.getId());
                    }

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, which puts the form in create mode with no
        // course open id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mZjyClass = bundle.getParcelable(BeanZjyClassBase.BeanZjyClass.TAG);
            mCourseOpenId = bundle.getString("ykt_course_open_id");
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // The key "0x1002" matches the ykt_status sent when opening the selector for the class
        // teacher, and "0x1001" matches the one for the counsellor. A null payload clears both the
        // shown name and the id tag.
        if ("0x1002".equals(event.getKey())) {
            BeanTeacherBase.BeanTeacher bean = (BeanTeacherBase.BeanTeacher) event.getObj();
            if (bean == null) {
                mTvClassTeacher.setText("");
                mTvClassTeacher.setTag(null);
            } else {
                mTvClassTeacher.setText(bean.getTeaName());
                mTvClassTeacher.setTag(bean.getTeaId());
            }
        }
        if ("0x1001".equals(event.getKey())) {
            BeanTeacherBase.BeanTeacher bean = (BeanTeacherBase.BeanTeacher) event.getObj();
            if (bean == null) {
                mTvCounsellorTeacher.setText("");
                mTvCounsellorTeacher.setTag(null);
            } else {
                mTvCounsellorTeacher.setText(bean.getTeaName());
                mTvCounsellorTeacher.setTag(bean.getTeaId());
            }
        }
    }
    /**
     * 定义一个变量,【创建班级】保存到这里，然后在点击确定时调用接口
     */
    private BeanCreateClass mCreateClass;
    @OnClick({R2.id.tv_confirm
            , R2.id.tv_counsellor_teacher
            , R2.id.tv_class_teacher
            , R2.id.tv_term_type
            , R2.id.tv_class_mode
            , R2.id.tv_school})
    public void onViewClicked(View view) {
        // All field values and tag ids are read before the branch, whichever view was tapped. The
        // tags are cast to String, so they must hold strings or null.
        final String schoolId = (String) mTvSchool.getTag();
        String className = mTvClassName.getText().toString().trim();
        String assistTeacherName = mTvClassTeacher.getText().toString().trim();
        String assistTeacherId = (String) mTvClassTeacher.getTag();
        String counsellorTeacherName = mTvCounsellorTeacher.getText().toString().trim();
        String counsellorTeacherId = (String) mTvCounsellorTeacher.getTag();
        String termId = (String) mTvTermType.getTag();
        int viewId = view.getId();
        // Both teacher selectors need a school id. It is passed to SelectTeaFragment together with
        // the current pick and the key that routes the resulting event back to the right field.
        if (viewId == R.id.tv_counsellor_teacher) {
            if (TextUtils.isEmpty(schoolId)) {
                showMessage("请选择学校");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("ykt_school_id", schoolId);
            bundle.putString("ykt_user_id", counsellorTeacherId);
            bundle.putString("ykt_status", "0x1001");
            startContainerActivity(SelectTeaFragment.class.getCanonicalName(), bundle);
        } else if (viewId == R.id.tv_class_teacher) {
            if (TextUtils.isEmpty(schoolId)) {
                showMessage("请选择学校");
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("ykt_school_id", schoolId);
            bundle2.putString("ykt_user_id", assistTeacherId);
            bundle2.putString("ykt_status", "0x1002");
            startContainerActivity(SelectTeaFragment.class.getCanonicalName(), bundle2);

        } else if (viewId == R.id.tv_class_mode) {
            showSelectClassMode();
        } else if (viewId == R.id.tv_term_type) {
            // Ignored until getTerListSuccess has built the picker.
            if (mTermPickDialogUtil != null) {
                mTermPickDialogUtil.pickDialog(mTvTermType);
            }

        } else if (viewId == R.id.tv_school) {
            // The chosen school comes back in onActivityResult under this same request code.
            startActivityForResult(new Intent(mContext, SearchSchoolActivity.class), 4099);

        } else if (viewId == R.id.tv_confirm) {
            // Checks run in order and stop at the first failure: class name, class teacher,
            // distinct teachers, term, then type. No check requires a counsellor. For example, the
            // same id in both teacher tags shows a warning and nothing is sent.
            if (TextUtils.isEmpty(className)) {
                showMessage("班级名称不能为空！");
                return;
            }
            if (TextUtils.isEmpty(assistTeacherName)) {
                showMessage("请填写教师姓名！");
                return;
            }
            if (assistTeacherId.equals(counsellorTeacherId)) {
                showMessage("不能设置两个相同的教师");
                return;
            }
            if (TextUtils.isEmpty(termId)) {
                showMessage("请选择学期");
                return;
            }
            // Zero means no mode was picked in showSelectClassMode and none was copied from an
            // edited class.
            if (mCreateClass.getOpenClassType() == 0) {
                showMessage("请选择班级类型");
                return;
            }
            // Form values overwrite what getOpenClassInfoSuccess copied, so changes made after
            // loading are the ones saved.
            mCreateClass.setAssistTeacherId(assistTeacherId);
            mCreateClass.setCounsellorTeacherId(counsellorTeacherId);
            mCreateClass.setName(className);
            mCreateClass.setTermId(termId);
            // Gson writes BeanCreateClass's capitalized field names as keys and by default leaves
            // out null fields, such as Id for a new class.
            String jsonTxt = new Gson().toJson(mCreateClass);
            mPresenter.saveOpenClassInfo(jsonTxt);

        }
    }

    @Override
    protected int setLayout() {
        return R.layout.zjy_fragment_add_class;
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The term list is fetched when the page enters the loading state; other states do nothing
        // here.
        switch (pageType) {
            case loading:

                //查询学期
                mPresenter.getTermList();

                break;
            default:
                break;
        }
    }
    private void showSelectClassMode() {
        // Each choice sets the type and clears the name, term and class teacher text so values
        // from the previous mode do not carry over. Own school (1) and teacher training (4) set
        // the school tag from a stored school id and hide the school row. Other school (2) clears
        // the school tag and the counsellor and shows the row, so a school must be searched for
        // before any teacher can be picked.
        SelectDialog.OnItemClickListener onItemClickListener = (dialog, id) -> {
            if (id == R.id.btn1) {
                dialog.dismiss();
                mTvClassMode.setText("本校班级");
                mCreateClass.setOpenClassType(1);
                mTvClassName.setText("");
                mTvTermType.setText("");
                mTvTermType.setTag(null);
                mTvClassTeacher.setText("");
                mTvSchool.setTag(GlobalVariables.getSchoolId());
                mTvSchool.setVisibility(View.GONE);
            } else if (id == R.id.btn2) {
                dialog.dismiss();
                mTvClassMode.setText("外校班级");
                mCreateClass.setOpenClassType(2);
                mTvClassName.setText("");
                mTvTermType.setText("");
                mTvTermType.setTag(null);
                mTvClassTeacher.setText("");
                mTvCounsellorTeacher.setText("");
                mTvCounsellorTeacher.setTag(null);
                mTvSchool.setTag(null);
                mTvSchool.setVisibility(View.VISIBLE);
            } else if (id == R.id.btn3) {
                dialog.dismiss();
                mTvClassMode.setText("教师培训");
                mCreateClass.setOpenClassType(4);
                mTvClassName.setText("");
                mTvTermType.setText("");
                mTvTermType.setTag(null);
                mTvSchool.setTag(Constant.getSchoolId());
                mTvClassTeacher.setText("");
                mTvSchool.setVisibility(View.GONE);
            }
        };
        // Reachable only in create mode, because initView disables the mode field when editing and
        // disabled views receive no clicks.
        new SelectDialog(mContext, onItemClickListener).show();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
