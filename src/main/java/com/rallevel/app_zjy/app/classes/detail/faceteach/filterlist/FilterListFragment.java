/*
 * Lists courses or classes for a filter and reports the chosen row to a listener. newInstance
 * stores a filter type and a course id in the arguments, and onCreate reads them. With loading,
 * setCurrentPage picks one of four presenter calls from the type and Constant.getRole(). The reply
 * arrives in getCourseOrClassListSuccess, which shows one of the bean's lists. A row tap turns the
 * item into a course id, class id, course name and class name for onFilterChange.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.filterlist;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class FilterListFragment extends BaseMvpFragment<FilterListPresenter> implements FilterListContract.View {

    public static final String TYPE = "ykt_filter_type";

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    private OnFilterClickListener mClickListener;
    /**
     * Zero requests course lists; any other value requests class lists for mCourseOpenId.
     */
    private int mFilterType;
    private FilterListAdapter mAdapter;
    /**
     * Read from the arguments. It is the request parameter for class lists and replaces the course
     * id in the callback for class-type rows.
     */
    private String mCourseOpenId;

    public static final String TAG = "FilterListFragment";

    public static FilterListFragment newInstance(int type, String courseOpenId) {
        FilterListFragment fragment = new FilterListFragment();
        Bundle args = new Bundle();
        args.putString("ykt_course_open_id", courseOpenId);
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be set before the first row tap, because the click handler calls the listener directly.
     */
    public void setOnClickListener(OnFilterClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void getCourseOrClassListSuccess(BeanFilterBase base) {
        // Only the first non-null list is shown, checked in the order class, course, data,
        // course-class; if all four are null the adapter keeps its old rows.
        if (base.getClassList() != null) {
            mAdapter.setNewData(base.getClassList());
        } else if (base.getCourseList() != null) {
            mAdapter.setNewData(base.getCourseList());
        } else if (base.getDataList() != null) {
            mAdapter.setNewData(base.getDataList());
        } else if (base.getCourseClassList() != null) {
            mAdapter.setNewData(base.getCourseClassList());
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FilterListPresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        mAdapter = new FilterListAdapter(R.layout.zjy_item_filterlist, null);
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);

        // The id chain and the name chain run one after the other, and the name chain can
        // overwrite what the id chain chose. Values that no branch sets reach the listener as
        // empty strings, not null.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BeanFilterBase.BeanFilterClass filterClass = mAdapter.getItem(position);
            if (filterClass != null) {
                String courseOpenId = "";
                String classId = "";
                String courseName = "";
                String className = "";
                // Only one id branch runs: the open-class id becomes the class id, otherwise the
                // course open id or Id becomes the course id.
                if (!TextUtils.isEmpty(filterClass.getOpenClassId())) {//班级接口
                    classId = filterClass.getOpenClassId();
                } else if (!TextUtils.isEmpty(filterClass.getCourseOpenId())) {
                    courseOpenId = filterClass.getCourseOpenId();
                } else if (!TextUtils.isEmpty(filterClass.getId())) {
                    courseOpenId = filterClass.getId();
                }

                // The name branches follow the adapter's title order. The class-name and
                // open-class-name branches also replace courseOpenId with the fragment's own
                // course id.
                if (!TextUtils.isEmpty(filterClass.getCourseName()) && !TextUtils.isEmpty(filterClass.getOpenClassName())) {
                    className = filterClass.getOpenClassName();
                } else if (!TextUtils.isEmpty(filterClass.getCourseName())) {
                    courseName = filterClass.getCourseName();
                } else if (!TextUtils.isEmpty(filterClass.getClassName())) {
                    className = filterClass.getClassName();
                    courseOpenId = mCourseOpenId;
                } else if (!TextUtils.isEmpty(filterClass.getTeaCourseName())) {
                    courseName = filterClass.getTeaCourseName();
                } else if (!TextUtils.isEmpty(filterClass.getOpenClassName())) {
                    className = filterClass.getOpenClassName();
                    courseOpenId = mCourseOpenId;
                } else if (!TextUtils.isEmpty(filterClass.getName())) {

                    //教师拿到班级列表没有 openClassId
                    className = filterClass.getName();
                    // Example: an item with only Id "x" and name "Class 1" gets courseOpenId "x"
                    // from the id chain. This branch then sets classId to "x" and replaces
                    // courseOpenId with mCourseOpenId, so the listener receives (mCourseOpenId,
                    // "x", "", "Class 1").
                    classId = filterClass.getId();
                    courseOpenId = mCourseOpenId;

                }
                //classid 就是班级id
                mClickListener.onFilterChange(courseOpenId, classId, courseName, className);
            }
        });
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFilterType = bundle.getInt(TYPE);
            mCourseOpenId = bundle.getString("ykt_course_open_id");
        }
    }

    @Override
    public void setCurrentPage(PageType page) {
        // The spinner is cleared first and turned back on only for loading, so other pages leave
        // it stopped.
        mRefresh.setRefreshing(false);
        switch (page) {
            case loading:
                mRefresh.setRefreshing(true);

                if (mFilterType == 0) {
                    // Role 1 takes the student requests; any other role takes the teacher
                    // requests.
                    if (Constant.getRole() == 1){
                        mPresenter.getCourseListByStuId();
                    }else {
                        mPresenter.getTeaCourseList();

                    }

                } else {
                    if (Constant.getRole() == 1){
                        mPresenter.getClassListByStuId(mCourseOpenId);//参数为courseOpenId
                    }else {
                        mPresenter.getFaceCourseClassList(mCourseOpenId);//参数为courseOpenId
                    }

                }
                break;

            default:
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    public interface OnFilterClickListener {
        void onFilterChange(String courseOpenId, String classId, String courseName, String className);
    }
}
