/*
 * Fragment showing the course face-teaching form from its own layout, with course name, class,
 * start date, title, address and class-section views. It uses AddClassFaceTeachPresenter and so
 * shares the class form's contract. Server messages are shown as toasts.
 */
package com.rallevel.faceteach.app.teacher.addfaceteach;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase.BeanZjyFaceTeach;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class AddCourseFaceTeachFragment extends BaseMvpFragment<AddClassFaceTeachPresenter>
        implements AddClassFaceTeachContract.View{

    @BindView(R2.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R2.id.tv_class)
    TextView mTvClass;
    @BindView(R2.id.tv_start_date)
    TextView mTvStartDate;

    @BindView(R2.id.et_face_title)
    EditText mEtFaceTitle;
    @BindView(R2.id.et_face_address)
    EditText mEtFaceAddress;
    @BindView(R2.id.et_face_class_section)
    EditText mEtFaceClassSection;
    private BeanZjyFaceTeach mFaceInfo;


    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_add_face_teach;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initPresenter() {
        // A fresh presenter of the same type the class form uses is created here.
        mPresenter = new AddClassFaceTeachPresenter();
    }

    /**
     * Every page type falls to the default branch, so page changes leave the screen as it is.
     */
    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType){
            default:
                break;
        }
    }


    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @Override
    public void addFaceTeachSuccess(BeanBase bean) {

    }


    /**
     * Clicks on the course name, class, start-date row and release row all arrive here and are
     * told apart by view id, comparing R ids while the annotation uses R2.
     */
    @OnClick({R2.id.tv_course_name, R2.id.tv_class, R2.id.ll_face_start_date, R2.id.ll_release})
    public void onViewClicked(android.view.View view) {
        int id = view.getId();
        if (id == R.id.tv_course_name) {
        } else if (id == R.id.tv_class) {
        } else if (id == R.id.ll_face_start_date) {
        } else if (id == R.id.ll_release) {
        }
    }
}
