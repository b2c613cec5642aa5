/*
 * Lets the user pick a school from an alphabetised list and returns it to the caller as an
 * activity result. sortList parses the school JSON, tags each school with an index letter, sorts
 * by that letter and keeps a full copy. Typing filters that copy into the shown list. Refresh asks
 * the presenter to reload, and its success callback reruns sortList.
 */
package com.rallevel.app_zjy.widget.searchschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinono.widget.other.WaveSideBar;
import com.prinono.widget.other.search.BeanSchoolInfo;
import com.prinono.widget.other.search.BeanSort;
import com.prinono.widget.other.search.TitleItemDecoration;
import com.seltavex.compentservice.utils.ReadAssetsUtil;
import com.seltavex.compentservice.utils.SimpleTextWatcher;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.mvp.BaseMvpActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Route(path = "/zjy/SearchSchoolActivity")
public class SearchSchoolActivity extends BaseMvpActivity<SearchSchoolPresenter> implements SearchSchoolContract.IView {


    @BindView(R.id.filter_edit)
    EditText mClearEditText;

    private SortAdapter mAdapter;
    /**
     * Rows shown after the last sort or filter; filterData clears and refills this list in place
     * and does not replace it.
     */
    private List<BeanSchoolInfo> mSchoolList;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator mComparator;
    @BindView(R.id.school_list)
    RecyclerView mRecyclerView;
    private LinearLayoutManager manager;
    @BindView(R.id.sideBar)
    WaveSideBar mSideBar;
    /**
     * Kept so sortList can remove the previous section headers before adding new ones; without
     * this, each reload would add another decoration.
     */
    private TitleItemDecoration<BeanSchoolInfo> mDecoration;
    /**
     * Full sorted copy from the last sortList run. filterData always searches it, so an empty
     * filter brings back every school.
     */
    private List<BeanSchoolInfo> mSortSchoolList;

    @Override
    protected boolean autoLoading() {
        return false;
    }

    @Override

    protected void initTopView() {
        super.initTopView();
        mToolTitle.setText("选择学校");

        mRightButton.setText("刷新");
        mRightButton.setVisibility(View.VISIBLE);
        // Refresh goes through setCurrentPage(loading), the only page type handled there, which
        // asks the presenter for the list.
        mRightButton.setOnClickListener(v -> setCurrentPage(PageType.loading));
    }

