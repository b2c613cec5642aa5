/*
 * Lists the asks of one face-teach session and sends the teacher to the screen that fits each ask.
 * The session comes in through newInstance's arguments and supplies the course and session ids for
 * every request. Loading is not automatic: onResume, a swipe-to-refresh and a successful delete
 * all go through setCurrentPage(loading), which calls the presenter. The presenter answers through
 * getAskListSuccess or delQuizSuccess. The three header buttons start a new ask of a given type, a
 * tap opens an existing ask by type and state, and a long press offers deletion.
 */
package com.rallevel.faceteach.app.teacher.ask;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.ask.addask.AddAskFragment;
import com.rallevel.faceteach.app.teacher.ask.askend.AskEndFragment;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanAskListBase;
import com.rallevel.faceteach.app.teacher.ask.robask.RobAskFragment;
import com.rallevel.faceteach.app.teacher.ask.shakehandask.ShakeHandFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.widget.PpwEditView;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class AskListFragment extends BaseMvpFragment<AskListPresenter> implements AskListContract.View, BaseAdapter.OnItemLongClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    public static final  String TAG = "AskListFragment";
    private AskListAdapter mAdapter;
    /**
     * Read from the arguments in onCreate; every load, delete and navigation bundle uses it.
     */
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;

    /**
     * Stores the session as a parcelable under its TAG key so onCreate can read it back, including
     * after the fragment is recreated.
     */
    public static AskListFragment newInstance(BeanZjyFaceTeachBase.BeanZjyFaceTeach beanZjyFaceTeachBase){
        AskListFragment fragment = new AskListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, beanZjyFaceTeachBase);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments!=null){
            mBeanZjyFaceTeach = arguments.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AskListPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("提问");
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        mAdapter = new AskListAdapter(R.layout.faceteach_item_active, null);
        // A pull only switches to the loading state; the request itself is made in setCurrentPage.
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });

        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
        // Routes by ask type and state. State 1 reopens the ask in AddAskFragment with the ask
        // itself, state 2 opens the live screen, and any other state opens AskEndFragment; the
        // last two receive only the ask id as "ykt_id". Types 1 and 2 both use ShakeHandFragment
        // while in progress, while type 3 uses RobAskFragment and also passes the title as
        // "ykt_name". Asks of any other type open nothing.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            BeanAskListBase.BeanAskList item = mAdapter.getItem(i);
            if (item==null)
                return;
            if (item.getAskType()==1){
                if (item.getState()==1) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                    bundle.putParcelable(BeanAskListBase.BeanAskList.TAG, item);
                    startContainerActivity(AddAskFragment.class.getCanonicalName(), bundle);
                }
                else if (item.getState()==2){
                    Bundle bundle=new Bundle();
                    bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                    bundle.putString("ykt_id",item.getId());
                    startContainerActivity(ShakeHandFragment.class.getCanonicalName(),bundle);
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                    bundle.putString("ykt_id",item.getId());
                    startContainerActivity(AskEndFragment.class.getCanonicalName(), bundle);
                }
            }
            if (item.getAskType()==2){
                if (item.getState()==1) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                    bundle.putParcelable(BeanAskListBase.BeanAskList.TAG, item);
                    startContainerActivity(AddAskFragment.class.getCanonicalName(), bundle);
                }
                 else if (item.getState()==2){
                     Bundle bundle=new Bundle();
                     bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                     bundle.putString("ykt_id",item.getId());
                     startContainerActivity(ShakeHandFragment.class.getCanonicalName(),bundle);
                 }
                 else {
                     Bundle bundle = new Bundle();
                     bundle.putString("ykt_id",item.getId());
                     bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                     startContainerActivity(AskEndFragment.class.getCanonicalName(), bundle);
                 }
            }
            if (item.getAskType()==3){
                if (item.getState()==1) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(BeanAskListBase.BeanAskList.TAG, item);
                    bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                    startContainerActivity(AddAskFragment.class.getCanonicalName(), bundle);
                }
                else if (item.getState()==2){
                    Bundle bundle = new Bundle();
                    bundle.putString("ykt_id",item.getId());
                    bundle.putString("ykt_name",item.getTitle());
                    bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                    startContainerActivity(RobAskFragment.class.getCanonicalName(),bundle);
                 }
                 else {
                    Bundle bundle = new Bundle();
                    bundle.putString("ykt_id",item.getId());
                    bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
                    startContainerActivity(AskEndFragment.class.getCanonicalName(), bundle);
                 }
            }

        });
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected boolean autoLoading() {
        // The first load comes from onResume instead.
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_ask_list;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType page) {
        // The spinner is cleared first, so every page type other than loading ends with it hidden.
        // Loading turns it back on and requests the list, which needs mBeanZjyFaceTeach to be set.
        mRefresh.setRefreshing(false);
        switch (page) {
            case normal:
                mRefresh.setRefreshing(false);
                break;
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getAskList(mBeanZjyFaceTeach.getCourseOpenId(),mBeanZjyFaceTeach.getId());
                break;
        }
    }

    @OnClick({R.id.ll_shake, R.id.ll_hand_picking, R.id.ll_answer})
    public void onClicked(View view) {
        // Unlike a tap on an existing row, the ask passed here is empty apart from its type; types
        // 1, 2 and 3 match the adapter's shake, hand-picked and quick-answer labels.
        BeanAskListBase.BeanAskList askList = new BeanAskListBase.BeanAskList();
        int id = view.getId();
        if (id == R.id.ll_shake) {
            askList.setAskType(1);
            Bundle bundle = new Bundle();
            bundle.putParcelable(BeanAskListBase.BeanAskList.TAG, askList);
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
            startContainerActivity(AddAskFragment.class.getCanonicalName(), bundle);
        } else if (id == R.id.ll_hand_picking) {
            askList.setAskType(2);
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable(BeanAskListBase.BeanAskList.TAG, askList);
            bundle1.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
            startContainerActivity(AddAskFragment.class.getCanonicalName(), bundle1);
        } else if (id == R.id.ll_answer) {
            askList.setAskType(3);
            Bundle bundle2 = new Bundle();
            bundle2.putParcelable(BeanAskListBase.BeanAskList.TAG, askList);
            bundle2.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
            startContainerActivity(AddAskFragment.class.getCanonicalName(), bundle2);
        }
    }

    @Override
    public void getAskListSuccess(BeanAskListBase base) {
        // Each load hands the adapter the full list for the session.
        mAdapter.setNewData(base.getDataList());
    }


    /**
     * Offers a bottom popup with the edit entry hidden, so delete and cancel are the only visible
     * choices; the edit and cancel callbacks do nothing.
     */
    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        //定义底部弹窗
        final String itemId = mAdapter.getItem(position).getId();
        PpwEditView ppwEditView = new PpwEditView(mContext, new PpwEditView.IOnClickListener() {
            @Override
            public void onEdit() {

            }

            @Override
            public void onDelete() {
               // The item's id is taken at long-press time, not when delete is chosen.
               mPresenter.delQuiz(itemId,
                       mBeanZjyFaceTeach.getCourseOpenId(),mBeanZjyFaceTeach.getId());
            }

            @Override
            public void onCancel() {
            }
        });
        //弹出底部弹窗
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        // Keeps the slide-in animation's final frame so the panel stays in place once it ends.
        animation.setFillAfter(true);
        ppwEditView.getPpwAnim().startAnimation(animation);
        ppwEditView.getTvCancel().startAnimation(animation);
        ppwEditView.getTvEdit().setVisibility(View.GONE);
        ppwEditView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Returning true marks the long press as handled.
        return true;
    }

    @Override
    public void delQuizSuccess(BeanBase base) {
        showToast(base.getMsg());
        // Reloads so the deleted ask leaves the list; the message shown is the server's.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so asks created or changed in the screens opened
        // from here show up.
        setCurrentPage(PageType.loading);
    }
}
