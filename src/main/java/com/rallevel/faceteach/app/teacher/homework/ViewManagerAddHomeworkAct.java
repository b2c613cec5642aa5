/*
 * Loads the homework of a course into a pull-to-refresh list, lets the teacher tick items, and
 * saves the ticked ones to a face-teaching session. Loading starts in initView through
 * setCurrentPage(loading), which calls ManagerAddHomeworkAct; results come back through
 * getCourseHomeworkSuccess or getCourseHomeworkFail. The item click handler records each selection
 * twice, in the bean's checked flag and in homeworkIds, and the save button reads only
 * homeworkIds. A progress dialog opened on save is reused by saveSuccess or saveFail. On success,
 * events are posted so other screens refresh and this screen is closed.
 */
package com.rallevel.faceteach.app.teacher.homework;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.teacher.BeanZjyHomeworkBase;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.base.PageSwitchType;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ViewManagerAddHomeworkAct extends BaseViewManager implements XListView.IXListViewListener,ICourseHomework,AdapterView.OnItemLongClickListener,View.OnClickListener,ISaveHomework{
    private XListView lvHomework;
    private LoadingHasAnim loadingHomework;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private String classState;
    private ManagerAddHomeworkAct mManager;
    private View footerView;
    private TextView mTvFooter;
    private TextView saveHomework;
    private List<CourseHomeworkBean> mList;
    private GeneralAdapter<CourseHomeworkBean> mAdapter;
    private SweetAlertDialog dialog;
    /**
     * Ids of the checked rows, in the order they were checked; the item click handler keeps it in
     * step with each bean's flag, and it is emptied whenever a new list arrives.
     */
    private List<String> homeworkIds = new ArrayList<>();
    /**
     * initView starts the first request, which reads faceInfo, so both fields must be assigned
     * before it runs.
     */
    public ViewManagerAddHomeworkAct(Context mContext, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo,String classState) {
        this.mContext = mContext;
        this.faceInfo = faceInfo;
        this.classState = classState;
        initView();
    }

    private void initView() {
        lvHomework = (XListView)actFindViewByID(R.id.lv_homework);
        loadingHomework = (LoadingHasAnim)actFindViewByID(R.id.loading_homework);
        saveHomework = (TextView)actFindViewByID(R.id.save_homework);
        initListView();
        // The same instance serves as both the load callback and the save callback; the manager
        // must exist before setCurrentPage(loading), because that state sends a request through
        // it.
        mManager = new ManagerAddHomeworkAct(this,this);
        setCurrentPage(PageSwitchType.loading);
        saveHomework.setOnClickListener(this);
    }
    private void initListView(){
        lvHomework.setXListViewListener(this);
        lvHomework.setPullRefreshEnable(true);
        // Load-more is off, so the whole list arrives in one request and onLoadMore can stay
        // empty.
        lvHomework.setPullLoadEnable(false);
        initListViewAdapter();
    }
    private void initListViewAdapter() {
        mList = new ArrayList<>();
        mAdapter = new GeneralAdapter<CourseHomeworkBean>(mContext, mList, R.layout.item_course_homework) {
            @Override
            public void initItemView(ViewHolder holder, final CourseHomeworkBean bean, int postion) {
                CheckBox cbSelect = (CheckBox) holder.getView(R.id.cb_select);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                TextView tvType = (TextView) holder.getView(R.id.tv_type);
                TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);
                final LinearLayout llpreview = (LinearLayout)holder.getView(R.id.ll_preview);
                tvTitle.setText(bean.getTitle());
                // Homework type codes 1 to 4 each get their own label; any other code leaves
                // tvType as it is.
                if (bean.getHomeworkType()==1){
                    tvType.setText("类型：题库作业");
                }else if(bean.getHomeworkType()==2){
                    tvType.setText("类型：登分作业");
                }else if(bean.getHomeworkType()==3){
                    tvType.setText("类型：外部作业");
                }else if(bean.getHomeworkType()==4){
                    tvType.setText("类型：附件作业");
                }
                if (TextUtils.isEmpty(bean.getRemark())){
                    tvRemark.setText("该作业暂无要求");
                }else {
                    tvRemark.setText(bean.getRemark());
                }
                cbSelect.setChecked(bean.isChecked());
                // Only type 1 opens the question preview and only type 4 opens the web preview,
                // which receives the id and title as a Gson-serialised BeanHomework; every other
                // type only shows a toast.
                llpreview.setOnClickListener(view -> {
                    if (bean.getHomeworkType()==1){
                        ARouter.getInstance().build("/faceteach/HomeworkPreviewActivity").withString("homeworkTitle", bean.getTitle()).withString("homeworkId",bean.getId()).navigation();
                    }else if (bean.getHomeworkType()==4){
                        BeanZjyHomeworkBase.BeanHomework homework = new BeanZjyHomeworkBase.BeanHomework();
                        homework.setHomeworkId(bean.getId());
                        homework.setTitle(bean.getTitle());
                        ARouter.getInstance().build("/web_center/HomeworkTeaActivity").withString("ykt_fragment_id", "PreviewFragment")
                                .withString(BeanZjyHomeworkBase.BeanHomework.TAG, new Gson().toJson(homework)).navigation();
                    }else {
                        ToastUtil.showShort("登分作业不支持查看");
                    }
                });
            }
        };
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated against the list without attaching it, so it keeps layout params
        // from its XML; showOrHideFooterView changes their height.
        footerView = inflater.inflate(R.layout.footer_listview_my_tea, lvHomework, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        // The footer is added before setAdapter and marked not selectable, so taps on it do not
        // reach the item click handler.
        lvHomework.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无作业");
        // The footer is hidden by giving it zero height rather than removing it, so it can be
        // shown again when a load returns no rows.
        showOrHideFooterView(false);
        lvHomework.setOnItemLongClickListener(this);
        lvHomework.setAdapter(mAdapter);
        // Each tap flips the bean's flag and then adds or removes its id, so the flag and
        // homeworkIds stay consistent; tapping twice leaves both unchanged.
        lvHomework.setOnItemClickListener((parent, view, position, id) -> {
            // The item comes from parent.getAdapter(), which accounts for header and footer rows,
            // so the position maps to the right bean.
            CourseHomeworkBean bean = (CourseHomeworkBean)parent.getAdapter().getItem(position);
            bean.setChecked(!bean.isChecked());
            if (bean.isChecked()){
                homeworkIds.add(bean.getId());
            }else {
                homeworkIds.remove(bean.getId());
            }
            mAdapter.notifyDataSetChanged();
        });
    }
    /**
     * Both views are hidden first so exactly one shows; choosing loading also starts a fetch, so
     * this doubles as the initial request.
     */
    private void setCurrentPage(PageSwitchType pageType){
        lvHomework.setVisibility(View.GONE);
        loadingHomework.setVisibility(View.GONE);
        switch (pageType) {
            case normalShow:
                lvHomework.setVisibility(View.VISIBLE);
                break;
            case loading:
                loadingHomework.setVisibility(View.VISIBLE);
                requestGetCourseHomework();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        requestGetCourseHomework();
    }
    private void showOrHideFooterView(boolean isShow) {
        if (isShow) {
            footerView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        } else {
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }
    /**
     * The course is identified by the session's course open id; the outcome arrives through
     * getCourseHomeworkSuccess or getCourseHomeworkFail.
     */
    private void requestGetCourseHomework(){
        mManager.getCourseHomework(faceInfo.getCourseOpenId());
    }
    @Override
    public void onLoadMore() {

    }

    @Override
    public void getCourseHomeworkSuccess(List<CourseHomeworkBean> list) {
        // The pull-refresh header is reset before any branch, including the null-result return.
        lvHomework.refreshComplete();
        if (list==null){
            ToastUtil.showShort("解析错误！");
            return;
        }
        // The previous list is cleared before the reference is replaced, because setList is
        // skipped for an empty result.
        mList.clear();
        // Old selections are dropped because they refer to beans of the replaced list.
        homeworkIds.clear();
        mList = list;
        if (mList.size()!=0){
            mAdapter.setList(mList);
        }
        mAdapter.notifyDataSetChanged();
        setCurrentPage(PageSwitchType.normalShow);
        // The "no homework" footer appears only when the new list is empty, for example after a
        // refresh returns zero rows.
        showOrHideFooterView(mList.size()==0);
    }

    @Override
    public void getCourseHomeworkFail(String msg) {
        lvHomework.refreshComplete();
        setCurrentPage(PageSwitchType.normalShow);
        ToastUtil.showShort(msg);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save_homework) {
            // This guard also keeps the substring end index below from becoming -1.
            if (homeworkIds.size()==0){
                ToastUtil.showShort("还没有选中作业");
                return;
            }
            // The dialog is kept in a field so saveSuccess or saveFail can change the same dialog
            // into a result dialog.
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText("请稍候……");
            dialog.show();
            // Each id is followed by a comma and the last one is cut off, so ids "a" and "b" give
            // "a,b".
            StringBuilder ids = new StringBuilder();
            for (int i=0;i<homeworkIds.size();i++){
                ids.append(homeworkIds.get(i));
                ids.append(",");
            }
            // comma-separated ids without the trailing comma
            mManager.saveHomework(faceInfo.getCourseOpenId(),faceInfo.getId(),ids.toString().substring(0,ids.toString().length()-1),classState);
        }
    }

    @Override
    public void saveSuccess(String msg) {
        // Confirming closes the dialog, posts the refresh event for the session's homework list,
        // and only then posts the event that finishes this screen.
        dialog.setTitleText(msg).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismiss();
                MessageEvent event = new MessageEvent();
                event.setKey("refresh_face_homework");
                EventBus.getDefault().post(event);
                sendFinish();
            }
        }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }

    @Override
    public void saveFail(String msg) {
        // On failure the dialog becomes an error dialog and the screen stays open, so the
        // selection can be saved again.
        dialog.setTitleText(msg).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismiss();
            }
        }).changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }
    /**
     * The dialog may be null or already closed when this runs, so it is only dismissed if it
     * exists and is showing.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissWithAnimation();
        }
    }
    private void sendFinish() {
        MessageEvent event = new MessageEvent();
        event.setKey("finish_add_homework");
        EventBus.getDefault().post(event);
    }
}
