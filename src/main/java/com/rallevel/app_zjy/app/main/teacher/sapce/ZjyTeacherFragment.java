/*
 * Drives the teacher home screen: a pull-to-refresh list whose header shows pending-review
 * shortcuts with counts, a horizontal strip of course cards, and a title for today's face-teach
 * entries listed below it. initView builds the header and adapter. Every resume, pull or
 * successful delete then goes through setCurrentPage(loading), which asks the presenter for
 * courses, face-teach entries and pending counts at once. Each result comes back through its own
 * IView callback and redraws only its part of the header or list. Taps route to the review,
 * course, class and face-teach screens, and a long press on an entry offers deletion.
 */
package com.rallevel.app_zjy.app.main.teacher.sapce;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.squareup.picasso.Picasso;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.app.classes.mainlist.MainClassFragment;
import com.rallevel.app_zjy.app.main.teacher.couse.AllCourseContainerFragment;
import com.rallevel.app_zjy.app.main.teacher.review.exam.ReviewExamFragment;
import com.rallevel.app_zjy.app.main.teacher.review.stu.ReviewStudentFragment;
import com.rallevel.app_zjy.app.main.today.FaceTeachToDayActivity;
import com.rallevel.app_zjy.bean.BeanZjyCourseBase;
import com.rallevel.app_zjy.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class ZjyTeacherFragment extends BaseMvpFragment<ZjyTeacherPresenter>
        implements ZjyTeacherContract.IView {
    public static final String TAG = ZjyTeacherFragment.class.getSimpleName();

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Holds the header's views; it is built in initView and used by every success callback, so no
     * callback may run before initView.
     */
    private ViewHolder mViewHolder;
    private ZjyTeacherAdapter mAdapter;
    /**
     * The show-all link's text as the layout defines it, kept so it can be restored after an empty
     * course list blanks the link.
     */
    private CharSequence mCourseAllText;

    public static ZjyTeacherFragment newInstance() {

        Bundle args = new Bundle();

        ZjyTeacherFragment fragment = new ZjyTeacherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean autoLoading() {
        // Returns false; this fragment starts its own loads from onResume, pull-to-refresh and
        // delete success, all through setCurrentPage.
        return false;
    }

    @Override
    public void delFaceTeachSuccess(BeanBase bean) {
        // After a delete, all three data sets are fetched again, so the counts and titles match
        // the shortened list.
        setCurrentPage(PageType.loading);
    }

    /**
     * Shows a bottom popup anchored to the given view, with its edit option hidden. Only delete
     * acts, passing the id to the presenter; edit and cancel do nothing here.
     */
    public void deleteFaceTeach(final String id, View rvList) {
        PpwEditView ppwEditView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onEdit() {

            }

            @Override
            public void onDelete() {
                mPresenter.delFaceTeach(id);
            }

            @Override
            public void onCancel() {

            }
        });
        Animation ppwAnimation = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        // setFillAfter keeps the slide-in animation's final frame once it ends, and the same
        // Animation instance runs on both the panel and the cancel button.
        ppwAnimation.setFillAfter(true);
        ppwEditView.getPpwAnim().startAnimation(ppwAnimation);
        ppwEditView.getTvCancel().startAnimation(ppwAnimation);
        ppwEditView.getTvEdit().setVisibility(View.GONE);
        ppwEditView.showAtLocation(rvList, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getCourseListSuccess(BeanZjyCourseBase bean) {
        // A HorizontalScrollView may hold only one child, so the old row is removed before a new
        // LinearLayout row is added.
        mViewHolder.mCourseList.removeAllViews();
        LinearLayout linCourse = new LinearLayout(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        linCourse.setLayoutParams(layoutParams);
        mViewHolder.mCourseList.addView(linCourse);

        // One set of layout params is shared by every card: 180 by 100 dp, with a 5 dp margin on
        // each side, all converted to pixels.
        LinearLayout.LayoutParams courseLayoutParams = new LinearLayout.LayoutParams(
                CommonUtil.dp2px(180f),
                CommonUtil.dp2px(100f)
        );
        courseLayoutParams.bottomMargin = CommonUtil.dp2px(5f);
        courseLayoutParams.leftMargin = CommonUtil.dp2px(5f);
        courseLayoutParams.rightMargin = CommonUtil.dp2px(5f);
        courseLayoutParams.topMargin = CommonUtil.dp2px(5f);
        if (bean.getCourseList() != null) {
            for (BeanZjyCourseBase.BeanZjyCourse vb : bean.getCourseList()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.zjy_item_main_course, null);
                view.setLayoutParams(courseLayoutParams);
                ChildViewHolder viewHolder = new ChildViewHolder(view);
                // The cover is requested only for a non-empty URL, and a failed load shows the
                // error drawable.
                if (!TextUtils.isEmpty(vb.getCoverUrl())) {
                    Picasso.with(mContext).load(vb.getCoverUrl()).error(R.drawable.ic_load_error).into(viewHolder.mIvCover);
                }
                // The title and teacher name are filled in only when getFlip() is true; otherwise
                // they keep the card layout's own text.
                if (GlobalVariables.getFlip()){
                    viewHolder.mTvTeacherName.setText(vb.getMainTeaName());
                    viewHolder.mTvTitle.setText(vb.getCourseName());
                }
                // The course is stored as the card's tag, and the shared mOnClickListener reads it
                // back on a tap.
                view.setTag(vb);
                view.setOnClickListener(mOnClickListener);
                linCourse.addView(view);
            }
        }
        // With 3 courses the title becomes 课程(3) and the show-all link gets its saved text back. A
        // null or empty list gives 课程(0) and an empty link, which hides the way to the full list.
        if (bean.getCourseList() != null && bean.getCourseList().size() > 0) {
            mViewHolder.mCourseTitle.setText("课程(" + bean.getCourseList().size() + ")");
            mViewHolder.mCourseAll.setText(mCourseAllText);
        } else {
            mViewHolder.mCourseTitle.setText("课程(0)");
            mViewHolder.mCourseAll.setText("");
        }
    }

    /**
     * Shared by all course cards; it reads the course from the tapped view's tag and opens
     * MainClassFragment with that course's open id. A view without a tag is ignored.
     */
    private View.OnClickListener mOnClickListener = v -> {
        BeanZjyCourseBase.BeanZjyCourse item = (BeanZjyCourseBase.BeanZjyCourse) v.getTag();
        if (item == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("ykt_course_open_id", item.getCourseOpenId());
        startContainerActivity(MainClassFragment.class.getCanonicalName(), bundle);
    };

    @Override
    public void getFaceTeachListSuccess(BeanZjyFaceTeachBase bean) {
        // The adapter gets the new list first, even if it is null or empty, so stale rows are
        // cleared before the footer is chosen.
        mAdapter.setNewData(bean.getDataList());
        if (!(bean.getDataList() != null && bean.getDataList().size() > 0)) {
            mViewHolder.mFaceTeachTitle.setText("今日课堂教学(0)");
            // Inflated against mRvList without attaching, so the footer receives layout params
            // suited to that parent.
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.zjy_item_main_faceteach_empty,
                    mRvList, false);
            TextView emptyHint = emptyView.findViewById(R.id.empty_hint);
            emptyHint.setText(Html.fromHtml("您今日还没有课堂教学，请在<font color='#04AD84'>【班级】</font>页面新增或点击右上角<font color='#04AD84'>查看全部</font>"));
            mAdapter.setFooterView(emptyView);
        } else {
            // Removes an empty-state footer left over from an earlier empty load before the count
            // title is shown.
            mAdapter.removeAllFooterView();
            mViewHolder.mFaceTeachTitle.setText("今日课堂教学(" + bean.getDataList().size() + ")");
        }
    }

    @Override
    public void getMarkActivityCountSuccess(int homeworkCount, int examCount, int auditRegistrationCount) {
        // Each label is four characters followed by a full-width bracket, so a span from index 4
        // to the end colors the bracket, the count and the closing bracket. For example, 12 gives
        // a string of length 8, and indexes 4 to 8 cover （12）.
        SpannableString spannableString = new SpannableString("待批作业（" + homeworkCount + "）");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color2));
        spannableString.setSpan(colorSpan, 4, spannableString.length(), 0);
        mViewHolder.mTvHomework.setText(spannableString);

        SpannableString str1 = new SpannableString("待批考试（" + examCount + "）");
        // The same ForegroundColorSpan object is applied to all three strings.
        str1.setSpan(colorSpan, 4, str1.length(), 0);
        mViewHolder.mTvExam.setText(str1);

        SpannableString str2 = new SpannableString("审核注册（" + auditRegistrationCount + "）");
        str2.setSpan(colorSpan, 4, str2.length(), 0);
        mViewHolder.mTvRegister.setText(str2);
    }


    /**
     * Holds the views of one course card. It is used only while a card is set up, because each
     * card's data lives in its tag.
     */
    static class ChildViewHolder {
        @BindView(R2.id.iv_cover)
        ImageView mIvCover;
        @BindView(R2.id.tv_title)
        TextView mTvTitle;
        @BindView(R2.id.tv_teacher_name)
        TextView mTvTeacherName;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the header's views; the header is inflated once in initView and added to the adapter
     * as its header view.
     */
    static class ViewHolder {
        @BindView(R2.id.homework)
        ImageView mHomework;
        @BindView(R2.id.tv_homework)
        TextView mTvHomework;
        @BindView(R2.id.register)
        ImageView mRegister;
        @BindView(R2.id.tv_register)
        TextView mTvRegister;
        @BindView(R2.id.exam)
        ImageView mExam;
        @BindView(R2.id.tv_exam)
        TextView mTvExam;
        @BindView(R2.id.course_title)
        TextView mCourseTitle;
        @BindView(R2.id.course_all)
        TextView mCourseAll;
        @BindView(R2.id.course_list)
        HorizontalScrollView mCourseList;
        @BindView(R2.id.faceteach_title)
        TextView mFaceTeachTitle;
        @BindView(R2.id.faceteach_all)
        TextView mFaceTeachAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ZjyTeacherPresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        // The header is inflated with no parent; the adapter adds it to the list further down.
        View header = LayoutInflater.from(mContext).inflate(R.layout.zjy_header_home_tea, null);
        mViewHolder = new ViewHolder(header);
        // Read before any course load can blank the link, so it captures the layout's own text.
        mCourseAllText = mViewHolder.mCourseAll.getText();
        mViewHolder.mFaceTeachAll.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, FaceTeachToDayActivity.class);
            // Opens the full face-teach list with type 1 and the role flag false.
            intent.putExtra("ykt_face_teach_type", 1);
            intent.putExtra("ykt_user_role", false); // 教师
            startActivity(intent);
        });

        mViewHolder.mCourseAll.setOnClickListener(v -> startContainerActivity(AllCourseContainerFragment.class.getCanonicalName()));
        mAdapter = new ZjyTeacherAdapter(R.layout.zjy_item_main_faceteach);
        mRvList.setAdapter(mAdapter);
        // The adapter must exist before the header is added, and mViewHolder must exist before any
        // load is started.
        mAdapter.addHeaderView(header);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that come too close together are dropped, and only a tap that passes opens the
            // entry, serialized to JSON under ykt_bundle_data.
            if (!CommonUtil.isNotFastClick())
                return;
            ARouter.getInstance().build("/faceteach/FaceTeachActivity")
                    .withString("ykt_bundle_data", new Gson().toJson(mAdapter.getItem(position))).navigation();
        });
        mAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
                deleteFaceTeach(mAdapter.getItem(position).getId(), mRvList);
                // Returning true consumes the long press, so it does not also act as a normal tap.
                return true;
            }
        });
        mViewHolder.mTvHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The homework icon and its label both open ReviewExamFragment with ykt_status
                // true; the exam pair below passes false.
                bundle.putBoolean("ykt_status", true);
                startContainerActivity(ReviewExamFragment.class.getCanonicalName(), bundle);
            }
        });
        mViewHolder.mHomework.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("ykt_status", true);
            startContainerActivity(ReviewExamFragment.class.getCanonicalName(), bundle);
        });
        mViewHolder.mExam.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("ykt_status", false);
            startContainerActivity(ReviewExamFragment.class.getCanonicalName(), bundle);
        });
        mViewHolder.mTvExam.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("ykt_status", false);
            startContainerActivity(ReviewExamFragment.class.getCanonicalName(), bundle);
        });
        // The registration icon and its label both open ReviewStudentFragment with no arguments.
        mViewHolder.mRegister.setOnClickListener(v -> startContainerActivity(ReviewStudentFragment.class.getCanonicalName()));
        mViewHolder.mTvRegister.setOnClickListener(v -> startContainerActivity(ReviewStudentFragment.class.getCanonicalName()));
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }


    @Override
    public void onResume() {
        super.onResume();
        // When Constant reports role 1, the global role is set to 0 before the reload.
        if (Constant.getRole() == 1) {
            GlobalVariables.setRole(0);
        }
        // Reloads on every resume, so data changed on another screen shows when the user returns.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The spinner is always turned off first. Only the loading case turns it back on, so any
        // other page type just ends a refresh.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                // The three requests are sent together and each answers through its own callback.
                // The success callbacks in this class never touch the spinner.
                mPresenter.getCourse();
                mPresenter.getFaceTeach();
                mPresenter.getMarkActivityCount();
                break;
        }
    }
}
