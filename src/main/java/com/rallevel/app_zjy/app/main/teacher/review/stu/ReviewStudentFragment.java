/*
 * Shows students waiting for class admission review as a sorted, searchable list and lets the
 * teacher approve or ignore a chosen set. Typing asks the presenter for the list directly, while
 * pull-to-refresh and finished actions go through setCurrentPage(loading). The presenter answers
 * through getRegStuByClassSuccess, which labels and sorts the beans and hands them to the adapter.
 * Selected ids live in stuArray beside each bean's checked flag, and the two must change together.
 * Approve and ignore join those ids into one string and show a progress dialog that the success or
 * error callback dismisses.
 */
package com.rallevel.app_zjy.app.main.teacher.review.stu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.other.WaveSideBar;
import com.prinono.widget.other.search.BeanSort;
import com.prinono.widget.other.search.TitleItemDecoration;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.app.main.teacher.review.BeanReviewStudentBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.utils.SimpleTextWatcher;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("all")
public class ReviewStudentFragment extends BaseMvpFragment<ReviewStudentPresenter> implements ReviewStudentContract.IView {

    public static final String TAG = "ReviewStudentFragment";

    @BindView(R2.id.filter_edit)
    EditText mFilterEdit;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.sideBar)
    WaveSideBar mSideBar;
    @BindView(R2.id.tv_total_selection)
    TextView mTvTotalSelection;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Holds the last search text. It is null until the first edit, and every later reload reuses
     * it, so a refresh keeps the filter.
     */
    private String mCondition;

    private LinearLayoutManager mLayoutManager;
    private PinyinComparator mComparator;

    /**
     * Progress dialog of the latest approve or ignore request; the success callbacks and
     * showMessage dismiss it.
     */
    private SweetAlertDialog mDialog;

    private TitleItemDecoration<BeanReviewStudentBase.GtClassUserBean> mDecoration;
    private List<BeanReviewStudentBase.GtClassUserBean> mStudentList;
    /**
     * Copy of the last sorted list; each load clears and refills it rather than replacing it.
     */
    private List<BeanReviewStudentBase.GtClassUserBean> mSortList;
    /**
     * Ids of the checked students, kept in step with each bean's checked flag. It is cleared when
     * the list reloads or an action succeeds.
     */
    private List<String> stuArray = new ArrayList<>();
    private ReviewStudentAdapter mAdapter;

    /**
     * Sets each bean's section letter from the first character of its initials, upper-cased, or
     * '#' when that is not A to Z. For example, "zs" gives "Z" and "1a" gives "#". The beans
     * themselves are changed and put into a new list in the same order, and empty initials make
     * substring throw.
     */
    private List<BeanReviewStudentBase.GtClassUserBean> filledData(List<BeanReviewStudentBase.GtClassUserBean> data) {
        List<BeanReviewStudentBase.GtClassUserBean> mStudentList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            BeanReviewStudentBase.GtClassUserBean myStudentDetailBean = data.get(i);
            String pinyin = myStudentDetailBean.getStuNameInitials().substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (pinyin.matches("[A-Z]")) {
                myStudentDetailBean.setLetter(pinyin.toUpperCase());
            } else {
                myStudentDetailBean.setLetter("#");
            }
            mStudentList.add(myStudentDetailBean);
        }
        return mStudentList;
    }

    /**
     * Attaches an empty argument bundle so getArguments() is non-null.
     */
    public static ReviewStudentFragment newInstance() {
        ReviewStudentFragment fragment = new ReviewStudentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
    }

    /**
     * Order matters here. Letters are set before sorting because the comparator reads them. The
     * old title decoration is removed before the new one is added, since RecyclerView would
     * otherwise draw both.
     */
    private void sortList(List<BeanReviewStudentBase.GtClassUserBean> list) {
        mStudentList = filledData(list);
        Collections.sort(mStudentList, mComparator);
        mAdapter.setNewData(mStudentList);
        if (mSortList.size() != 0) {
            mSortList.clear();
        }
        mSortList.addAll(mStudentList);
        if (mDecoration != null)
            mRvList.removeItemDecoration(mDecoration);
        mDecoration = new TitleItemDecoration<>(mContext, mStudentList);
        mRvList.addItemDecoration(mDecoration);
    }

    /**
     * Sorts by section letter only, so rows sharing a letter tie and keep their server order,
     * because Collections.sort is stable. '#' goes before every letter and '@' after every letter:
     * compare("A", "#") hits the second branch and returns 1. The fragment's student bean must be
     * a BeanSort subtype for this comparator to sort it.
     */
    public static class PinyinComparator implements Comparator<BeanSort> {

        public int compare(BeanSort o1, BeanSort o2) {
            if (o1.getLetter().equals(o2.getLetter())) {
                return 0;
            } else if (o1.getLetter().equals("@")
                    || o2.getLetter().equals("#")) {
                return 1;
            } else if (o1.getLetter().equals("#")
                    || o2.getLetter().equals("@")) {
                return -1;
            } else {
                return o1.getLetter().compareTo(o2.getLetter());
            }
        }
    }

    /**
     * Clears the selection, closes the progress dialog and shows the server message, then reloads
     * with the current filter.
     */
    @Override
    public void auditsClssStuSuccess(BeanBase bean) {
        stuArray.clear();
        mDialog.dismiss();
        showToast(bean.getMsg());
        setCurrentPage(PageType.loading);
    }

    /**
     * The selection is cleared because the incoming beans replace the ones the ids were collected
     * from.
     */
    @Override
    public void getRegStuByClassSuccess(BeanReviewStudentBase bean) {
        stuArray.clear();
        sortList(bean.getGtClassUserList());
    }

    @Override
    public void ignoreClssStuSuccess(BeanBase bean) {
        stuArray.clear();
        mDialog.dismiss();
        setCurrentPage(PageType.loading);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ReviewStudentPresenter();
    }

    @Override
    public void initTopView(View rootView) {
        super.initTopView(rootView);
        mToolbarTitle.setText("进班审核");
    }

    @Override
    public void initView() {
        // These must exist before the first load reaches sortList, which uses the comparator and
        // mSortList.
        mStudentList = new ArrayList<>();
        mSortList = new ArrayList<>();
        mComparator = new PinyinComparator();
        mFilterEdit.setHint("输入姓名或学号进行查询");
        // Every edit, including deleting text, sends a new request with the whole current text as
        // the condition.
        mFilterEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mCondition = s.toString();
                mPresenter.getRegStuByClass(mCondition);
            }
        });

        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        // Pull-to-refresh reloads only through setCurrentPage, which also drives the spinner.
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });

        // The adapter starts empty; its data arrives through setNewData in sortList.
        mAdapter = new ReviewStudentAdapter(R.layout.zjy_item_review_student, null);

        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(mLayoutManager);

        // An offset of 0 puts the first row of the touched letter at the top, and letters with no
        // rows (-1) are ignored.
        mSideBar.setOnTouchLetterChangeListener(letter -> {
            int position = mAdapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });

        mRvList.setAdapter(mAdapter);

        // Toggles the tapped student's id in stuArray and mirrors it in the bean's checked flag,
        // so later rebinding keeps the checkbox in step.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ch_open_service) {
                if (stuArray.contains(mAdapter.getItem(position).getGtStuId())) {
                    stuArray.remove(mAdapter.getItem(position).getGtStuId());
                    mAdapter.getItem(position).setChecked(false);
                } else {
                    stuArray.add(mAdapter.getItem(position).getGtStuId());
                    mAdapter.getItem(position).setChecked(true);
                }
            }
        });
    }

    @OnClick({R2.id.tv_total_selection, R2.id.tv_adopt, R2.id.tv_ignore})
    public void onViewClicked(View view) {
        // Repeated taps within CommonUtil's fast-click window are dropped before any branch runs.
        if (!CommonUtil.isNotFastClick()) return;
        int i = view.getId();
        if (i == R.id.tv_adopt) {
            if (stuArray.size() == 0) {
                showToast("您并未选中任何学生");
                return;
            }
            // List.toString gives "[12, 34]"; removing the brackets and spaces yields "12,34", the
            // comma-joined form the presenter sends.
            String students = stuArray.toString().replaceAll("[\\[\\]]", "").replaceAll(" ", "");
            // The dialog is created before the request so that the success callback or showMessage
            // has one to dismiss.
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍后");
            mDialog.show();
            mPresenter.auditsClassStu(students);
        } else if (i == R.id.tv_ignore) {
            if (stuArray.size() == 0) {
                showToast("您并未选中任何学生");
                return;
            }
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍后");
            mDialog.show();
            String students = stuArray.toString().replaceAll("[\\[\\]]", "").replaceAll(" ", "");
            mPresenter.ignoreClassStu(students);
        } else if (i == R.id.tv_total_selection) {
            // The selection is cleared first so select-all does not add ids twice, and the label
            // text decides which way to toggle.
            stuArray.clear();
            if (mTvTotalSelection.getText().toString().equals("全选")) {
                mTvTotalSelection.setText("取消全选");
                for (BeanReviewStudentBase.GtClassUserBean datum : mAdapter.getData()) {
                    datum.setChecked(true);
                    stuArray.add(datum.getGtStuId());
                }
            } else {
                mTvTotalSelection.setText("全选");
                for (BeanReviewStudentBase.GtClassUserBean datum : mAdapter.getData()) {
                    datum.setChecked(false);
                }
            }
            // The beans' flags changed without per-row notification, so a full redraw updates
            // every checkbox.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is stopped for every page type and restarted only for loading, which also
        // fetches with the current filter.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getRegStuByClass(mCondition);
                break;
            default:
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.zjy_fragment_review_student;
    }

    /**
     * Error path from the presenter: shows the text and closes any open progress dialog.
     */
    @Override
    public void showMessage(String msgStr) {
        showToast(msgStr);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
