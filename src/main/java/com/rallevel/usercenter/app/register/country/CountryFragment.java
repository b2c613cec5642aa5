/*
 * Shows a list of countries and regions loaded from a bundled JSON asset, grouped and sorted by a
 * letter taken from each entry's getPinYin value, with a side letter bar for jumping and section
 * headers. initView wires the side bar, layout manager and adapter, then calls sortList. sortList
 * parses the asset, assigns each entry a letter in filledData, sorts with PinyinComparator, and
 * hands the list to SortAdapter and a TitleItemDecoration. Tapping an item posts the chosen
 * BeanCountry on the default EventBus under the key "Country" and then goes back.
 */
package com.rallevel.usercenter.app.register.country;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinono.widget.other.WaveSideBar;
import com.prinono.widget.other.search.BeanSort;
import com.prinono.widget.other.search.TitleItemDecoration;
import com.rallevel.usercenter.R;
import com.rallevel.usercenter.R2;
import com.seltavex.compentservice.utils.ReadAssetsUtil;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.libraryframework.bus.event.MessageEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryFragment extends BaseFragment{

	@BindView(R2.id.rv_list)
	RecyclerView mRvList;
	private LinearLayoutManager mLinearLayoutManager;
	private SortAdapter mAdapter;
	@BindView(R2.id.sideBar)
	WaveSideBar mSideBar;
	@BindView(R2.id.filter_edit)
	EditText mFilterEdit;

	private List<BeanCountry> mSchoolList;
	private PinyinComparator mComparator;
	private TitleItemDecoration<BeanCountry> mDecoration;
	private List<BeanCountry> mSortSchoolList;
	/**
	 * Read from the "ykt_status" argument. -1 makes sortList load country_ex.json; any other value
	 * loads country.json, including 0, the value left when no argument is set.
	 */
	private int mStatus;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments()!=null){
			mStatus = getArguments().getInt("ykt_status");
		}
	}

	@Override
	public void initTopView(View view) {
		super.initTopView(view);
		mToolbarTitle.setText("选择国家与地区");
		mFilterEdit.setHint("输入国家或地区名称");
	}

	@Override
	protected int setLayout() {
		return R.layout.usercenter_fragment_country;
	}

	@Override
	public void initView() {
		mComparator = new PinyinComparator();
		// The listener uses mAdapter and mLinearLayoutManager, which are assigned just below. This
		// works because the listener only runs on touch, after initView has finished.
		mSideBar.setOnTouchLetterChangeListener((letter) -> {
			// 该字母首次出现的位置
			int position = mAdapter.getPositionForSection(letter.charAt(0));
			// -1 means no entry has that letter, so the list stays where it is.
			if (position != -1) {
				mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
			}
		});

		mLinearLayoutManager = new LinearLayoutManager(getContext());
		mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRvList.setLayoutManager(mLinearLayoutManager);

		mAdapter = new SortAdapter(getContext());
		mAdapter.setOnItemClickListener((view, bean) -> {
			MessageEvent event = new MessageEvent();
			event.setKey("Country");
			event.setObj(bean);
			EventBus.getDefault().post(event);
			// The event is posted before going back so the screen underneath, such as
			// JudgeSchoolFragment, receives the choice in its event handler.
			getActivity().onBackPressed();
		});
		mRvList.setAdapter(mAdapter);
		mRvList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

		mSchoolList = new ArrayList<>();
		mSortSchoolList = new ArrayList<>();
		sortList();
	}

	private void sortList() {
		String json = mStatus==-1?ReadAssetsUtil.getAssetsData(getContext(),"country_ex.json"):
				ReadAssetsUtil.getAssetsData(getContext(),"country.json");
		mSchoolList = new Gson().fromJson(json,new TypeToken<ArrayList<BeanCountry>>(){}.getType());
		// If parsing yields null, the method stops before the adapter gets any data, and the
		// adapter then reports zero rows.
		if (mSchoolList == null ){
			return;
		}
		mSchoolList = filledData(mSchoolList);

		// 根据a-z进行排序
		Collections.sort(mSchoolList, mComparator);
		mAdapter.setSortList(mSchoolList);

		// mSortSchoolList keeps its own list of the sorted entries. Clearing it first stops a
		// repeated call from doubling them.
		if (mSortSchoolList.size() !=0 ){
			mSortSchoolList.clear();
		}
		mSortSchoolList.addAll(mSchoolList);

		// Removing the previous decoration keeps section headers from being drawn twice if
		// sortList runs again.
		if (mDecoration!=null){
			mRvList.removeItemDecoration(mDecoration);
		}
		mDecoration = new TitleItemDecoration<BeanCountry>(getContext(), mSchoolList);
		mRvList.addItemDecoration(mDecoration);

	}



	/**
	 * 为RecyclerView填充数据，按拼音首字母设置分类字母。
	 */
	private List<BeanCountry> filledData(List<BeanCountry> list) {
		// Entries are reused, not copied. setLetter changes the parsed objects themselves, and the
		// returned list holds the same references in the same order.
		List<BeanCountry> mTempSortList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			BeanCountry sortModel = list.get(i);
			if (!TextUtils.isEmpty(sortModel.getPinYin())){
				String pinyin = sortModel.getPinYin();
				// Example: a value starting with "z" gives "Z". A value starting with a digit or a
				// Chinese character fails the [A-Z] test and gets "#", and so does an empty or
				// null value.
				String sortString = pinyin.substring(0, 1).toUpperCase();

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setLetter(sortString);
				}else {
					sortModel.setLetter("#");
				}
			}else {
				sortModel.setLetter("#");
			}

			mTempSortList.add(sortModel);
		}
		return mTempSortList;
	}

	/**
	 * Orders entries by their letter alone: "#" comes before every letter and "@" after every
	 * letter. Other letters compare as strings. For example, comparing "#" with "B" returns -1, so
	 * the "#" section is listed first, followed by A to Z.
	 */
	public static class PinyinComparator implements Comparator<BeanSort> {

		@Override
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
