/*
 * Shows the module's home screen: a banner of three bundled images, then a two-column list. The
 * list is topped by two header views, the my-course cards and a profession grid, and is followed
 * by course and micro-course sections. Pull-to-refresh and fetchData both go through
 * setCurrentPage(loading), which starts the spinner and asks IcvePresenter for the index.
 * getIndexDataSuccess rebuilds the sections, fills the profession grid and stops the spinner;
 * showMessage also stops it. Every click handler does nothing while the spinner runs, and each one
 * opens a page through startContainerActivity with its arguments in a Bundle.
 */
package com.rallevel.app_icve.app.main;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.prinono.widget.recyclerview.decoration.RecyclerViewDecoration;
import com.squareup.picasso.Picasso;
import com.rallevel.app_icve.app.maindetail.allcourse.MainAllCourseFragment;
import com.rallevel.app_icve.app.maindetail.course.IcveMyCourseFragment;
import com.rallevel.app_icve.app.maindetail.coursedetail.IcveCourseDetailFragment;
import com.rallevel.app_icve.app.maindetail.profession.IcveProfessionFragment;
import com.rallevel.app_icve.app.maindetail.professiondetail.IcveProfessionMainFragment;
import com.rallevel.app_icve.bean.BeanIcveHomeCourse;
import com.rallevel.app_icve.bean.BeanIcveProfession;
import com.rallevel.app_icve.bean.MySection;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import java.util.ArrayList;
import java.util.List;

