/*
 * Shows a paged, searchable list of a school's teachers and lets the user pick one. A pull to
 * refresh or a non-empty filter text calls setCurrentPage(loading), which resets to page 1 and
 * requests data. Load-more increments mCurrentPage and requests the next page.
 * getTeacherListSuccess replaces the list on page 1 and appends otherwise. mCurrentPage and
 * mTeacherName are shared by all these paths. Picking a teacher posts it on EventBus under the
 * mType key and pops the screen.
 */
package com.rallevel.app_zjy.app.classes.addclsses;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.seltavex.compentservice.utils.SimpleTextWatcher;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import de.greenrobot.event.EventBus;

public class SelectTeaFragment extends BaseMvpFragment<SelectPresenter> implements SelectTeaContract.IView {
    public static final String TAG = "SelectTeaFragment";

    private String mSchoolId;
    private String mTeacherId;
    private String mType;

    /**
     * 1-based page index. Its value decides whether results replace or append, so it must be set
     * before each request.
     */
    private int mCurrentPage = 1;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private BaseAdapter<BeanTeacherBase.BeanTeacher, BaseViewHolder> mAdapter;

    @BindView(R.id.filter_edit)
    EditText mFilterEdit;
    /**
     * Current filter text, sent to the presenter in its sort-type slot; it stays null until the
     * user types.
     */
    private String mTeacherName;

    /**
     * Puts only the school and user ids into the arguments; mType is read from the "ykt_status"
     * key, which this factory does not set.
     */
    public static SelectTeaFragment newInstance(String schoolId, String userId) {
        Bundle args = new Bundle();
        SelectTeaFragment selectTeaFragment = new SelectTeaFragment();
        args.putString("ykt_school_id", schoolId);
        args.putString("ykt_user_id", userId);
        selectTeaFragment.setArguments(args);
        return selectTeaFragment;
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_zjy.R.layout.zjy_fragment_select_tea;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSchoolId = arguments.getString("ykt_school_id");
            mTeacherId = arguments.getString("ykt_user_id");
            mType = arguments.getString("ykt_status");
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SelectPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("选择老师");
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, com.rallevel.app_zjy.R.color.mainColor));
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));

        mAdapter = new BaseAdapter<BeanTeacherBase.BeanTeacher, BaseViewHolder>(com.rallevel.app_zjy.R.layout.zjy_item_fragment_select_tea, null) {
            @Override
            protected void convert(BaseViewHolder helper, BeanTeacherBase.BeanTeacher item) {
                // The teacher whose id equals the user id passed in is always shown checked; other
                // rows follow their own isChecked flag.
                if(item.getTeaId().equals(mTeacherId)){
                    helper.setChecked(com.rallevel.app_zjy.R.id.cb_check,true);
                }else{
                    helper.setChecked(com.rallevel.app_zjy.R.id.cb_check,item.isChecked());
                }

                helper.setText(com.rallevel.app_zjy.R.id.tv_tea_number, item.getTeaEmployeeNum() + "");
                helper.setText(com.rallevel.app_zjy.R.id.tv_tea_name, item.getTeaName() + "");
                Picasso.with(mContext)
                        .load(item.getAvatorUrl())
                        .error(com.rallevel.app_zjy.R.drawable.defult_avatar)
                        .into(((ImageView) helper.getView(com.rallevel.app_zjy.R.id.img_teacher_avator)));

                // Registers checkbox taps so the child-click listener below receives them.
                helper.addOnClickListener(com.rallevel.app_zjy.R.id.cb_check);
            }
        };
        mRvList.setAdapter(mAdapter);


        // Toggles the tapped teacher, posts it with mType as the event key, then leaves the
        // screen, so one tap completes the selection.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BeanTeacherBase.BeanTeacher item = mAdapter.getItem(position);
            if (null != item) {
                item.setChecked(!item.isChecked());
                mAdapter.notifyItemChanged(position);

                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setKey(mType);
                messageEvent.setObj(item);
                EventBus.getDefault().post(messageEvent);

                getActivity().onBackPressed();
            }
        });

        // Increments the page before requesting, so getTeacherListSuccess sees a page above 1 and
        // appends.
        mAdapter.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            mPresenter.getSchoolTeacherList(mSchoolId, mCurrentPage, mTeacherName);
        }, mRvList);

        mFilterEdit.setHint("请输入姓名或工号");
        mFilterEdit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        mFilterEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Blank or whitespace-only text sends no request, so clearing the field keeps the
                // previous mTeacherName and the list it produced.
                if (!TextUtils.isEmpty(s.toString().trim())){
                    mTeacherName = s.toString().trim();
                    setCurrentPage(PageType.loading);
                }
            }
        });
    }

    @Override
    public void setCurrentPage(PageType pageName) {
        // Stops any running refresh spinner first; only the loading case turns it back on and
        // restarts from page 1.
        mRefresh.setRefreshing(false);

        switch (pageName) {
            case loading:
                mRefresh.setRefreshing(true);
                mCurrentPage = 1;
                mPresenter.getSchoolTeacherList(mSchoolId, mCurrentPage, mTeacherName);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void getTeacherListSuccess(BeanTeacherBase data) {
        // Page 1 replaces the adapter data, so a new filter or refresh discards earlier pages.
        if (mCurrentPage == 1) {
            mAdapter.setNewData(data.getTeacherList());
        } else {
            mAdapter.addData(data.getTeacherList());
        }

        // Ends the current load-more spinner before deciding whether another page may be
        // requested.
        mAdapter.loadMoreComplete();
        // Load-more stays on while the last page returned at least pageSize items. For example, a
        // pageSize of 20 with 15 items returned turns it off.
        int returned = data.getTeacherList() == null ? 0 : data.getTeacherList().size();
        mAdapter.setEnableLoadMore(returned < data.getPagination().getPageSize() ? false : true);
    }
}
