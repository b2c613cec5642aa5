/*
 * Form for creating or editing a classroom teaching record. It takes either a class or an existing
 * record from its arguments, prefills the fields when editing, lets the user pick a start date and
 * posts the form as JSON through AddClassFaceTeachPresenter. Which argument was passed decides the
 * toolbar title and where the course and class ids come from. On success the server's message is
 * toasted and the screen goes back.
 */
package com.rallevel.faceteach.app.teacher.addfaceteach;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.teacher.addfaceteach.BeanZjyClassBase.BeanZjyClass;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase.BeanZjyFaceTeach;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.utils.DatePickDialogUtil;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

public class AddClassFaceTeachFragment extends BaseMvpFragment<AddClassFaceTeachPresenter>
        implements AddClassFaceTeachContract.View {

    public static final String TAG = "AddClassFaceTeachFragment";

    @BindView(R2.id.tv_start_date)
    TextView mTvStartDate;

    @BindView(R2.id.et_face_title)
    EditText mEtFaceTitle;
    @BindView(R2.id.et_face_address)
    EditText mEtFaceAddress;
    @BindView(R2.id.et_face_class_section)
    EditText mEtFaceClassSection;


    /**
     * Set in onCreate from the arguments; the edit overload of newInstance fills mFaceTeach and
     * the create overload fills mZjyClass, so normally only one is non-null.
     */
    private BeanZjyFaceTeach mFaceTeach;
    private BeanZjyClass mZjyClass;


    public static AddClassFaceTeachFragment newInstance(BeanZjyClass zjyClass) {
        AddClassFaceTeachFragment fragment = new AddClassFaceTeachFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyClass.TAG, zjyClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AddClassFaceTeachFragment newInstance(BeanZjyFaceTeach faceTeach) {
        AddClassFaceTeachFragment fragment = new AddClassFaceTeachFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeach.TAG, faceTeach);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_add_class_faceteach;
    }


    /**
     * A non-null mZjyClass means the create overload was used, so the title reads as new;
     * otherwise it reads as edit.
     */
    @Override
    public void initTopView(android.view.View view) {
        super.initTopView(view);
        if (mZjyClass != null)
            mToolbarTitle.setText("新建课堂教学");
        else mToolbarTitle.setText("编辑课堂教学");
    }

    @Override
    public void initView() {
        if (mFaceTeach != null) {
            mEtFaceAddress.setText(mFaceTeach.getAddress());
            mEtFaceTitle.setText(mFaceTeach.getTitle());
            mEtFaceClassSection.setText(mFaceTeach.getClassSection());
            mTvStartDate.setText(mFaceTeach.getStartTime());
            // Overwrites the raw value set just above with the stored time reformatted from
            // yyyy-MM-dd HH:mm:ss to yyyy-MM-dd.
            mTvStartDate.setText(DateTimeFormatUtil.stampToDateString(mFaceTeach.getStartTime()
                    , "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        // The watcher is attached only after prefilling, so loading an edited record does not
        // rewrite its saved title.
        mTvStartDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuild the title from the date while it is empty or still the generated one
                boolean contain= TextUtils.isEmpty(mEtFaceTitle.getText().toString()) || mEtFaceTitle.getText().toString().
                        contains("的课堂教学 ");
                // Example: with an empty title, picking date D sets the title to D followed by the
                // suffix; picking E later replaces it with E plus the suffix, because the old
                // title still holds the suffix, but a title the user typed without the suffix is
                // kept.
                if (contain)
                mEtFaceTitle.setText(s.toString()+"的课堂教学 ");
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddClassFaceTeachPresenter();
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType){
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle!=null){
            mFaceTeach = bundle.getParcelable(BeanZjyFaceTeach.TAG);
            mZjyClass = bundle.getParcelable(BeanZjyClass.TAG);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @OnClick({R2.id.ll_face_start_date, R2.id.ll_release})
    public void onViewClicked(android.view.View view) {
        int id = view.getId();
        if(id == R.id.ll_face_start_date){
            // The picker is seeded with the current time in the yyyy年MM月dd日 HH:mm pattern and
            // writes the chosen value into mTvStartDate, which in turn fires the title watcher.
            DatePickDialogUtil pickDialogUtil = new DatePickDialogUtil((Activity) mContext, DateTimeFormatUtil.currentDateTime("yyyy年MM月dd日 HH:mm"));
            pickDialogUtil.dateTimePicKDialog(mTvStartDate, 0);
        }else if(id == R.id.ll_release){
            release();
        }
    }

    /**
     * Requires a non-empty title, then assembles the request body; the picked date is sent as both
     * StartTime and EndTime.
     */
    private void release() {
        String startDate=mTvStartDate.getText().toString();
        String classSection=mEtFaceClassSection.getText().toString();
        if (StringUtils.isEmpty(mEtFaceTitle.getText().toString())) {
            ToastUtil.showShort("请添加标题！");
            return;
        }
        JsonObject json = new JsonObject();
        try {
            if (mFaceTeach != null) {
                json.put("Id", mFaceTeach.getId());
            } else {
                // An empty Id is sent when creating, and the existing record's Id when editing.
                json.put("Id", "");
            }
            // Class ids come from mZjyClass when creating, otherwise from the edited record, so
            // mFaceTeach must be set whenever mZjyClass is null.
            if (mZjyClass != null) {
                json.put("CourseOpenId", mZjyClass.getCourseOpenId());
                json.put("OpenClassIds", mZjyClass.getOpenClassId());
            } else {
                json.put("CourseOpenId", mFaceTeach.getCourseOpenId());
                json.put("OpenClassIds", mFaceTeach.getOpenClassIds());
            }
            json.put("CreatorId", Constant.getUserId());
            json.put("Title", mEtFaceTitle.getText().toString());
            json.put("StartTime", startDate);
            json.put("EndTime", startDate);
            json.put("ClassSection", classSection);
            json.put("Address", mEtFaceAddress.getText().toString());
            json.put("SourceType", 2);
            json.put("State", 2);
            json.put("IsEvaluation", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.addFaceTeach(json.toString());
    }

    @Override
    public void addFaceTeachSuccess(BeanBase bean) {
        // Shows the server message, then leaves the screen through the activity's back handling.
        showMessage(bean.getMsg());
            ((Activity)mContext).onBackPressed();
    }

}