    @Override
    public void initView() {
        mClearEditText.setHint("请输入您的学校");
        mComparator = new PinyinComparator();
        // mAdapter and manager are assigned further down; this works because the lambda runs only
        // on a later touch. A position of -1 means no school has that letter, so nothing scrolls.
        mSideBar.setOnTouchLetterChangeListener(s -> {
            int position = mAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                manager.scrollToPositionWithOffset(position, 0);
            }
        });
        mSchoolList = new ArrayList<>();
        mSortSchoolList = new ArrayList<>();
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new SortAdapter(this);
        mAdapter.setOnItemClickListener(mClickListener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mClearEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                filterData(s.toString());
            }
        });

    }


    /**
     * With alwaysShow set, the hint that highlights the Refresh button appears on every launch;
     * its text is filled in once the hint layout is inflated.
     */
    private void initGuide() {
        NewbieGuide.with(this)
                .alwaysShow(true)//总是显示
                .setLabel("School")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mRightButton)
                        .setLayoutRes(com.rallevel.app_zjy.R.layout.guide_hint_common)
                        .setOnLayoutInflatedListener(view -> {
                            TextView tv = (TextView) view.findViewById(com.rallevel.app_zjy.R.id.textView);
                            tv.setText("找不到你学校？\n下拉列表刷新页面");
                        })
                )
                .show();
    }

    /**
     * The whole item goes under "Result", with its id and name as separate extras, before
     * onBackPressed leaves the screen with RESULT_OK.
     */
    private SortAdapter.OnItemClickListener mClickListener= (itemView, info) -> {
        Intent intent = new Intent();
        intent.putExtra("Result", info);
        intent.putExtra("ykt_id", info.getId());
        intent.putExtra("ykt_name", info.getName());
        setResult(RESULT_OK, intent);
        onBackPressed();
    };

    /**
     * Sets each school's letter from the first character of its pinyin, upper-cased: "beijing"
     * gives "B". A pinyin that is empty, null or starts with a non-letter gives "#". Items are
     * changed in place and keep their order.
     */
    private List<BeanSchoolInfo> filledData(List<BeanSchoolInfo> date) {
        List<BeanSchoolInfo> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            BeanSchoolInfo info = date.get(i);
            if (!TextUtils.isEmpty(info.getPinYin())) {
                String pinyin = info.getPinYin();
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    info.setLetter(sortString);
                } else {
                    info.setLetter("#");
                }
            } else {
                info.setLetter("#");
            }
            mSortList.add(info);
        }
        return mSortList;
    }

    /**
     * Chinese input, as judged by StringUtils.isChinese, matches when every typed character occurs
     * somewhere in the name, in any order; for example 北大 matches a name containing both 北 and 大.
     * Any other input is a case-sensitive substring test on either pinyin field.
     */
    private void filterData(String filterString) {
        List<BeanSchoolInfo> filterList = new ArrayList<>();
        if (TextUtils.isEmpty(filterString)) {
            filterList.clear();
            filterList.addAll(mSortSchoolList);
        } else {
            filterList.clear();
            for (BeanSchoolInfo sortModel : mSortSchoolList) {
                String name = sortModel.getName();
                String pinyin = sortModel.getPinYin();
                String pinyin2 = sortModel.getPinYin2();
                boolean matchChinese = StringUtils.isChinese(filterString);
                if (matchChinese) {
                    char[] filterChara = filterString.toCharArray();
                    int matchNumber = 0;
                    for (char c : filterChara) {
                        if (name.contains(String.valueOf(c))) {
                            matchNumber++;
                        }
                    }
                    if (matchNumber == filterChara.length) {
                        filterList.add(sortModel);
                    }
                } else {
                    if (pinyin.contains(filterString) || pinyin2.contains(filterString)) {
                        filterList.add(sortModel);
                    }
                }
            }
        }
        // Collections.sort is stable and the comparator compares only letters, so schools that
        // share a letter keep their order from the full list.
        Collections.sort(filterList, mComparator);
        mSchoolList.clear();
        mSchoolList.addAll(filterList);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 排序
     */
    private void sortList() {
        // Cached JSON is used first, and the bundled school.json only when the cache is empty. If
        // Gson yields null, as it does for empty input, the lists and decoration stay as they
        // were.
        String school = ReadAssetsUtil.getSchool(getApplicationContext());
        if (TextUtils.isEmpty(school)) {
            school = ReadAssetsUtil.getAssetsData(getApplicationContext(), "school.json");
        }
        Gson gson = new Gson();
        List<BeanSchoolInfo> list = gson.fromJson(school, new TypeToken<ArrayList<BeanSchoolInfo>>() {
        }.getType());
        if(list==null)return;
        mSchoolList = filledData(list);
        // 根据a-z进行排序源数据
        Collections.sort(mSchoolList, mComparator);
        mAdapter.setSortList(mSchoolList);
        if (mSortSchoolList.size() != 0) {
            mSortSchoolList.clear();
        }
        // mSortSchoolList keeps its own copy of the entries, so filterData can clear mSchoolList
        // without losing any school.
        mSortSchoolList.addAll(mSchoolList);
        if (mDecoration != null) {
            mRecyclerView.removeItemDecoration(mDecoration);
        }
        mDecoration = new TitleItemDecoration<>(this, mSchoolList);
        mRecyclerView.addItemDecoration(mDecoration);
    }

    @Override
    public void getSchoolListSuccess() {
        sortList();
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType) {
            case loading:
                mPresenter.getSchoolList(this);
                break;
        }
    }

    @Override
    public void showMessage(String text) {
        showToast(text);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SearchSchoolPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView uses the @BindView fields, and initView must create
        // the adapter and lists before sortList fills them.
        super.onCreate(savedInstanceState);
        setContentView(com.rallevel.app_zjy.R.layout.zjy_activity_search_school);
        ButterKnife.bind(this);
        initTopView();
        initView();
        initGuide();

        sortList();
    }

    /**
     * Orders only by letter. Equal letters tie, and "#" sorts before every other letter: comparing
     * "#" with "C" returns -1, and "C" with "#" returns 1. "@" sorts after everything, and other
     * letters compare as strings, so "A" comes before "B".
     */
    public static class PinyinComparator implements Comparator<BeanSort> {

        public int compare(BeanSort o1, BeanSort o2) {
            if (o1.getLetter().equals(o2.getLetter())) {
                return 0;
            } else if (o1.getLetter().equals("@") || o2.getLetter().equals("#")) {
                return 1;
            } else if (o1.getLetter().equals("#") || o2.getLetter().equals("@")) {
                return -1;
            } else {
                return o1.getLetter().compareTo(o2.getLetter());
            }
        }
    }


}
