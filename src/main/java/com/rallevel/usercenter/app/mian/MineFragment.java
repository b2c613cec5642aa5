/*
 * Fills the header from locally stored user data and asks MinePresenter for the message count each
 * time the page resumes or the message list asks for a refresh. The count comes back in
 * getUserNewsCountSuccess, which updates the badge and posts it again on the EventBus. A
 * ykt_update_user_info event redraws the header from stored data, and one click handler opens the
 * four rows' pages.
 */
package com.rallevel.usercenter.app.mian;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevel.usercenter.R;
import com.rallevel.usercenter.app.download.MyDownloadFragment;
import com.rallevel.usercenter.app.message.messagetype.MessageFragment;
import com.rallevel.usercenter.app.personal.PersonalInfoActivity;
import com.rallevel.usercenter.app.setting.SettingFragment;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

/**
 * The Mine tab: the user's avatar and name, and the entries to personal info, messages (with the
 * message count), downloads and settings.
 */
public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineContract.View {
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvSchool;
    private TextView mTvMessageCount;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int setLayout() {
        return R.layout.usercenter_fragment_mine;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MinePresenter();
    }

    @Override
    protected boolean autoLoading() {
        return false;
    }

    @Override
    public void initView() {
        mIvAvatar = mRootView.findViewById(R.id.iv_avatar);
        mTvName = mRootView.findViewById(R.id.tv_name);
        mTvSchool = mRootView.findViewById(R.id.tv_school);
        mTvMessageCount = mRootView.findViewById(R.id.tv_message_count);
        // One listener serves all four rows; onViewClicked tells them apart by id.
        View.OnClickListener open = this::onViewClicked;
        mRootView.findViewById(R.id.rl_personal).setOnClickListener(open);
        mRootView.findViewById(R.id.rl_message).setOnClickListener(open);
        mRootView.findViewById(R.id.rl_download).setOnClickListener(open);
        mRootView.findViewById(R.id.rl_setting).setOnClickListener(open);
        showUser();
    }

    /**
     * Reads only local data. With no stored user the school line is blank, and an empty avatar url
     * shows the default image without a network request.
     */
    private void showUser() {
        mTvName.setText(GlobalVariables.getDisplayName());
        UserEntity user = GlobalVariables.getLocalUserInfo();
        mTvSchool.setText(user == null ? "" : user.getSchoolName());
        String avatar = GlobalVariables.getUserAvatar();
        if (TextUtils.isEmpty(avatar)) {
            mIvAvatar.setImageResource(R.drawable.defult_avatar);
        } else {
            // The default avatar also shows while the image loads and when the download fails.
            Picasso.with(mContext).load(avatar).placeholder(R.drawable.defult_avatar)
                    .error(R.drawable.defult_avatar).into(mIvAvatar);
        }
    }

    private void onViewClicked(View view) {
        // Ignores a click that follows the previous one too quickly.
        if (!CommonUtil.isNotFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rl_personal) {
            startActivity(new Intent(mContext, PersonalInfoActivity.class));
        } else if (id == R.id.rl_message) {
            // The message, download and settings pages are fragments, started by their canonical
            // class name through the container activity; personal info is its own activity.
            startContainerActivity(MessageFragment.class.getCanonicalName());
        } else if (id == R.id.rl_download) {
            startContainerActivity(MyDownloadFragment.class.getCanonicalName());
        } else if (id == R.id.rl_setting) {
            startContainerActivity(SettingFragment.class.getCanonicalName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentPage(PageType.loading);
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Sent by the personal info page after the profile is read or the avatar changes, and by
        // the message list when it closes.
        if ("ykt_update_user_info".equals(event.getKey()) && mRootView != null) {
            // The mRootView check skips the redraw when the event arrives before the views exist,
            // because showUser writes into fields set in initView.
            showUser();
        } else if ("ykt_key_msg_refresh_message_list".equals(event.getKey())) {
            // Takes the same path as onResume to fetch a fresh count.
            setCurrentPage(PageType.loading);
        }
    }

    @Override
    public void getUserNewsCountSuccess(BeanBase beanBase) {
        // A count of 0 hides the badge; a count of 5 shows it with the text "5".
        int count = beanBase.getNewsCount();
        mTvMessageCount.setText(String.valueOf(count));
        mTvMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // the main screen's bottom bar shows the same count on its badge
        EventBus.getDefault().post(new MessageEvent("ykt_refresh_news_count", count));
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only the loading state starts a request. Other page types are ignored, and the base
        // implementation is not called.
        if (pageType == PageType.loading) {
            mPresenter.getUserNewsCount();
        }
    }
}
