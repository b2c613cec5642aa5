/*
 * Lets a teacher create or edit a vote for a class session: title, description, vote type, option
 * list and up to nine uploaded images. onCreate reads the session and an optional existing vote
 * from the arguments. When that vote has an id, the loading page fetches its details and
 * getVoteInfoSuccess fills the form. Save and publish both run checkNull to copy the form into
 * mVoteInfo and then hand it to the presenter. On success, a published vote also sends a push
 * message, the activity list is told to refresh, and the screen closes. Picked images go through
 * onActivityResult to the upload presenter, whose callbacks drive one shared dialog.
 */
package com.rallevel.faceteach.app.teacher.vote.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.adapter.FaceTeachUploadAdapter;
import com.rallevel.faceteach.app.PushPresenter;
import com.rallevel.faceteach.app.teacher.vote.bean.BeanVoteInfo;
import com.rallevel.faceteach.app.teacher.vote.bean.SimpleSelectionEntity;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.bean.FaceTeachImage;
import com.seltavex.compentservice.bean.PushEntity;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddVoteFragment extends BaseMvpFragment<AddVotePresenter> implements AddVoteContract.IView, OssUploadContract.IView {
    public static final String TAG = "AddVoteFragment";

    @BindView(R2.id.et_content)
    EditText mEtContent;
    @BindView(R2.id.rv_upload)
    RecyclerView mRvUpload;
    @BindView(R2.id.tv_img_hint)
    TextView mTvImgHint;
    @BindView(R2.id.title)
    EditText mEtTitle;
    @BindView(R2.id.sp_vote_type)
    Spinner mSpVoteType;
    @BindView(R2.id.rv_selection)
    RecyclerView mRvSelection;
    @BindView(R2.id.add_selection)
    TextView mAddSelection;

    private OssUploadPresenter mUploadPresenter;
    private FaceTeachUploadAdapter mUploadAdapter;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    /**
     * Starts with two blank entries added in initView.
     */
    private List<SimpleSelectionEntity> mSelectionList = new ArrayList<>();
    private AddSelectionAdapter mAdapter;
    /**
     * When arguments are present, onCreate makes sure this is set, building a fresh vote if none
     * was passed.
     */
    private BeanVoteInfo.VoteInfo mVoteInfo;
    /**
     * One dialog is reused for both progress and error, and its alert type is switched each time.
     */
    private SweetAlertDialog mDialog;

    //规整数据和检查数据
    private boolean checkNull() {
        if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
            showMessage("请输入投票的标题");
            return false;
        }
        mVoteInfo.setTitle(mEtTitle.getText().toString().trim());
        mVoteInfo.setVoteContent(mEtContent.getText().toString().trim());
        if (mVoteInfo.getVoteType() == 1 || mVoteInfo.getVoteType() == 2) {
            //判断题和评价题, 先清空dataJson
            mVoteInfo.setDataJson(null);
        }
        if (mVoteInfo.getVoteType() == 1) {
            List<SimpleSelectionEntity> lists = new ArrayList<>();
            lists.add(new SimpleSelectionEntity("正确", ""));
            lists.add(new SimpleSelectionEntity("错误", ""));
            mVoteInfo.setDataJson(new Gson().toJson(lists));
        } else if (mVoteInfo.getVoteType() == 2) {
            List<SimpleSelectionEntity> lists = new ArrayList<>();
            lists.add(new SimpleSelectionEntity("赞成", ""));
            lists.add(new SimpleSelectionEntity("反对", ""));
            mVoteInfo.setDataJson(new Gson().toJson(lists));
        } else {
            boolean hadChecked = true;
            // Every entry is scanned rather than stopping at the first blank one; the result is
            // the same either way.
            for (SimpleSelectionEntity entity : mAdapter.getData()) {
                if (TextUtils.isEmpty(entity.getContent())) {
                    hadChecked = false;
                }
            }
            if (!hadChecked) {
                showMessage("选项不能为空");
                return false;
            } else {
                mVoteInfo.setDataJson(new Gson().toJson(mAdapter.getData()));
            }
        }
        // Images are taken as the upload adapter currently shows them, including those that came
        // with a loaded vote.
        mVoteInfo.setDocJson(mUploadAdapter.getData());
        return true;
    }

    /**
     * Both objects travel as parcelables under their classes' TAG keys. Passing null for item
     * opens the screen in create mode.
     */
    public static AddVoteFragment newInstance(BeanZjyFaceTeachBase.BeanZjyFaceTeach faceTeach, BeanVoteInfo.VoteInfo item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, faceTeach);
        bundle.putParcelable(BeanVoteInfo.TAG, item);
        AddVoteFragment fragment = new AddVoteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void addVoteSuccess(String id, boolean hadChecked) {
        // The publish button sets state 2 and save sets state 1, so only a published vote sends a
        // push message. The push is type 6 and carries the new vote id, the class state, and an
        // HTML-coloured line naming the current user and the course.
        if (mVoteInfo.getState() == 2) {
            //如果是发布,直接发送通知
            PushEntity.DataJson dataJson = new PushEntity.DataJson();
            dataJson.setTypeId(id);
            dataJson.setCreatorId(Constant.getUserId());
            dataJson.setClassState(mFaceInfo.getClassState());
            dataJson.setType(6);
            dataJson.setContent(GlobalVariables.getDisplayName() + "在《" + mFaceInfo.getCourseName() + "》中发起了" + "\n"
                    + "<font color=\"#F5941D\">" + "投票" + "</font>，是否立即参与！");
            PushPresenter.pushMessageToTeach(mFaceInfo.getCourseOpenId(), mFaceInfo.getId(),
                    mEtTitle.getText().toString().trim(), new Gson().toJson(dataJson));
        }
        // The refresh event and the back navigation happen after both save and publish.
        MessageEvent event = new MessageEvent();
        event.setKey("ykt_refresh_active_list");
        EventBus.getDefault().post(event);
        getActivity().onBackPressed();
    }

    @Override
    public void getVoteInfoSuccess(BeanVoteInfo.VoteInfo item) {
        // The loaded vote replaces mVoteInfo entirely, so later edits and the next save act on
        // this object.
        mVoteInfo = item;
        mEtContent.setText(mVoteInfo.getVoteContent());
        mEtTitle.setText(mVoteInfo.getTitle());
        if (!TextUtils.isEmpty(item.getDataJson())) {
            // Options are replaced only when the stored JSON is non-empty; otherwise the two blank
            // defaults remain.
            mAdapter.setNewData(new Gson().fromJson(item.getDataJson(), new TypeToken<ArrayList<SimpleSelectionEntity>>() {
            }.getType()));
            //设置SPINNER
            try {
                // The spinner position is the vote type minus one; for example, type 2 gives
                // position 1. A type 3 vote whose select type is 2 is shown at position 3 instead.
                // Setting the selection fires onItemSelected, which writes the position plus one
                // back into the vote type.
                if (mVoteInfo.getVoteType() == 3 && mVoteInfo.getSelectType() == 2) {
                    mSpVoteType.setSelection(3);
                } else {
                    mSpVoteType.setSelection(mVoteInfo.getVoteType() - 1);
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        // This runs whether or not options were present, so a vote with no option JSON still shows
        // its images.
        mUploadAdapter.setNewData(item.getDocJson());
    }

    @Override
    protected void initPresenter() {
        mUploadPresenter = new OssUploadPresenter();
        mPresenter = new AddVotePresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        // An empty id means a new vote, such as the one built in onCreate.
        mToolbarTitle.setText(TextUtils.isEmpty(mVoteInfo.getId()) ? "新增投票" : "编辑投票");
    }

    @Override
    public void initView() {
        // onDestroyView drops and clears this presenter, so a recreated view builds a new one
        // here.
        if (mUploadPresenter == null) mUploadPresenter = new OssUploadPresenter();
        mUploadPresenter.takeView(this);
        mUploadPresenter.setContext(mContext);
        mRvUpload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mUploadAdapter = new FaceTeachUploadAdapter(R.layout.item_upload_view, null);
        mRvUpload.setAdapter(mUploadAdapter);
        // After a deletion the hint shows the remaining count out of nine. For example, three
        // images left gives "3 / 9"; with none left it shows the plain limit.
        mUploadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                mUploadAdapter.remove(position);
                mUploadAdapter.notifyItemChanged(position);
                if (mUploadAdapter.getData().size() > 0)
                    mTvImgHint.setText("(*最多添加" + mUploadAdapter.getData().size() + " / 9张)");
                else
                    mTvImgHint.setText("(*最多添加9张)");
            }
        });
        // Two blank options are the minimum that the minus handler allows.
        mSelectionList.add(new SimpleSelectionEntity());
        mSelectionList.add(new SimpleSelectionEntity());

        mAdapter = new AddSelectionAdapter(R.layout.faceteach_item_vote_layout, mSelectionList);
        // Each edit is stored into the entry at the reported position, so mAdapter.getData() is
        // exactly what checkNull validates and serialises.
        mAdapter.setOnTextChanged((content, position) -> {
            mAdapter.getItem(position).setContent(content);
        });
        mRvSelection.setAdapter(mAdapter);
        mRvSelection.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSpVoteType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //投票类型为spinner的位置加1
                mVoteInfo.setVoteType(position + 1);
                // Positions 2 and 3 use the editable option list. Positions 0 and 1 hide it,
                // because checkNull fills their options itself.
                if (position == 2 || position == 3) {
                    mRvSelection.setVisibility(View.VISIBLE);
                    mAddSelection.setVisibility(View.VISIBLE);
                } else {
                    mRvSelection.setVisibility(View.GONE);
                    mAddSelection.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.minus == view.getId()) {
                // Removal is refused at two entries, so the list never drops below the two it
                // starts with.
                if (mAdapter.getData().size() <= 2) {
                    showMessage("至少保留两个选项");
                    return;
                }
                mAdapter.remove(position);
            }
        });
        //设置默认的标题
        mEtTitle.setText(DateTimeFormatUtil.currentDateTime("yyyy-MM-dd HH:mm") + "的投票");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = GetPhotoBySys.getImage(getContext(), requestCode, resultCode, data);
        if (TextUtils.isEmpty(path))
            return;
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // The size is divided by a million using integer division, so the check trips above 100
        // decimal megabytes. For example, 150,000,000 bytes gives 150 and is rejected, while
        // 100,999,999 bytes gives 100 and is uploaded.
        if (file.length() / 1000 / 1000 > 100) {
            showMessage(getResources().getString(R.string.file_over_size));
        } else {
            mUploadPresenter.simpleUploadFile(file);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These are read in onCreate, which runs before the view is built and used.
            mFaceInfo = getArguments().getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
            mVoteInfo = getArguments().getParcelable(BeanVoteInfo.TAG);
            if (mVoteInfo == null) {
                mVoteInfo = new BeanVoteInfo.VoteInfo();
                // A new vote is linked to the session through its activity id.
                mVoteInfo.setActivityId(mFaceInfo.getId());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches and discards the upload presenter; initView creates a fresh one if the view is
        // built again.
        if (mUploadPresenter != null) {
            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }

    @OnClick({R2.id.iv_add, R2.id.add_selection, R2.id.start_activity, R2.id.save})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_add) {
            // Nine images at most; once nine are present the picker is not opened.
            if (mUploadAdapter.getData().size() < 9) {
                GetPhotoBySys.openSysPhotoLibSelectSingle(this);
            } else {
                showMessage("最多上传9张图片");
            }
        } else if (i == R.id.add_selection) {
            // Once there are 100 entries, no more are added.
            if (mAdapter.getData().size() >= 100) {
                showMessage("最多可以添加100个选项");
                return;
            }
            mAdapter.addData(new SimpleSelectionEntity());
        } else if (i == R.id.start_activity) {
            // Publish and save share checkNull and differ only in the state they set: 2 to
            // publish, 1 to save as a draft.
            if (!checkNull()) {
                return;
            }
            //发起投票
            mVoteInfo.setState(2);
            mPresenter.addFaceTeachVote(mVoteInfo, mFaceInfo.getClassState());
        }
        else if (i == R.id.save) {
            if (!checkNull()) {
                return;
            }
            //保存到草稿箱中
            mVoteInfo.setState(1);
            mPresenter.addFaceTeachVote(mVoteInfo, mFaceInfo.getClassState());
        }
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType) {
            case loading:
                //获取投票详情(有投票ID的地方才获取)
                if (!TextUtils.isEmpty(mVoteInfo.getId())) {
                    // Only an existing vote, one with an id, is fetched; a new vote keeps the
                    // defaults set in initView.
                    mPresenter.getVoteInfo(mFaceInfo.getId(),
                            mFaceInfo
                                    .getCourseOpenId(), Constant.getSchoolId(), mVoteInfo.getId());
                }
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_add_vote;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void uploadError(String message) {
        // Whichever upload callback runs first creates the dialog, and later calls reuse it.
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("上传失败").setContentText(message)
                .setConfirmText("确定")
                .setConfirmClickListener(sweetAlertDialog ->
                        sweetAlertDialog.dismiss()).changeAlertType(SweetAlertDialog.ERROR_TYPE);
        mDialog.show();
    }

    @Override
    public void uploadStart() {
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        }
        mDialog.setTitleText("请稍候……").showCancelButton(false).setContentText(null)
                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        // Cancelling the progress dialog also cancels the running upload task.
        mDialog.setOnCancelListener(dialog -> {
            mDialog.dismiss();
            mUploadPresenter.getTask().cancel();
        });
        mDialog.show();
    }

    @Override
    public void uploadSuccess(BeanUploadedValue value) {
        // This expects mDialog to exist already, created by uploadStart.
        mDialog.dismiss();
        if (value != null) {
            FaceTeachImage image = new FaceTeachImage();
            image.setDocPreview(value.getOssOriUrl());
            image.setDocUrl(value.getUrl());
            image.setDocTitle(value.getTitle());
            // New images go to the front of the list, and the list scrolls there so the latest one
            // is visible.
            mUploadAdapter.addData(0, image);
            mRvUpload.scrollToPosition(0);
            if (mUploadAdapter.getData().size() > 0)
                mTvImgHint.setText("(*最多添加" + mUploadAdapter.getData().size() + " / 9张)");
            else
                mTvImgHint.setText("(*最多添加9张)");
        }
    }

    @Override
    public void uploading(int percent) {

    }
}
