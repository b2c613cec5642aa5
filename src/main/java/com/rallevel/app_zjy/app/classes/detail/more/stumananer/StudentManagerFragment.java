/*
 * Lists a class's students sorted by the first letter of their name initials, with a letter side
 * bar for jumping and a text box whose contents are sent to the server as the name filter.
 * Loading, and every edit of that text, asks StudentManagerPresenter for members by the class's
 * open class id; getStudentSuccess then passes the result to sortList. sortList tags each student
 * with an upper-case letter or "#", sorts by that tag, replaces the adapter data, copies the
 * result into mSortList and rebuilds the sticky title decoration over it. Tapping a student opens
 * its detail with the class attached.
 */
package com.rallevel.app_zjy.app.classes.detail.more.stumananer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.prinono.widget.other.WaveSideBar;
import com.prinono.widget.other.search.BeanSort;
import com.prinono.widget.other.search.TitleItemDecoration;
import com.prinono.widget.recyclerview.decoration.RecyclerViewDecoration;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.app.classes.detail.more.stumananer.studentdetail.StudentMangerDetailFragment;
import com.rallevel.app_zjy.bean.BeanStudentBase;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 学生管理
 */

public class StudentManagerFragment extends BaseMvpFragment<StudentManagerPresenter> implements StudentManagerContract.View {

  public static final String TAG = "StudentManagerFragment";

  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.filter_edit)
  EditText filterEdit;
  @BindView(R.id.sideBar)
  WaveSideBar mSideBar;

  private StudentManagerAdapter mAdapter;
  private BeanZjyClassBase.BeanZjyClass mZjyClass;
  /**
   * Sorted list given to the adapter and the title decoration; replaced on each result.
   */
  private List<BeanStudentBase.BeanStudent> mStudentList;
  /**
   * Copy of the last sorted result, cleared and refilled in sortList.
   */
  private List<BeanStudentBase.BeanStudent> mSortList;
  private LinearLayoutManager mLayoutManager;
  /**
   * 按首字母排序的比较器
   **/
  private PinyinComparator mComparator;
  /**
   * Sticky section header decoration, kept so the old one can be removed before a new one is
   * added.
   */
  private TitleItemDecoration<BeanStudentBase.BeanStudent> mDecoration;

  public static StudentManagerFragment newInstance( BeanZjyClassBase.BeanZjyClass bzc ) {
    StudentManagerFragment fragment = new StudentManagerFragment();
    Bundle args = new Bundle();
    args.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, bzc);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void initPresenter() {
    this.mPresenter = new StudentManagerPresenter();
  }

  @Override public void getStudentSuccess( BeanStudentBase bean ) {
    sortList(bean.getDataList());
  }

  @Override public void showMessage( String message ) {
    showToast(message);
  }

  @Override protected int setLayout() {
    return com.rallevel.app_zjy.R.layout.zjy_fragment_student;
  }

  @Override public void initTopView( View v ) {
    super.initTopView(v);
    mToolbarTitle.setText("学生管理");
  }

  @Override public void initView() {
    mStudentList = new ArrayList<>();
    mSortList = new ArrayList<>();
    mComparator = new PinyinComparator();
    filterEdit.setHint("输入姓名或学号进行查询");
    filterEdit.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

      }

      @Override public void onTextChanged( CharSequence s, int start, int before, int count ) {

      }

      @Override public void afterTextChanged( Editable s ) {
        // Each change sends a request with the current text as the name filter; a cleared box
        // sends an empty filter, as the initial load does.
        mPresenter.getClassMemberList(mZjyClass.getOpenClassId(), s.toString());
      }
    });
    mAdapter = new StudentManagerAdapter(com.rallevel.app_zjy.R.layout.zjy_item_studentmanger, null);
    mLayoutManager = new LinearLayoutManager(mContext);
    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvList.setLayoutManager(mLayoutManager);
    mSideBar.setOnTouchLetterChangeListener(letter -> {
      // 滚动到首字母相同的第一项
      int position = mAdapter.getPositionForSection(letter.charAt(0));
      // -1 means no student has that letter, so the list is left where it is.
      if (position != -1) {
        mLayoutManager.scrollToPositionWithOffset(position, 0);
      }
    });
    rvList.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(( adapter, view, position ) -> {
      if (!CommonUtil.isNotFastClick()) {
        return;
      }
      Bundle bundle = new Bundle();
      bundle.putParcelable(BeanStudentBase.BeanStudent.TAG, mAdapter.getItem(position));
      // The class is sent along with the student, so the detail screen receives both.
      bundle.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, mZjyClass);
      startContainerActivity(StudentMangerDetailFragment.class.getCanonicalName(), bundle);
    });
    rvList.addItemDecoration(new RecyclerViewDecoration(10));
  }

  @Override public void onCreate( Bundle savedInstanceState ) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      mZjyClass = bundle.getParcelable(BeanZjyClassBase.BeanZjyClass.TAG);
    }
  }

  @Override public void setCurrentPage( PageType pageType ) {
    switch (pageType) {
      case loading:
        // Sends an empty name filter, the same as a cleared search box.
        mPresenter.getClassMemberList(mZjyClass.getOpenClassId(), "");
        break;
    }
  }

  private void sortList( List<BeanStudentBase.BeanStudent> sourceDateList ) {
    mStudentList = filledData(sourceDateList);
    // Collections.sort is stable and the comparator returns 0 for equal tags, so students sharing
    // a letter keep the server's order.
    Collections.sort(mStudentList, mComparator);
    mAdapter.setNewData(mStudentList);
    if (mSortList.size() != 0) {
      mSortList.clear();
    }
    mSortList.addAll(mStudentList);

    if (mDecoration != null) {//先处理悬浮的分类标题
      rvList.removeItemDecoration(mDecoration);
    }
    // Built over the newly sorted list, so its headers follow the new order.
    mDecoration = new TitleItemDecoration<>(mContext, mStudentList);
    rvList.addItemDecoration(mDecoration);
  }

  private List<BeanStudentBase.BeanStudent> filledData( List<BeanStudentBase.BeanStudent> list ) {
    String pinyin;
    // This local list shadows the field of the same name; the field is not touched here, and the
    // beans themselves are tagged in place.
    List<BeanStudentBase.BeanStudent> mSortList = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      BeanStudentBase.BeanStudent sortModel = list.get(i);
      // Upper-cases the first initial, e.g. "zs" gives "Z" and "1a" gives "#"; an empty initials
      // string throws StringIndexOutOfBoundsException here.
      pinyin = sortModel.getStuNameInitials().substring(0, 1).toUpperCase();
      if (pinyin.matches("[A-Z]")) {
        sortModel.setLetter(pinyin);
      } else {
        sortModel.setLetter("#");
      }
      mSortList.add(sortModel);
    }
    return mSortList;
  }

  /**
   * Orders by the letter tag, with "#" before every other tag, "@" after all of them, and the rest
   * alphabetical; e.g. compare("B", "#") hits the o2 "#" branch, returns 1 and puts "B" after "#".
   */
  public static class PinyinComparator implements Comparator<BeanSort> {
    @Override
    public int compare( BeanSort o1, BeanSort o2 ) {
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
