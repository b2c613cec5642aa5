/*
 * Lets the teacher pick students for an ask from a searchable, sortable list and then saves the
 * picks. The ask id and the course bean come from the arguments in onCreate and feed every list
 * request, together with the shared sort column, sort direction and search text. Each list reply
 * replaces the adapter data and clears the selection. The selection lives both in
 * mBeanAllAskStuList and in each item's checked flag, so both must change together. Confirming
 * sends the selected ids through saveQuizStu; on success the screen opens ShakeHandFragment and
 * finishes its activity.
 */
package com.rallevel.faceteach.app.teacher.ask.shakehandask.handselect;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevel.faceteach.app.teacher.ask.bean.BeanAllAskStuListBase;
import com.rallevel.faceteach.app.teacher.ask.bean.BeanSaveQuizStuBase;
import com.rallevel.faceteach.app.teacher.ask.shakehandask.ShakeHandFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.utils.SimpleTextWatcher;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import java.util.ArrayList;
import java.util.List;

public class HandSelectFragment extends BaseMvpFragment<HandSelectPresenter> implements HandSelectContract.View {

    public static final String TAG = "HandSelectFragment";
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.rb_number)
    RadioButton mRbNumber;
    @BindView(R.id.rb_frequency)
    RadioButton mRbFrequency;
    @BindView(R.id.rb_score)
    RadioButton mRbScore;
    @BindView(R.id.v_bar)
    View mVBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;
    @BindView(R.id.tv_placement)
    TextView mTvPlacement;

    private String mAskId;

    private HandSelectAdapter mAdapter;
    /**
     * Supplies the course open id and the class id for every list request, so it must be in the
     * arguments before any refresh, search or sort.
     */
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;
    /**
     * One third of the display width: the width of the tab indicator bar and the step between tab
     * positions.
     */
    private int barWidth;
    /**
     * X offset the indicator bar was last animated to: 0, barWidth or barWidth * 2.
     */
    private int currentPosition = 0;

    /**
     * Sort column names sent as orderColomn; NUMBER is the default.
     */
    private static final String NUMBER = "StuNo";
    private static final String FREQUENCY = "joinAskCount";
    private static final String SCORE = "joinAskScore";

    private String orderColumn = NUMBER;
    // 1 为升序  0 为降序
    private String mIsAsc = "1";
    /**
     * Current search text, sent as the stuNo filter; it stays empty until the user types.
     */
    private String mSearchBox = "";
    /**
     * Size of the last loaded list; when the selection grows to this size, select-all is checked
     * automatically.
     */
    private int mListSize ;

    /**
     * Students picked by the teacher, in pick order; the same objects also carry the checked flag
     * the adapter draws.
     */
    private List<BeanAllAskStuListBase.BeanAllAskStuList> mBeanAllAskStuList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new HandSelectPresenter();
    }

    @Override
    protected int setLayout() {
        return com.rallevel.faceteach.R.layout.faceteach_fragment_hand_select_ask;
    }

    @Override
    public void initTopView(android.view.View topView) {
        super.initTopView(topView);
        mToolbarTitle.setText("提问");
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, com.rallevel.faceteach.R.color.colorPrimaryDark));
        // Pull-to-refresh goes through setCurrentPage(loading), which reloads the list with the
        // current sort and search.
        mRefresh.setOnRefreshListener(() -> setCurrentPage(PageType.loading));

        // The adapter starts with no data; rows arrive through getAllAskStuListSuccess.
        mAdapter = new HandSelectAdapter(com.rallevel.faceteach.R.layout.faceteach_item_hand_select_ask, null);
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        mRvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(com.rallevel.faceteach.R.layout.empty_view, mRvList);

        initViewBar();

        // The selection is still empty here, so the button reads 确定(0).
        mTvPlacement.setText("确定" + "(" + mBeanAllAskStuList.size() + ")");

        //编辑框输入监听
        mEdtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mSearchBox = editable.toString();
                // Every text change reloads the list with the current sort, and each reload clears
                // the current selection.
                mPresenter.getAllAskStuList(mBeanZjyFaceTeach.getCourseOpenId(),mBeanZjyFaceTeach.getId(),mAskId,orderColumn,mIsAsc,mSearchBox);
            }
        });

        //选择学生
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Toggles the tapped student in both the selection list and its checked flag, and
            // unchecking always turns select-all off. For example, with 3 rows and 2 picked,
            // checking the third makes the selection size equal mListSize 3, so select-all turns
            // on.
            if (mAdapter.getItem(position).isChecked()) {
                mBeanAllAskStuList.remove(mAdapter.getItem(position));
                mCbSelectAll.setChecked(false);
                mAdapter.getItem(position).setChecked(false);
            } else {
                mBeanAllAskStuList.add(mAdapter.getItem(position));
                mAdapter.getItem(position).setChecked(true);
            }
            if (mListSize == mBeanAllAskStuList.size()) {
                mCbSelectAll.setChecked(true);
            }
            mTvPlacement.setText("确定" + "(" + mBeanAllAskStuList.size() + ")");
            // Redraws all rows so the row checkboxes match the changed flags.
            mAdapter.notifyDataSetChanged();
        });
    }

    private void initViewBar() {
        // For example, a 1080-pixel display gives barWidth 360, one slot per sort tab.
        barWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mVBar.getLayoutParams();
        lp.width = barWidth;
        mVBar.setLayoutParams(lp);
    }

    // 根据排序方式排列
    private void HandSelectNumber() {
        orderColumn = NUMBER;
        if (mIsAsc.equals("1")) {
            mRbNumber.setText("↓ 学号");
            mIsAsc = "0";
        } else {
            mRbNumber.setText("↑ 学号");
            mIsAsc = "1";
        }
        mRbFrequency.setText("↑ 次数");
        mRbScore.setText("↑ 得分");
        mRbNumber.setTextColor(ContextCompat.getColor(mContext, com.rallevel.faceteach.R.color.mainColor));
        mRbFrequency.setTextColor(Color.BLACK);
        mRbScore.setTextColor(Color.BLACK);
        mPresenter.getAllAskStuList(mBeanZjyFaceTeach.getCourseOpenId(),mBeanZjyFaceTeach.getId(), mAskId, orderColumn, mIsAsc, mSearchBox);

    }

    // 根据排序方式排列
    private void HandSelectFrequency() {
        orderColumn = FREQUENCY;
        if (mIsAsc.equals("1")) {
            mRbFrequency.setText("↓ 次数");
            mIsAsc = "0";
        } else {
            mRbFrequency.setText("↑ 次数");
            mIsAsc = "1";
        }
        mRbNumber.setText("↑ 学号");
        mRbScore.setText("↑ 得分");
        mRbFrequency.setTextColor(ContextCompat.getColor(mContext, com.rallevel.faceteach.R.color.mainColor));
        mRbNumber.setTextColor(Color.BLACK);
        mRbScore.setTextColor(Color.BLACK);
        mPresenter.getAllAskStuList(mBeanZjyFaceTeach.getCourseOpenId(),mBeanZjyFaceTeach.getId(), mAskId, orderColumn, mIsAsc, mSearchBox);

    }

    // 根据排序方式排列
    private void HandSelectScore() {
        orderColumn = SCORE;
        if (mIsAsc.equals("1")) {
            mRbScore.setText("↓ 得分");
            mIsAsc = "0";
        } else {
            mRbScore.setText("↑ 得分");
            mIsAsc = "1";
        }
        mRbNumber.setText("↑ 学号");
        mRbFrequency.setText("↑ 次数");
        mRbScore.setTextColor(ContextCompat.getColor(mContext, com.rallevel.faceteach.R.color.mainColor));
        mRbNumber.setTextColor(Color.BLACK);
        mRbFrequency.setTextColor(Color.BLACK);
        mPresenter.getAllAskStuList(mBeanZjyFaceTeach.getCourseOpenId(),mBeanZjyFaceTeach.getId(), mAskId, orderColumn, mIsAsc, mSearchBox);

    }

    /**
     * Only the drawing moves, not the layout, so the caller passes the last end offset from
     * currentPosition and the next slide starts where this one stopped.
     */
    private void setAnimationControl(View view, int fromPosition, int moveDistance) {
        // 这里是位移的动画
        TranslateAnimation animation = new TranslateAnimation(fromPosition, moveDistance, 0, 0);
        // 设置动画后的保留状态
        animation.setFillAfter(true);
        // 设置动画的延续时间
        animation.setDuration(100);
        // 设置插值器（线性插值器）
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    @OnClick({R.id.rb_number, R.id.rb_frequency, R.id.rb_score, R.id.select_all, R.id.tv_placement})
    public void onClickViewed(android.view.View v) {
        int id = v.getId();
        if (id == com.rallevel.faceteach.R.id.rb_number) {
            // For example, with barWidth 360 and the bar under the score tab, the bar slides from
            // 720 back to 0.
            setAnimationControl(mVBar, currentPosition, 0);
            currentPosition = 0;
            HandSelectNumber();
        } else if (id == com.rallevel.faceteach.R.id.rb_frequency) {
            setAnimationControl(mVBar, currentPosition, barWidth);
            currentPosition = barWidth;
            HandSelectFrequency();
        } else if (id == com.rallevel.faceteach.R.id.rb_score) {
            setAnimationControl(mVBar, currentPosition, barWidth * 2);
            currentPosition = barWidth * 2;
            HandSelectScore();
        } else if (id == com.rallevel.faceteach.R.id.select_all) {
            // The selection is rebuilt from scratch: an empty list leaves select-all off, a
            // checked select-all clears every flag, and otherwise every loaded row is selected.
            mBeanAllAskStuList.clear();
            if(mAdapter.getData().size() == 0){
                mCbSelectAll.setChecked(false);
            } else if (mCbSelectAll.isChecked()) {
                for (BeanAllAskStuListBase.BeanAllAskStuList bean : mAdapter.getData()) {
                    bean.setChecked(false);
                }
                mCbSelectAll.setChecked(false);
            } else {
                for (BeanAllAskStuListBase.BeanAllAskStuList bean : mAdapter.getData()) {
                    mBeanAllAskStuList.add(bean);
                    bean.setChecked(true);
                }
                mCbSelectAll.setChecked(true);
            }
            mTvPlacement.setText("确定" + "(" + mBeanAllAskStuList.size() + ")");
            mAdapter.notifyDataSetChanged();
        } else if (id == com.rallevel.faceteach.R.id.tv_placement) {
            // Saving needs at least one student; with none, only a toast appears.
            if (mBeanAllAskStuList.size() == 0) {
                showToast("还没有选中学生");
            } else {
                submit();
            }
        }
    }

    private void submit() {
        // Joins the ids with a trailing comma, so ids a and b give "a,b,", and sends them with
        // stuOrderType 2 and openAnswer 0.
        StringBuffer buffer = new StringBuffer();
        for (BeanAllAskStuListBase.BeanAllAskStuList bean : mBeanAllAskStuList) {
            buffer.append(bean.getId() + ",");
        }
        mPresenter.saveQuizStu(mAskId,2,buffer.toString(),0);
    }

    @Override
    public void getAllAskStuListSuccess(BeanAllAskStuListBase base) {
        // A new list drops the old selection, whose items belonged to the replaced data, and
        // resets the counter, select-all and mListSize.
        mBeanAllAskStuList.clear();
        mTvPlacement.setText("确定" + "(" + mBeanAllAskStuList.size() + ")");
        mListSize = base.getStuList().size();
        mCbSelectAll.setChecked(false);
        mAdapter.setNewData(base.getStuList());
    }

    @Override
    public void saveQuizStuSuccess(BeanSaveQuizStuBase base) {

        // Passes the same ask id and course bean under the same keys read in onCreate, opens
        // ShakeHandFragment through startContainerActivity, then finishes the hosting activity.
        Bundle bundle = new Bundle();
        bundle.putString("ykt_id", mAskId);
        bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,mBeanZjyFaceTeach);
        startContainerActivity(ShakeHandFragment.class.getCanonicalName(),bundle);
        getActivity().finish();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments before any view exists; with no arguments both fields stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAskId = bundle.getString("ykt_id");
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // The indicator is stopped first; only loading turns it back on and requests the list with
        // the current sort and search.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case normal:
                mRefresh.setRefreshing(false);
                break;
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getAllAskStuList(mBeanZjyFaceTeach.getCourseOpenId(),mBeanZjyFaceTeach.getId(),mAskId,orderColumn,mIsAsc,mSearchBox);
                break;
            default:
                break;

        }
    }
}
