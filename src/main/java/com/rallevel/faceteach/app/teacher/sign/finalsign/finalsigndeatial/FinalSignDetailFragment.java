/*
 * Shows one list of a sign-in session's students and lets the teacher change one student's sign
 * state or score several checked students. The list is the signed students when the index argument
 * is 2 and the unsigned ones otherwise. A load goes through setCurrentPage(loading), which asks
 * the presenter for the session's student info. The presenter answers through
 * getCheckStuInfoSuccess, which fills the adapter and pushes the unsigned names and avatars to
 * ScreenManager. A tap opens a sign-state popup whose choice goes to changeSignType, and success
 * posts a refresh event that this fragment also reloads on; a long press starts multi-select
 * scoring, which reloads after saving.
 */
package com.rallevel.faceteach.app.teacher.sign.finalsign.finalsigndeatial;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.teacher.sign.bean.BeanStuSignInfoBase;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.utils.PpwMultipleSelection;
import com.rallevel.faceteach.utils.PpwSignState;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.widget.PpwMarkScore;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import java.util.Objects;

public class FinalSignDetailFragment extends BaseMvpFragment<FinalSignDetailPresenter>
        implements FinalSignDetailContract.View
        , BaseAdapter.OnItemClickListener
        , PpwSignState.IBtnOnClickListener
        , BaseAdapter.OnItemLongClickListener {
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R2.id.root_view)
    LinearLayout mRootView;
    private FinalSignDetailAdapter mAdapter;
    /**
     * Chooses the list: 2 means the signed list with no screen push, and any other value means the
     * unsigned list.
     */
    private int mIndex;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;
    private String mSignId;
    /**
     * Created on the first long press and set back to null after a score is saved, so the next
     * long press builds a fresh one.
     */
    PpwMultipleSelection mMultipleSelection;
    /**
     * Created on the first score request and reused afterwards; after saving it is only closed,
     * never cleared.
     */
    PpwMarkScore mPpwMarkScore;


    /**
     * Supplies the arguments that onCreate reads back. The bean must be non-null, because every
     * load calls its getId().
     */
    public static FinalSignDetailFragment newInstance(int index, BeanZjyFaceTeachBase.BeanZjyFaceTeach beanZjyFaceTeach, String signId) {
        FinalSignDetailFragment fragment = new FinalSignDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, beanZjyFaceTeach);
        bundle.putString("signId", signId);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FinalSignDetailPresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        mAdapter = new FinalSignDetailAdapter(R.layout.faceteach_fragment_final_sign_detail, null);
        // Pulling down just re-enters the loading state, which restarts the indicator and requests
        // the data again.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);

        // Toggling only flips the bean's flag and does not notify the adapter; the flag is read
        // later when the score listener gathers the checked students.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.checkbox) {
                BeanStuSignInfoBase.SignedListBean item = mAdapter.getItem(position);
                if (item != null) item.setChecked(!item.isChecked());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            mIndex = bundle.getInt("index");
            mSignId = bundle.getString("signId");
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void getCheckStuInfoSuccess(BeanStuSignInfoBase bean) {
        // The reply holds both lists; the index picks the one this tab shows, and setNewData
        // replaces any earlier rows.
        if (mIndex == 2) {
            mAdapter.setNewData(bean.getSignedList());
        } else {
            mAdapter.setNewData(bean.getUnSignedList());
        }
        // Pushed after every load, so the screen matches the newest unsigned list.
        sendSocket();

    }

    private void sendSocket() {
        if (mIndex == 2) {
            //已签到学生不推送
            return;
        }
        // Each entry is an object with the student's name and avatar, and null rows are skipped.
        // If building fails, the stack trace is printed and the entries already added are still
        // sent.
        JsonArray ids = new JsonArray();
        try {
            for (BeanStuSignInfoBase.SignedListBean data : mAdapter.getData()) {
                if (data != null) {
                    JsonObject info = new JsonObject();
                    info.addProperty("name", data.getStuName());
                    info.addProperty("avator", data.getAvator());
                    ids.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is sent with a false flag; when no rows are loaded, an empty array is sent.
        ScreenManager.signResult(false, ids);
    }

    @Override
    public void changeSignTypeSuccess(BeanBase beanBase) {
        MessageEvent messageEvent = new MessageEvent();
        // This is the same key that onEventMainThread handles, so a change reloads this list and
        // reaches any other subscriber that uses the key.
        messageEvent.setKey("ykt_refresh_face_teach_sign");
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void saveSignStuScoreSuccess(BeanBase beanBase) {
        // Closing both popups ends multi-select mode, and dropping the selection popup makes the
        // next long press create a new one. The push goes out with the old rows before the reload
        // replaces them.
        showMessage(beanBase.getMsg());
        mPpwMarkScore.close();
        mMultipleSelection.close();
        mMultipleSelection = null;
        sendSocket();
        setCurrentPage(PageType.loading);
    }

    @Override
    public void setCurrentPage(PageType page) {
        // Every call stops the indicator first, so any page type other than loading leaves it off.
        mRefresh.setRefreshing(false);
        switch (page) {
            case normal:
                mRefresh.setRefreshing(false);
                break;
            case loading:
                mRefresh.setRefreshing(true);
                // Needs mBeanZjyFaceTeach from the arguments; its id is passed as the open-class
                // id.
                mPresenter.getCheckStuInfo(mSignId, mBeanZjyFaceTeach.getId());
                break;
        }
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View view, int position) {
        // Objects.requireNonNull throws a NullPointerException if the position has no item, before
        // the popup is built. The current sign result type is passed as text.
        BeanStuSignInfoBase.SignedListBean item = (BeanStuSignInfoBase.SignedListBean) adapter.getItem(position);
        new PpwSignState(mContext
                , Objects.requireNonNull(item)
                , item.getSignResultType() + ""
                , this).showAtLocation(view, Gravity.TOP, 0, 0);
    }

    @Override
    public void onClickSetScore(Object t, String classId, String signResultType) {
        // PpwSignState calls this back with the item it was given in onItemClick. The chosen type
        // arrives as text and is parsed, so a non-numeric value throws NumberFormatException
        // before any request is made. SourceType is always 2 here, and the school id comes from
        // the stored local user.
        BeanStuSignInfoBase.SignedListBean info = (BeanStuSignInfoBase.SignedListBean) t;
        JsonObject json = new JsonObject();
        json.addProperty("OpenClassId", info.getOpenClassId());
        json.addProperty("Id", info.getSignStuId());
        json.addProperty("SignId", mSignId);
        json.addProperty("StuId", info.getStuId());
        json.addProperty("SignResultType", Integer.parseInt(signResultType));
        json.addProperty("SourceType", 2);
        json.addProperty("schoolId", GlobalVariables.getLocalUserInfo().getSchoolId());
        mPresenter.changeSignType(json.toString());
    }

    @Override
    public boolean onItemLongClick(BaseAdapter adapter, View view, int position) {
        // Returning true consumes the long press. Every row gets its checkbox shown, and
        // notifyDataSetChanged redraws them.
        if (mMultipleSelection == null) mMultipleSelection = new PpwMultipleSelection(mContext, mBtnOnClickListener);
        mMultipleSelection.showAnimation().showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        for (BeanStuSignInfoBase.SignedListBean data : mAdapter.getData()) {
            data.setShowCheckBox(true);
        }
        mAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Handles the selection popup's two buttons: select or clear every row, and open the score
     * popup.
     */
    private PpwMultipleSelection.IBtnOnClickListener mBtnOnClickListener = new PpwMultipleSelection.IBtnOnClickListener() {
        @Override
        public void onClickSetAll(boolean isChecked) {
            for (BeanStuSignInfoBase.SignedListBean data : mAdapter.getData()) {
                data.setChecked(isChecked);
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClickSetScore() {
            // Built once with this fragment's score listener and reused for later requests.
            if (mPpwMarkScore == null) mPpwMarkScore = new PpwMarkScore(mContext, null, mOnClickListener);
            mPpwMarkScore.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        }
    };
    private PpwMarkScore.IBtnOnClickListener mOnClickListener = new PpwMarkScore.IBtnOnClickListener() {
        @Override
        public void onClickSetScore(String score, Object o) {
            // Joins the signStuId of each checked row with a trailing comma: with rows 7 and 9
            // checked it gives "7,9,". With none checked the string is empty and is still sent.
            StringBuffer stringBuffer = new StringBuffer();
            for (BeanStuSignInfoBase.SignedListBean data : mAdapter.getData()) {
                if (data.isChecked())
                    stringBuffer.append(data.getSignStuId() + ",");
            }
            mPresenter.saveSignStuScore(mSignId, stringBuffer.toString(), score);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Re-pushes the current rows each time the fragment returns to the foreground, even before
        // a new load finishes.
        sendSocket();
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Only the refresh key triggers a reload; other events go only to the base class.
        if ("ykt_refresh_face_teach_sign".equals(event.getKey())) {
            setCurrentPage(PageType.loading);
        }
    }
}
