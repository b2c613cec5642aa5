/*
 * Full-screen popup for scoring a group's members. It has one field for the whole group and one
 * inflated row per member, built from the list given to the constructor. Edits are forwarded to
 * IBtnOnClickListener as they happen. The confirm button calls onConfirm and then dismisses; the
 * ppw_Li view only dismisses. The member list is shared with the caller and changed in place,
 * because each member whose row is edited has its state set to 2.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupreview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallevel.webcenter.R;
import com.rallevel.webcenter.app.zjy.teacher.homework.groupreview.bean.BeanGroupMemberBase;
import com.seltavex.compentservice.utils.SimpleTextWatcher;

import java.util.List;

public class PpwGroupSetStuScore extends PopupWindow {

    @BindView(R.id.ppw_li_mark)
    LinearLayout mPpwLiMark;
    @BindView(R.id.ed_all_group_score)
    EditText mEdAllGroupScore;
    @BindView(R.id.rv_list)
    LinearLayout mRvList;

    private Context mContext;
    private IBtnOnClickListener mBtnOnClickListener;
    private List<BeanGroupMemberBase.BeanGroupMember> mGroupMembers;

    /**
     * The constructor must bind views before initUIView runs, because initUIView uses the bound
     * fields.
     */
    public PpwGroupSetStuScore(Context context, IBtnOnClickListener listener, List<BeanGroupMemberBase
            .BeanGroupMember> groupMembers) {
        super();
        mContext = context;
        mBtnOnClickListener = listener;
        mGroupMembers = groupMembers;
        // Inflated with no parent; the popup's own MATCH_PARENT width and height size the content.
        View contentView = LayoutInflater.from(context).inflate(R.layout.ppw_group_set_stu_score, null, false);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // Focusable so the EditText fields can take keyboard input.
        setFocusable(true);

        initUIView();
    }

    private void initUIView() {

        mEdAllGroupScore.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Clearing the group field sends nothing, so a blank score is never forwarded.
                if (!TextUtils.isEmpty(s.toString())) {
                    mBtnOnClickListener.onEdAllStuScore(s.toString());
                }
            }
        });
        // Empties the container first, so rows exist only for the current members.
        mRvList.removeAllViews();
        for (BeanGroupMemberBase.BeanGroupMember member : mGroupMembers) {
            View view = View.inflate(mContext, R.layout.web_item_group_set_stu_score, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            tvName.setText(member.getDisplayName());
            EditText edStuScore = view.findViewById(R.id.ed_stu_score);
            // The double score is turned into text, so 85 shows as "85.0". setText runs before the
            // watcher is added, so this first fill does not trigger onEdStuScore.
            edStuScore.setText(member.getGetScore() + "");
            edStuScore.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    // true once every member's score has been edited (state 2), or when there is only one member
                    boolean isLast = true;
                    // The scan runs before this member is marked. Example with members A and B:
                    // editing A gives false, then A becomes 2. Editing B gives false, because B is
                    // not yet 2. Editing A or B again gives true.
                    for (BeanGroupMemberBase.BeanGroupMember groupMember : mGroupMembers) {
                        if (groupMember.getState() != 2) {
                            isLast = false;
                        }
                    }
                    if (mGroupMembers.size() == 1) {
                        isLast = true;
                    }
                    // Marks the member in the caller's list, which later scans and the caller both
                    // see.
                    member.setState(2);
                    mBtnOnClickListener.onEdStuScore(member.getStuId(), isLast, s.toString());
                }
            });
            mRvList.addView(view);
        }
    }


    @OnClick({R.id.tv_confirm, R.id.ppw_Li})
    public void onViewClicked(View view) {

        // Any clicked view other than tv_confirm only closes the popup, without calling onConfirm.
        if (R.id.tv_confirm == view.getId()) {
            mBtnOnClickListener.onConfirm();
        }
        dismiss();
    }

    /**
     * Exposes the bound ppw_li_mark layout so the caller can work with it directly.
     */
    public LinearLayout getPpwLiMark() {
        return mPpwLiMark;
    }

    public interface IBtnOnClickListener {
        void onEdAllStuScore(String score);

        /**
         * isAll receives the isLast flag worked out in the row watcher.
         */
        void onEdStuScore(String stuId, boolean isAll, String score);

        void onConfirm();
    }


}
