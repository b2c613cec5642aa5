/*
 * Shows a form for adding or editing a course discussion block, using the course id, block id,
 * title and content from its arguments. A present block id opens the form in edit mode with its
 * fields filled in; otherwise it adds a new block. A throttled tap on the submit text checks that
 * title and content are not blank, then hands them to the presenter. The presenter calls back with
 * either success or a message. On success the host activity closes and an event is posted for
 * other listeners.
 */
package com.rallevel.app_mooc.app.course.discuss.addorsaveforum;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.R2;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AddOrSaveForumFragment extends BaseMvpFragment<AddOrSaveForumPresenter> implements AddOrSaveForumContract.View {

    public static final String TAG = "AddOrSaveForumFragment";

    @BindView(R2.id.et_title)
    EditText mEtTitle;
    @BindView(R2.id.et_content)
    EditText mEtContent;
    @BindView(R2.id.tv_limit_words)
    TextView mTvLimitWords;
    @BindView(R2.id.tv_add_forum)
    TextView mTvAddForum;

    /**
     * Filled from the arguments in onCreate; a null mBlockId selects add mode, any other value
     * selects edit mode.
     */
    private String mCourseOpenId;
    private String mBlockId;
    private String mCourseTitle;
    private String mContent;

    @Override
    protected int setLayout() {
        return R.layout.mooc_fragment_add_or_save_forum;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        // Relies on onCreate having read the arguments first; in edit mode the submit text, both
        // fields and the toolbar title are set from the stored values.
        if (mBlockId != null) {
            mTvAddForum.setText("修改");
            mEtTitle.setText(mCourseTitle);
            mEtContent.setText(mContent);
            mToolbarTitle.setText("修改讨论区");
        } else {
            mToolbarTitle.setText("添加讨论区");
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddOrSaveForumPresenter();
    }

    @Override
    public void initView() {

        mEtContent.addTextChangedListener(new TextWatcher() {

            // editNumber holds how many characters are about to be inserted, and temp holds the
            // sequence passed before the change; afterTextChanged reads both.
            private int editNumber;
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
                editNumber = after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The remaining count is 500 minus temp's length, or 500 minus editNumber when
                // temp is empty; either way, a first paste of 20 characters into an empty field
                // shows 480.
                if (temp.length() == 0) {
                    mTvLimitWords.setText("最多还可输入" + (500 - editNumber) + " 个字");
                } else {
                    mTvLimitWords.setText("最多还可输入" + (500 - temp.length()) + " 个字");
                }
            }
        });
        // After one accepted tap, further taps are ignored for two seconds, so a double tap
        // submits once; the subscription ends when the fragment's view is destroyed.
        RxView.clicks(mTvAddForum)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AddPatch();
                    }
                });
    }

    private void AddPatch() {
        // The trimmed copies only reject blank input; the untrimmed field text is what gets sent.
        String title = mEtTitle.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空");
            return;
        }
        // mBlockId is passed as is, so it is null in add mode.
        mPresenter.addOrSaveCateGory(mCourseOpenId, mEtContent.getText().toString(), mBlockId, mEtTitle.getText().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mCourseOpenId = arguments.getString("ykt_course_open_id");
            mBlockId = arguments.getString("ykt_block");
            mCourseTitle = arguments.getString("ykt_course_title");
            mContent = arguments.getString("ykt_course_content");
        }
    }

    /**
     * These bundle keys must match the ones read in onCreate; pass a null blockId to open the form
     * in add mode.
     */
    public static AddOrSaveForumFragment newInstance(String courseOpenId, String blockId, String title, String content) {

        AddOrSaveForumFragment fragment = new AddOrSaveForumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ykt_course_open_id", courseOpenId);
        bundle.putString("ykt_block", blockId);
        bundle.putString("ykt_course_title", title);
        bundle.putString("ykt_course_content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void addOrSaveCateGorySuccess(BeanBase beanBase) {
        // The cast needs mContext to be an Activity; after finishing, an event keyed
        // mooc_course_news is posted for subscribers of that key.
        showToast(beanBase.getMsg());
        ((Activity) mContext).finish();
        MessageEvent event = new MessageEvent();
        event.setKey("mooc_course_news");
        EventBus.getDefault().post(event);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * No page-state handling is done for this screen.
     */
    @Override
    public void setCurrentPage(PageType pageType) {

    }
}
