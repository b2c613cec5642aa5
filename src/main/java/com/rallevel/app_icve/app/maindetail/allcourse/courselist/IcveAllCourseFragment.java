/*
 * Shows a paged, pull-to-refresh list of courses and opens a course's detail screen when a row is
 * tapped. newInstance stores the course type, project id and school id, and onCreate reads them
 * back. setCurrentPage(loading) restarts at page 1 and asks the presenter for data. The presenter
 * answers through getAllCourseSuccess, which replaces or appends rows depending on the returned
 * page, and through setCurrentPage(noData), which ends load-more. mCurrentPage is shared by the
 * load-more listener and the success callback.
 */
package com.rallevel.app_icve.app.maindetail.allcourse.courselist;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.app_icve.app.maindetail.allcourse.bean.BeanIcveAllCourseBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.IcveCourseDetailFragment;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

public class IcveAllCourseFragment extends BaseMvpFragment<IcveAllCoursePresenter> implements IcveAllCourseContract.IView {
    public static final String TAG = "IcveAllCourseFragment";
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private IcveAllCourseAdapter mAdapter;
    /**
     * Last page shown, as reported by the server. The load-more listener requests the page after
     * it.
     */
    private int mCurrentPage = 1;
    private int mCourseType;
    private String mProjectId;
    private String mSchoolId;
    //正式课程
    public static final int NORMAL_COURSE =  1;
    //微课
    public static final int MICRO_COURSE = 2;
    public IcveAllCourseFragment() {

    }

    /**
     * The keys written here must match the ones onCreate reads. The type is also forwarded to the
     * detail screen on a click.
     */
    public static IcveAllCourseFragment newInstance(String headerId,String code,int type) {
        IcveAllCourseFragment fragment = new IcveAllCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ykt_course_type",type);
        bundle. putString("ProjectId",headerId) ;
        bundle.putString("SchoolId",code);
        fragment.setArguments(bundle);
        return fragment;
    }




    @Override
    public void getAllCourseSuccess(BeanIcveAllCourseBase base) {
                   // Trusts the server's page number. For example, a response with page 1 replaces
                   // the rows, and one with page 3 appends them.
                   this.mCurrentPage = base.getPage();
                   if(mCurrentPage == 1){
                       mAdapter.setNewData(base.getList());
                   }else{
                       mAdapter.addData(base.getList());
                   }
                   mAdapter.loadMoreComplete();
                   // Counts every row in the adapter, not only this page. For example, a first
                   // page of 7 rows disables load-more, while 10 or more keeps it enabled.
                   mAdapter.setEnableLoadMore(mAdapter.getData().size() < 10 ? false : true);

    }

    @Override
    protected void initPresenter() {
        mPresenter = new IcveAllCoursePresenter();

    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext,com.rallevel.app_icve.R.color.colorPrimaryDark));
        mAdapter = new IcveAllCourseAdapter(com.rallevel.app_icve.R.layout.icve_item_all_course,null);
        // A pull gesture goes through setCurrentPage(loading), which resets the counter to 1 so
        // the response replaces the list.
        mRefresh.setOnRefreshListener(()-> setCurrentPage(PageType.loading));
        rvList.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseAdapter.ALPHAIN);
        // Forwards the course type and the tapped course's title, cover and id to the detail
        // fragment. A null item at the position is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            BeanIcveAllCourseBase.BeanIcveAllCourse icveCourse = mAdapter.getItem(position);
            if (icveCourse == null){
                return;
            }
            bundle.putInt("ykt_course_type",mCourseType);
            bundle.putString("ykt_name",icveCourse.getTitle());
            bundle.putString("ykt_url",icveCourse.getCover());
            bundle.putString("ykt_id",icveCourse.getId());
            startContainerActivity(IcveCourseDetailFragment.class.getCanonicalName(),bundle);
        });
        mAdapter.setOnLoadMoreListener(()->{
            // The next page is requested without touching the counter. getAllCourseSuccess then
            // sets it to the page the server reports.
            mPresenter.getAllCourse(0,
                    mCourseType,null,mProjectId,mSchoolId,mCurrentPage + 1);
        },rvList);
        // Shown by the adapter while it holds no rows.
        mAdapter.setEmptyView(com.rallevel.app_icve.R.layout.empty_view,rvList);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        // Without arguments the fields keep their defaults: a type of 0 and null ids.
        if (getArguments() != null){
            mCourseType = mBundle.getInt("ykt_course_type");
            mProjectId = mBundle.getString("ProjectId");
            mSchoolId = mBundle.getString("SchoolId");
        }

    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_icve.R.layout.fragment_recyclerview_refresh;
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Clears the refresh spinner for every page type. Only loading turns it back on.
        mRefresh.setRefreshing(false);
        switch (pageType){

            case loading:
                mRefresh.setRefreshing(true);
                // Resetting to 1 before the request means getAllCourseSuccess replaces the rows
                // instead of appending them.
                mCurrentPage = 1;
                // The school id is always 0 and pid is always null on this path, the same as in
                // the load-more request.
                mPresenter.getAllCourse(0,
                        mCourseType,
                        null,
                        mProjectId,
                        mSchoolId,
                        mCurrentPage);
                break;
            case noData:
                // Tells the adapter there are no further pages, so it stops asking for more.
                mAdapter.loadMoreEnd();
                break;
            default:
                break;

        }

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
