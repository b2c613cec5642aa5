/*
 * Drives the screen where a teacher picks exams from a course's exam list and saves the picks to a
 * face-teaching session. The constructor finds the views, builds the list, the adapter and the
 * footer, and passes itself twice to ManagerAddExamAct. It then switches to the loading page,
 * which also starts the first fetch by course open id; getCourseExamSuccess or getCourseExamFail
 * reports the result. Tapping a row toggles its checked flag and keeps examIds in step with it.
 * Saving joins examIds into one comma list and shows a progress dialog, which saveSuccess or
 * saveFail then turns into a result alert.
 */
package com.rallevel.faceteach.app.teacher.exam;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.base.PageSwitchType;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ViewManagerAddExamAct extends BaseViewManager
        implements XListView.IXListViewListener, ICourseExam, AdapterView.OnItemLongClickListener, View.OnClickListener, ISaveExam {
    private XListView               lvExam;
    private LoadingHasAnim          loadingExam;
    private List<CourseExamBean>    mList;
    private GeneralAdapter<CourseExamBean> mAdapter;
    private View                    footerView;
    private TextView                mTvFooter;
    private ManagerAddExamAct       mManager;
    private TextView                saveExam;
    private SweetAlertDialog        dialog;
    /**
     * Ids of the checked rows, in tap order; each tap either adds or removes, so an id appears at
     * most once, and a fresh list from the server empties it.
     */
    private List<String>            examIds=new ArrayList<>();
    private  String classState;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    /**
     * mContext and faceInfo must be set before initView, because building the adapter uses the
     * context and the loading page it switches to reads faceInfo to send the request.
     */
    public ViewManagerAddExamAct(Context mContext,BeanZjyFaceTeachBase.BeanZjyFaceTeach facesInfo,String classState) {
        this.mContext = mContext;
        this.faceInfo = facesInfo;
        this.classState = classState;
        initView();
    }
    /**
     * Only acts when a save dialog exists and is still showing, so it does nothing before the
     * first save or after the dialog has closed.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissWithAnimation();
        }
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        lvExam.setXListViewListener(this);
        lvExam.setPullRefreshEnable(true);
        // Pulling down refetches the whole list through onRefresh; load-more stays off because the
        // full list arrives in one call and onLoadMore is empty.
        lvExam.setPullLoadEnable(false);
        //初始化adapter
        initListViewAdapter();
    }

    @SuppressWarnings("all")
    private void initListViewAdapter() {
        // Starts empty; the adapter shows this list until a successful fetch supplies a new one.
        mList = new ArrayList<>();
        mAdapter = new GeneralAdapter<CourseExamBean>(mContext, mList, R.layout.item_course_exam) {
            @Override
            public void initItemView(ViewHolder helper, final CourseExamBean item,int number) {

                CheckBox cbSelect = (CheckBox) helper.getView(R.id.cb_select);
                TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
                TextView tvType = (TextView) helper.getView(R.id.tv_type);
                TextView tvRemark = (TextView) helper.getView(R.id.tv_remark);
                LinearLayout llPreview = (LinearLayout) helper.getView(R.id.ll_preview);
                tvTitle.setText(item.getTitle());
                // Type 1 is shown as an online exam and type 2 as a score-entry exam; any other
                // value leaves the type text as it was.
                if (item.getExamType()==1){
                    tvType.setText( "类型：在线考试");
                }else if ( item.getExamType()==2){
                    tvType.setText( "类型：登分考试");
                }
                if (TextUtils.isEmpty( item.getRemark())){
                    tvRemark.setText("该考试暂无要求");
                }else {
                    tvRemark.setText(item.getRemark());
                }
                // The checkbox only mirrors the bean's flag; the row click listener changes the
                // flag and then redraws, so the box follows.
                cbSelect.setChecked(item.isChecked());
                // Only online exams (type 1) open the preview route, with the exam id and title as
                // extras; other types just get a toast.
                llPreview.setOnClickListener(v -> {
                   if (item.getExamType()==1){
                       ARouter.getInstance().build("/faceteach/ExamPreviewActivity")
                               .withString("ykt_id",item.getId())
                               .withString("ykt_name", item.getTitle())
                               .navigation();
                   }else {
                       ToastUtil.showShort("登分考试不支持查看");
                   }
                });

            }
        };
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with the list as parent but not attaching gives the footer layout params,
        // which showOrHideFooterView later changes.
        footerView = inflater.inflate(R.layout.footer_listview_my_tea, lvExam, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        // The footer is added as a non-selectable item, so taps on it never reach the item click
        // listener.
        lvExam.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无考试");
        // Hidden until a fetch returns an empty list.
        showOrHideFooterView(false);
        lvExam.setOnItemLongClickListener(this);
        lvExam.setAdapter(mAdapter);
        lvExam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Reads the item through the list's own adapter rather than mAdapter, so a
                // position that counts header rows still maps to the right bean.
                CourseExamBean courseExamBean = (CourseExamBean) parent.getAdapter().getItem(position);
                // Flip the flag, then sync examIds: tapping A then B gives [A, B], and tapping A
                // again leaves [B].
                courseExamBean.setChecked(!courseExamBean.isChecked());
                if (courseExamBean.isChecked()){
                    examIds.add(courseExamBean.getId());
                }else {
                    examIds.remove(courseExamBean.getId());
                }
                mAdapter.notifyDataSetChanged();

            }
        });
    }

    private void initView() {
        lvExam = (XListView) actFindViewByID(R.id.lv_homework);
        loadingExam = (LoadingHasAnim) actFindViewByID(R.id.loading_homework);
        saveExam=(TextView)actFindViewByID(R.id.save_homework);
        initListView();
        // The manager must exist before the next line, because the loading page immediately calls
        // requestGetCourseExam.
        mManager = new ManagerAddExamAct(this, this);
        setCurrentPage(PageSwitchType.loading);
        saveExam.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        requestGetCourseExam();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void getCourseExamFail(String info) {
        lvExam.refreshComplete();
        // On failure the list is shown again with whatever rows it already had, and the refresh
        // spinner is stopped first.
        setCurrentPage(PageSwitchType.normalShow);
        ToastUtil.showShort(info);
    }

    @Override
    public void getCourseExamSuccess(List<CourseExamBean> list) {
        lvExam.refreshComplete();
        // A null list leaves the rows, the selection and the current page untouched; on the very
        // first load this keeps the loading page showing.
        if (list == null) {
            ToastUtil.showShort("解析错误！");
            return;
        }
        // Clearing the old list matters because the adapter still holds it: when the new list is
        // empty, setList is skipped and this clear is what empties the display.
        mList.clear();
        // Selections are dropped together with the old beans they belonged to.
        examIds.clear();
        mList = list;
        if (mList.size() != 0) {
            mAdapter.setList(mList);
        }
        mAdapter.notifyDataSetChanged();
        setCurrentPage(PageSwitchType.normalShow);
        showOrHideFooterView(mList.size() == 0);
    }
    private void requestGetCourseExam() {
        mManager.getCourseExam(faceInfo.getCourseOpenId());
    }

    /**
     * Hides both views, then shows one; choosing the loading page also sends a new request, so
     * every call with loading refetches.
     */
    private void setCurrentPage(PageSwitchType showPage) {
        lvExam.setVisibility(View.GONE);
        loadingExam.setVisibility(View.GONE);
        switch (showPage) {
            case normalShow:
                lvExam.setVisibility(View.VISIBLE);
                break;
            case loading:
                loadingExam.setVisibility(View.VISIBLE);
                requestGetCourseExam();
                break;
            default:
                break;
        }
    }
    // 设置页脚
    private void showOrHideFooterView(boolean isShow) {
        if (isShow) {
            footerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        } else {
            // The footer stays in the list, so it is collapsed to zero height instead of being
            // removed; WRAP_CONTENT restores it.
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.save_homework:
                // Stops here with a toast when nothing is checked, which also keeps the join below
                // from working on an empty string.
                if (examIds.size()==0){
                    ToastUtil.showShort("还没有选中考试");
                    return;
                }
                    // Stored in a field so that saveSuccess and saveFail can reuse this same
                    // dialog as their result alert.
                    dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍候……");
                dialog.show();
                StringBuilder stringBuilder=new StringBuilder();
                for (int i = 0; i <examIds.size() ; i++) {
                    stringBuilder.append(examIds.get(i)).append(",");
                }
                // Example: examIds [a, b, c] builds "a,b,c," and the substring drops the last
                // comma to send "a,b,c", along with the course open id, the session id and
                // classState.
                mManager.saveExam(faceInfo.getCourseOpenId(),faceInfo.getId(),stringBuilder.toString().substring(0,stringBuilder.toString().length()-1),classState);
                break;
            default:
                break;
        }
    }

    @Override
    public void saveFail(String info) {
        // Turns the progress dialog into an error alert; confirming only closes it, so the checked
        // rows stay selected for another try.
        dialog.setTitleText(info).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismiss();
            }
        }).changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    @Override
    public void saveSuccess(String info) {
        // Turns the progress dialog into a success alert; confirming closes it and posts
        // "refresh_face_exam" first, then "finish_add_exam" through sendFinish.
        dialog.setTitleText(info).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismiss();
                MessageEvent messageEvent=new MessageEvent();
                messageEvent.setKey("refresh_face_exam");
                EventBus.getDefault().post(messageEvent);
                sendFinish();
            }
        }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }
    private void sendFinish(){
        // Posted on the default EventBus, the same bus as the refresh event sent just before it.
        MessageEvent event=new MessageEvent();
        event.setKey("finish_add_exam");
        EventBus.getDefault().post(event);
    }
   
}
