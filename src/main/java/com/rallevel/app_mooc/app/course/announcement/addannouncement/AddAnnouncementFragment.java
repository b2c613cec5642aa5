/*
 * Shows a form for creating a new course announcement or editing an existing one, chosen by
 * whether an announcement id arrives in the fragment arguments. onCreate reads the course and
 * announcement ids, and initTopView sets the toolbar title from them. initView loads the existing
 * detail when editing and wires up the word counter, the throttled save button and the importance
 * radio group. Tapping save checks the form and hands it, with the current importance level, to
 * the presenter's saveNew. On success the screen closes and an EventBus message keyed
 * "mooc_course_news" is posted.
 */
package com.rallevel.app_mooc.app.course.announcement.addannouncement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.app_mooc.R2;
import com.rallevel.app_mooc.bean.BeanAnnouncementDetail;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AddAnnouncementFragment extends BaseMvpFragment<AddAnnouncementPresenter> implements AddAnnouncementContract.View {
    public static final String TAG = "AddAnnouncementFragment";
    private String mCourseOpenId;
    /**
     * Null means a new announcement is being added. A value changes the toolbar title, triggers
     * the detail load and is passed to saveNew.
     */
    private String mAnnouncementId;
    @BindView(R2.id.et_title)
    EditText mEtTitle;
    @BindView(R2.id.et_content)
    EditText mEtContent;
    @BindView(R2.id.tv_limit_words)
    TextView mTvLimitWords;
    @BindView(R2.id.tv_add_announcement)
    TextView mTvAddAnnouncement;
    @BindView(R2.id.rb_ordinary)
    RadioButton mRbOrdinary;
    @BindView(R2.id.rb_secondary)
    RadioButton mRbSecondary;
    @BindView(R2.id.rb_important)
    RadioButton mRbImportant;
    @BindView(R2.id.rg_identity)
    RadioGroup mRgIdentity;
    @BindView(R2.id.et_key_word)
    EditText mEtKeyWord;

    /**
     * Starts at 0, which matches the ordinary option. The radio group sets it to 0, 1 or 2, but a
     * loaded detail may set any value.
     */
    private  int mImportantLevel=0;
    private void AddPatch() {
        String title = mEtTitle.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        // Emptiness is judged on trimmed text, so input of only spaces is rejected. The untrimmed
        // title and content are what get sent, and only the keyword is trimmed before sending.
        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
        } else if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空");
        } else {
            mPresenter.saveNew(mAnnouncementId, mCourseOpenId, mEtTitle.getText().toString(), mEtContent.getText().toString(),mImportantLevel,mEtKeyWord.getText().toString().trim());
        }
    }


    /**
     * The second argument is stored as the announcement id, so passing null opens the form in add
     * mode.
     */
    public static AddAnnouncementFragment newInstance(String courseOpenId, String menuId) {
        AddAnnouncementFragment fragment = new AddAnnouncementFragment();

        Bundle bundle = new Bundle();
        bundle.putString("ykt_course_open_id", courseOpenId);
        bundle.putString("ykt_announcement_id", menuId);

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void saveCourseNewsSuccess(BeanBase bean) {
        showToast(bean.getMsg());
        getActivity().onBackPressed();
        //发送消息，刷新列表
        MessageEvent msgEvent = new MessageEvent();
        msgEvent.setKey("mooc_course_news");
        EventBus.getDefault().post(msgEvent);
    }

    @Override
    public void saveNewSuccess(BeanBase bean) {
        showToast(bean.getMsg());
        // The screen is closed first, and then the refresh message is posted for whichever
        // subscriber listens for that key.
        getActivity().onBackPressed();
        //发送消息，刷新列表
        MessageEvent msgEvent = new MessageEvent();
        msgEvent.setKey("mooc_course_news");
        EventBus.getDefault().post(msgEvent);
    }

    @Override
    public void getDetailCourseNewsSuccess(BeanAnnouncementDetail bean) {
        mTvAddAnnouncement.setText("修改");
        // Title, content and keyword are parsed with Html.fromHtml, so their markup is rendered
        // rather than shown as tags.
        mEtTitle.setText(Html.fromHtml(bean.getTitle()));
        mEtContent.setText(Html.fromHtml(bean.getContent()));
        mEtKeyWord.setText(Html.fromHtml(bean.getKeyWord()));
        // The raw level is kept even outside 0 to 2, where the switch falls back to the ordinary
        // button. Checking a button can also fire the group listener set in initView, which then
        // sets the level again from that button's text.
        mImportantLevel=bean.getImportantLevel();
        switch (bean.getImportantLevel()){
            case 0:{
                mRbOrdinary.setChecked(true);
                break;
            }
            case 1:{
                mRbSecondary.setChecked(true);
                break;
            }
            case 2:{
                mRbImportant.setChecked(true);
                break;
            }
            default:{
                mRbOrdinary.setChecked(true);
                break;
            }
        }

    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddAnnouncementPresenter();
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_mooc.R.layout.mooc_fragment_add_announcement;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        // onCreate has already read the arguments by this point, so a null id here means add mode.
        if (mAnnouncementId == null) {
            mToolbarTitle.setText("添加公告");
        } else {
            mToolbarTitle.setText("修改公告");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        //加载页面数据
        if (mAnnouncementId != null) {
            // In edit mode the form is filled later, by getDetailCourseNewsSuccess, once the
            // detail request returns.
            mPresenter.getDetailCourseNews(mAnnouncementId);
        }
        mEtContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editNumber;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                temp = charSequence;
                editNumber = after;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The remaining count is 300 minus the length of temp. When temp is empty, the
                // inserted character count saved in beforeTextChanged is used instead. For
                // example, 12 characters shows 288 remaining.
                if (temp.length() == 0) {
                    mTvLimitWords.setText("最多还可输入" + (300 - editNumber) + "个字");
                } else {
                    mTvLimitWords.setText("最多还可输入" + (300 - temp.length()) + "个字");
                }
            }
        });
        // throttleFirst keeps only the first tap in any 2-second window, so a double tap sends one
        // save. The subscription ends when the fragment's view is destroyed.
        RxView.clicks(mTvAddAnnouncement)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AddPatch();
                    }
                });
        mRgIdentity
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // 根据选中RadioButton的文字确定重要程度
                        RadioButton rb = (RadioButton) ((Activity) mContext).findViewById(mRgIdentity.getCheckedRadioButtonId());
                        // The button is found through the hosting Activity by the checked id. Text
                        // other than the three labels leaves the level unchanged.
                        if (rb.getText().toString().equals("普通")) {
                            mImportantLevel=0;
                        } else if (rb.getText().toString().equals("中等")) {
                            mImportantLevel=1;
                        } else if (rb.getText().toString().equals("重要")) {
                            mImportantLevel=2;
                        }
                    }
                });
    }

    @Override
    public void showMessage(String msg) {
        // Shows the server's message whenever the presenter gets a code other than 1.
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null and the form opens in add mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCourseOpenId = bundle.getString("ykt_course_open_id");
            mAnnouncementId = bundle.getString("ykt_announcement_id");
        }
    }
}
