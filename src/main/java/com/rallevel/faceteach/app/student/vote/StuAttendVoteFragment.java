/*
 * Shows one vote to a student and sends the student's picks. onCreate reads the class-activity
 * parcel, whose id is used to load the vote when the page enters the loading state.
 * getVoteDataSuccess stores the vote info in mVoteInfo and fills the title, content and option
 * list. Tapping an option toggles it, and first clears the others when the vote allows only one
 * pick. Submit joins the sort orders of the ticked options with commas, passes them to the
 * presenter through setSelected, and only then calls saveStudentVoteData, which sends the stored
 * string.
 */
package com.rallevel.faceteach.app.student.vote;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.bean.BeanStuVoteData;
import com.rallevel.faceteach.bean.StuSelectionEntity;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

/**
 * A student casting a vote: the vote's title and content, its options (one or several may be
 * picked, by its select type), and submit. Submitting with nothing picked is refused.
 */
public class StuAttendVoteFragment extends BaseMvpFragment<StuAttendVotePresenter> implements StuAttendVoteContract.IView {
    /**
     * Read from the arguments under the activity TAG; if there are no arguments it stays null and
     * setCurrentPage never loads the vote.
     */
    private BeanStuClassActivityBase.BeanStuClassActivity mActivity;
    /**
     * Null until getVoteDataSuccess runs; the option click listener reads it, which works because
     * options only exist after that callback.
     */
    private BeanStuVoteData.VoteInfoBean mVoteInfo;
    private StuAttendVoteAdapter mAdapter;
    private TextView mTvTitle;
    private TextView mTvContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mActivity = bundle.getParcelable(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new StuAttendVotePresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_stu_attend_vote;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("投票");
    }

    @Override
    public void initView() {
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvContent = mRootView.findViewById(R.id.tv_content);
        RecyclerView rvList = mRootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; the options arrive in getVoteDataSuccess through setNewData.
        mAdapter = new StuAttendVoteAdapter(R.layout.item_vote_selection_stu, null);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            StuSelectionEntity item = mAdapter.getItem(position);
            // The new state the tapped option will take, the opposite of its current one.
            boolean check = !item.isChecked();
            // A single-choice vote (select type 1, or a true/false or for/against vote) keeps
            // one pick.
            if (check && (mVoteInfo.getVoteType() != 3 || mVoteInfo.getSelectType() == 1)) {
                // Example: with vote type 3 and select type 2, ticking B keeps A ticked; with
                // select type 1 or any other vote type, ticking B clears A first. Unticking never
                // touches other rows.
                for (StuSelectionEntity other : mAdapter.getData()) {
                    other.setChecked(false);
                }
            }
            item.setChecked(check);
            // The whole list is redrawn, because other rows may have been cleared as well.
            mAdapter.notifyDataSetChanged();
        });
        TextView submit = mRootView.findViewById(R.id.tv_submit);
        submit.setText("提交");
        submit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Example: options with sort orders 1, 2, 3 where 1 and 3 are ticked give "1,3"; a comma
        // goes before every pick except the first.
        StringBuilder picked = new StringBuilder();
        for (StuSelectionEntity item : mAdapter.getData()) {
            if (item.isChecked()) {
                if (picked.length() > 0) {
                    picked.append(",");
                }
                picked.append(item.getSortOrder());
            }
        }
        // With nothing ticked, a toast is shown and no request is sent.
        if (picked.length() == 0) {
            showMessage("请选择选项");
            return;
        }
        // Must run before saveStudentVoteData, which sends whatever string the presenter holds at
        // that moment.
        mPresenter.setSelected(picked.toString());
        mPresenter.saveStudentVoteData(mVoteInfo.getId());
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Loads only for the loading state and only when the activity argument was present.
        if (pageType == PageType.loading && mActivity != null) {
            mPresenter.getVoteData(mActivity.getId());
        }
    }

    @Override
    public void getVoteDataSuccess(BeanStuVoteData beanStuVoteData) {
        mVoteInfo = beanStuVoteData.getVoteInfo();
        mTvTitle.setText(mVoteInfo.getTitle());
        mTvContent.setText(mVoteInfo.getVoteContent());
        mAdapter.setNewData(mVoteInfo.getStuSelectEntityList());
    }

    @Override
    public void saveStudentVoteDataSuccess(BeanBase beanBase) {
        showMessage(beanBase.getMsg());
        // Closes the screen after a successful vote by sending a back press to the host activity.
        getActivity().onBackPressed();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
