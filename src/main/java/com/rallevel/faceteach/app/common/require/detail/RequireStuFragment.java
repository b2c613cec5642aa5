/*
 * Shows one of a requirement's two student lists in a pull-to-refresh RecyclerView. newInstance
 * packs the ids and a list type into arguments, and onCreate unpacks them into fields.
 * setCurrentPage(loading) starts the presenter request, which returns both lists through
 * getRequireStuInfoSuccess. mType then decides which list the adapter shows. A pull-to-refresh
 * goes through the same loading path, so each refresh fetches both lists again.
 */
package com.rallevel.faceteach.app.common.require.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.List;

public class RequireStuFragment extends BaseMvpFragment<RequireStuPresenter> implements RequireStuContract.IView {
    private String mOpenClassId;
    private String mFaceTeachId;
    private String mRequireId;
    /**
     * 0 selects the checked (viewed) list; any other value selects the unchecked list.
     */
    private int mType;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    private BaseAdapter<StudentBean, BaseViewHolder> mAdapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RequireStuPresenter();
    }

    /**
     * These keys must match the ones onCreate reads back, or the fields stay null or 0.
     */
    public static RequireStuFragment newInstance(String openClassId, String faceTeachId, String requireId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("ykt_teach_id", faceTeachId);
        bundle.putString("ykt_open_class_id", openClassId);
        bundle.putString("ykt_id", requireId);
        bundle.putInt("ykt_data_type", type);
        RequireStuFragment fragment = new RequireStuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        // A refresh gesture reruns the request through setCurrentPage instead of calling the
        // presenter directly.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mAdapter = new BaseAdapter<StudentBean, BaseViewHolder>(R.layout.faceteach_item_require_member_listview_tea) {
            @Override
            protected void convert(BaseViewHolder helper, StudentBean item) {
                helper.setText(R.id.tv_sign_member_name, item.getStuName());
                helper.setText(R.id.tv_sign_member_id, item.getStuNo());
                // The percent column in the shared item layout is hidden for this list.
                helper.setVisible(R.id.member_item_tvPercent, false);
                // An avatar is loaded only for a non-empty URL. Otherwise any pending load is
                // cancelled and the image view is cleared.
                ImageView avatarView = (ImageView) helper.getView(R.id.img_teacher_avator);
                // Recycled rows are cleared in the else branch, so they do not keep showing a
                // previous student's avatar.
                if (!TextUtils.isEmpty(item.getAvator()))
                    Picasso.with(RequireStuFragment.this.getContext()).load(item.getAvator()).into(avatarView);
                else {
                    Picasso.with(RequireStuFragment.this.getContext()).cancelRequest(avatarView);
                    avatarView.setImageDrawable(null);
                }
            }
        };
        // The empty layout is shown whenever the adapter has no data, e.g. when the chosen list is
        // empty.
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
        mRvList.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOpenClassId = getArguments().getString("ykt_open_class_id");
            mFaceTeachId = getArguments().getString("ykt_teach_id");
            mRequireId = getArguments().getString("ykt_id");
            // Bundle.getInt returns 0 for a missing key, so a fragment built without a type shows
            // the checked list.
            mType = getArguments().getInt("ykt_data_type");
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType page) {
        // The spinner is switched off for every page type and switched back on only for loading,
        // just before the request.
        mRefresh.setRefreshing(false);
        switch (page) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getRequireStuInfo(mOpenClassId, mFaceTeachId, mRequireId);
                break;
        }
    }

    @Override
    public void getRequireStuInfoSuccess(List<StudentBean> stuCheckList, List<StudentBean> stuUnCheckList) {
        // Both lists are delivered on each load; only the one matching this fragment's type
        // reaches the adapter.
        if (mType == 0) {
            mAdapter.setNewData(stuCheckList);
        } else mAdapter.setNewData(stuUnCheckList);
    }
}