public class IcveFragment extends BaseMvpLazyFragment<IcvePresenter> implements IcveContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.banner_guide_content)
    BGABanner mBannerGuideContent;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;

    /**
     * Sectioned course adapter; it starts with no data and gets both header views before it is
     * attached to mRvList.
     */
    private IcveAdapter mAdapter;
    /**
     * Kept so getIndexDataSuccess can set the grid's column count and show the block header.
     */
    private ViewHolderProfession mViewHolderProfession;
    /**
     * Backs the profession GridView; it holds an empty list until the index arrives.
     */
    private ProfessionAdapter mProfessionAdapter;

    public static IcveFragment newInstance() {

        Bundle args = new Bundle();

        IcveFragment fragment = new IcveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_icve.R.layout.icve_fragment_icve;
    }

    @Override
    public void fetchData() {
        // Runs the same load as pull-to-refresh.
        setCurrentPage(PageType.loading);
    }

    @Override
    protected void initPresenter() {
        // setCurrentPage calls mPresenter, so the presenter must exist before any load starts.
        mPresenter = new IcvePresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, com.rallevel.app_icve.R.color.mainColor));
        // The listener reuses setCurrentPage, so a swipe and the first load follow one path.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));

        int[] iconRes = {com.rallevel.app_icve.R.mipmap.icve_1,
                com.rallevel.app_icve.R.mipmap.icve_2,
                com.rallevel.app_icve.R.mipmap.icve_3};

        List<View> imageViews = new ArrayList<>();
        // The count of 3 must match iconRes; each page is a new header layout with its confirm
        // text hidden and one icon set.
        for (int i = 0; i < 3; i++) {
            View view = View.inflate(mContext, com.rallevel.app_icve.R.layout.icve_view_pager_header, null);
            CoverViewHolder viewHolder = new CoverViewHolder(view);
            viewHolder.mTvConfirm.setVisibility(View.INVISIBLE);
            viewHolder.mIvCover.setImageResource(iconRes[i]);
            imageViews.add(view);
        }
        mBannerGuideContent.setData(imageViews);

        // Two spans, so course cards sit two to a row.
        mRvList.setLayoutManager(new GridLayoutManager(mContext,2));

        mAdapter = new IcveAdapter(com.rallevel.app_icve.R.layout.icve_item_main_course,
                com.rallevel.app_icve.R.layout.icve_item_main_course_header, null);
        // This call order sets the header order: the my-course cards sit above the profession
        // block.
        addHeadView();
        addHeadViewProfession();
        mRvList.setAdapter(mAdapter);
        mRvList.addItemDecoration(new RecyclerViewDecoration(10));

        // IcveAdapter registers child clicks only on a section header's fl_header, so this handler
        // opens the full list for the clicked section.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(!CommonUtil.isNotFastClick()){
                return;
            }
            if (!mRefresh.isRefreshing()) {
                Bundle bundle = new Bundle();
                // Positions are data indexes. 0 is the 课程 header, and the 微课 header follows the
                // course entries, wherever the course list ends.
                if (position == 0) {
                    bundle.putInt("ykt_course_type", 1);
                }
                // For example, with three courses the sections are 课程 at 0, the courses at 1 to 3
                // and 微课 at 4, so a click on 4 sends type 2.
                if (position != 0 && mAdapter.getItem(position).isHeader) {
                    bundle.putInt("ykt_course_type", 2);
                }
                bundle.putString("ykt_fragment_id", "IcveAllCourseFragment");
                startContainerActivity(MainAllCourseFragment.class.getCanonicalName(), bundle);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(!CommonUtil.isNotFastClick()){
                return;
            }
            if (!mRefresh.isRefreshing()) {
                Bundle bundle = new Bundle();
                // The type read here is the one getIndexDataSuccess wrote into each bean: 1 for
                // courses and 2 for micro-courses.
                bundle.putString("ykt_name", mAdapter.getItem(position).t.getTitle());
                bundle.putString("ykt_url", mAdapter.getItem(position).t.getCover());
                bundle.putString("ykt_id", mAdapter.getItem(position).t.getId());
                bundle.putInt("ykt_course_type", mAdapter.getItem(position).t.getType());
                startContainerActivity(IcveCourseDetailFragment.class.getCanonicalName(), bundle);
            }
        });

        initAppBar();
    }

    private void addHeadView() {
        View inflate = LayoutInflater.from(mContext).inflate(com.rallevel.app_icve.R.layout.icve_item_main_header, mRvList, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        viewHolder.mCvMyCourse.setOnClickListener(view -> {
            if (!mRefresh.isRefreshing()) {
                Bundle bundle = new Bundle();
                // The my-course page gets its type under the key ykt_COURSE_TYPE: 1 here for
                // courses, and 2 below for micro-courses.
                bundle.putInt("ykt_COURSE_TYPE", 1);
                startContainerActivity(IcveMyCourseFragment.class.getCanonicalName(), bundle);
            }
        });

        viewHolder.mCvMyMicroCourse.setOnClickListener(view -> {
            if (!mRefresh.isRefreshing()) {
                Bundle bundle = new Bundle();
                bundle.putInt("ykt_COURSE_TYPE", 2);
                startContainerActivity(IcveMyCourseFragment.class.getCanonicalName(), bundle);
            }
        });

        mAdapter.addHeaderView(inflate);
    }

    private void addHeadViewProfession() {
        View inflate = LayoutInflater.from(mContext).inflate(com.rallevel.app_icve.R.layout.icve_main_course_profession, mRvList, false);
        mViewHolderProfession = new ViewHolderProfession(inflate);
        // INVISIBLE keeps the header's space but hides the link to all professions until
        // getIndexDataSuccess shows it.
        mViewHolderProfession.flHeader.setVisibility(View.INVISIBLE);
        mViewHolderProfession.tvType.setText("专业");
        mViewHolderProfession.flHeader.setOnClickListener(view -> {
            if (!mRefresh.isRefreshing()) {
                startContainerActivity(IcveProfessionFragment.class.getCanonicalName());
            }
        });
        mProfessionAdapter = new ProfessionAdapter(mContext);
        // An empty list gives the grid zero cells until data arrives.
        List<BeanIcveProfession> list = new ArrayList<>();
        mViewHolderProfession.gvProfession.setAdapter(mProfessionAdapter);
        mProfessionAdapter.setList(list);
        mAdapter.addHeaderView(inflate);
    }

    private void initAppBar() {
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The toolbar shows only once the bar has collapsed past half its scroll range. With a
            // range of 400, an offset of -150 gives 150, which is not over 200, so the toolbar
            // stays hidden; an offset of -250 shows it.
            if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() / 2) {
                mToolbar.setVisibility(View.INVISIBLE);
            } else {
                mToolbar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // Stops the spinner so that a load ending in a message does not leave it running.
        showToast(message);
        mRefresh.setRefreshing(false);
    }

    @Override
    public void setCurrentPage(PageType page) {
        // Only loading is handled; other page types change nothing.
        switch (page) {
            case loading:
                // Setting refreshing here also covers fetchData, where no swipe started the
                // spinner, and it blocks clicks until the load ends.
                mRefresh.setRefreshing(true);
                mPresenter.getIndexData();
                break;
        }
    }

    @Override
    public void getIndexDataSuccess(BeanIcveMainBase data) {
        // Builds the 課程 header, the list courses with type 1, the 微课 header, then the slist
        // courses with type 2. For example, two courses and one micro-course give five sections:
        // header, course, course, header, micro-course.
        List<MySection> mySections = new ArrayList<>();
        mySections.add(new MySection(true, "课程", true));
        for (BeanIcveHomeCourse bean : data.getList()) {
            // Overwrites the bean's type, so the item click can tell the course list from the
            // micro-course list.
            bean.setType(1);
            mySections.add(new MySection(bean));
        }
        mySections.add(new MySection(true, "微课", true));
        for (BeanIcveHomeCourse bean : data.getSlist()) {
            bean.setType(2);
            mySections.add(new MySection(bean));
        }
        mAdapter.setNewData(mySections);

        // Eight or more professions get 4 columns and fewer get 3: 8 professions fill two rows of
        // 4, while 6 fill two rows of 3.
        if (data.getPlist().size() >= 8) {
            mViewHolderProfession.gvProfession.setNumColumns(4);
        } else {
            mViewHolderProfession.gvProfession.setNumColumns(3);
        }

        mProfessionAdapter.setList(data.getPlist());
        mViewHolderProfession.flHeader.setVisibility(View.VISIBLE);
        // Done last, so clicks stay blocked until both lists and the grid are filled.
        mRefresh.setRefreshing(false);
    }

    /**
     * ButterKnife fills these fields from the inflated profession block.
     */
    static class ViewHolderProfession {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.fl_header)
        FrameLayout flHeader;
        @BindView(R.id.gv_profession)
        GridView gvProfession;

        ViewHolderProfession(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the two cards of the my-course header, bound in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.cv_my_micro_course)
        CardView mCvMyMicroCourse;
        @BindView(R.id.cv_my_course)
        CardView mCvMyCourse;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one banner page's image and confirm text.
     */
    static class CoverViewHolder {

        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_confirm)
        TextView mTvConfirm;

        CoverViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inner rather than static, so the click handler can reach the fragment's mRefresh and
     * startContainerActivity through outerFragment.
     */
    class ProfessionAdapter extends android.widget.BaseAdapter {

        private List<BeanIcveProfession> mList;
        /**
         * The context the fragment passes in, used to inflate cells and to load images with
         * Picasso.
         */
        private Context mContext;

        public ProfessionAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows nothing before setList is called.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolderP viewHolder = null;
            // A new cell is inflated only when there is no view to recycle; its views are cached
            // in the tag, so recycled cells skip findViewById.
            if (view == null) {
                viewHolder = new ViewHolderP();
                view = LayoutInflater.from(mContext).inflate(com.rallevel.app_icve.R.layout.icve_item_main_course_profession, viewGroup, false);
                viewHolder.cover = (ImageView) view.findViewById(com.rallevel.app_icve.R.id.im_cover);
                viewHolder.name = (TextView) view.findViewById(com.rallevel.app_icve.R.id.tv_name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderP) view.getTag();
            }
            viewHolder.name.setText(mList.get(position).getProjectName());

            if (!TextUtils.isEmpty(mList.get(position).getProImg())) {
                Picasso.with(mContext).load(mList.get(position).getProImg())
                        .error(com.rallevel.app_icve.R.drawable.ic_load_error)
                        .into(viewHolder.cover);
            } else {
                // Cancelling stops an image still loading for this recycled cell's earlier
                // position, then the default cover is shown.
                Picasso.with(mContext).cancelRequest(viewHolder.cover);
                viewHolder.cover.setImageResource(com.rallevel.app_icve.R.drawable.default_coursecover);
            }

            // Set on every bind, so a click uses the cell's current position rather than the one
            // it was created for.
            view.setOnClickListener(view1 -> {
                if (!outerFragment().mRefresh.isRefreshing()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ykt_cell_name", mList.get(position).getProjectName());
                    bundle.putString("ykt_id", mList.get(position).getId());
                    outerFragment().startContainerActivity(IcveProfessionMainFragment.class.getCanonicalName(), bundle);
                }
            });

            return view;
        }

        public void setList(List<BeanIcveProfession> list) {
            // Keeps the caller's list reference and redraws the grid.
            mList = list;
            notifyDataSetChanged();
        }

        private IcveFragment outerFragment() {
            return IcveFragment.this;
        }

        class ViewHolderP {
            ImageView cover;
            TextView name;
        }
    }
}
