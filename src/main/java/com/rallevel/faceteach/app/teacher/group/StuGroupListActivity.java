/*
 * Shows a pull-to-refresh list of group-PK members in one of three modes chosen by the "location"
 * extra: one group's members, a checkable list for adding members, or the members not yet in a
 * group. GroupPkManager makes the requests and reports back through the IGetGroupMemberOperation
 * callbacks implemented here, which refill the shared mMemberList, show a toast or fetch again.
 * The bottom button's label and action follow the mode: open this same screen in select mode, post
 * the checked members as a JSON array, or ask for a random grouping. Each onResume switches to the
 * loading view, which starts a new request, so a list reloads whenever it comes back into view.
 */
package com.rallevel.faceteach.app.teacher.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.base.PageSwitchType;
import com.rallevel.faceteach.widget.PpwDeleteConfirm;
import com.seltavex.compentservice.bean.BeanMemberInfo;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.widget.CircleProgressBar;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StuGroupListActivity extends BaseActivity implements View.OnClickListener,
        XListView.IXListViewListener,GroupPkManager.IGetGroupMemberOperation,AdapterView.OnItemLongClickListener {
    /**
     * These mode keys also serve as the toolbar title, because initTopView writes location
     * straight into mToolTitle.
     */
    public static final  String GROUP_MEMBER="小组成员";
    public static final  String SELECT_MEMBER="选择成员";
    public static final  String UN_GROUP_MEMBER="未分组成员";
    private XListView mListView;
    private List<BeanMemberInfo> mMemberList;
    private GeneralAdapter<BeanMemberInfo> mAdapter;
    private String pkId;
    private GroupPkManager mManager;
    private LoadingHasAnim loading;
    /**
     * onCreate overwrites this initializer with the "location" extra, which is null when the extra
     * is absent.
     */
    private String location = GROUP_MEMBER;
    PpwDeleteConfirm<BeanMemberInfo> ppwDeleteActivity;
    private View footerView;
    private TextView mTvFooter;
    private String groupId;
    private TextView tv_add_member;
    /**
     * Read from the "state" extra, defaulting to 0: 2 turns on long-press delete and 3 hides the
     * bottom button.
     */
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pkId = getIntent().getStringExtra("PkId");
        groupId = getIntent().getStringExtra("groupId");
        // The extras must be read before initTopView and initView, because both branch on location
        // and state.
        location = getIntent().getStringExtra("location");
        state=getIntent().getIntExtra("state",0);
        setContentView(R.layout.faceteach_activity_stu_group_list_tea);
        initTopView();
        initView();
    }
    /**
     * The delete popup hands back the pressed bean; its getStuGroupId value is what goes to
     * delGroupMember.
     */
    PpwDeleteConfirm.IConfirmDelete<BeanMemberInfo> iConfirmDelete = new PpwDeleteConfirm.IConfirmDelete<BeanMemberInfo>() {
        @Override
        public void confirmDelete(BeanMemberInfo bean) {
            delGroupMember(bean.getStuGroupId());
        }
        @Override
        public void cancel() {

        }
    };
    private void initFootView() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//取得布局填充器
        footerView = inflater.inflate(R.layout.footer_listview_my_tea, mListView, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        // The footer is added as non-selectable and starts hidden; getGroupMemberSuccess shows it
        // only when a load returns no rows.
        mListView.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无成员");
        showOrHideFooterView(false);
    }
    /**
     * Hides the footer by setting its height to 0 and its text to GONE rather than removing it, so
     * it stays attached and can show again after a later empty load.
     */
    private void showOrHideFooterView(boolean isFooter) {
        if (isFooter) {
            footerView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        } else {
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }
    private void initListView() {
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(false);

        mMemberList = new ArrayList<>();
        mAdapter = new GeneralAdapter<BeanMemberInfo>(this, mMemberList, R.layout.faceteach_item_group_member_listview_tea) {
            @Override
            public void initItemView(ViewHolder holder, BeanMemberInfo bean, int position) {
                TextView tvPosition=(TextView) holder.getView(R.id.tv_position);
                // Row numbers are 1-based: position 0 shows "1".
                tvPosition.setText((position+1)+"");
                CheckBox cbCheck = (CheckBox) holder.getView(R.id.cb_check);
                cbCheck.setChecked(bean.isChecked());
                // Writes the check into the bean at this position, so the state survives row
                // recycling (setChecked above restores it on rebind) and addGroupMember can read
                // it.
                cbCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbCheck.isChecked()){
                            mMemberList.get(position).setChecked(true);
                        }else {
                            mMemberList.get(position).setChecked(false);
                        }
                    }
                });

                // Select mode swaps the row number for the checkbox; the two list modes do the
                // reverse.
                if (SELECT_MEMBER.equals(location)){
                    cbCheck.setVisibility(View.VISIBLE);
                    tvPosition.setVisibility(View.GONE);
                }else if (GROUP_MEMBER.equals(location)||UN_GROUP_MEMBER.equals(location)){
                    cbCheck.setVisibility(View.GONE);
                    tvPosition.setVisibility(View.VISIBLE);
                }
                CircleProgressBar imgAvator = (CircleProgressBar) holder.getView(R.id.img_avator);
                Picasso.with(StuGroupListActivity.this).load(bean.getAvator())
                        .error(R.drawable.defult_avatar).into(imgAvator);
                holder.setText(R.id.tv_name, "姓名："+bean.getName());
                holder.setText(R.id.tv_member_number, "学号："+bean.getStuNo());
            }
        };
        // initFootView needs mListView, so initView must find the views before calling this.
        initFootView();
        mAdapter.setList(mMemberList);
        mListView.setAdapter(mAdapter);
        // Long-press delete is only wired up when state is 2.
        if (state==2){
            mListView.setOnItemLongClickListener(this);
        }
    }

    private void randomGroup() {
        mManager.randomGroupStu(pkId);
    }
    private void request() {
        // Only group-member mode sends groupId; the select and ungrouped modes pass an empty
        // string in its place.
        if (GROUP_MEMBER.equals(location)){
            mManager.requestGroupMemberList(pkId, groupId);
        }else {
            mManager.requestGroupMemberList(pkId, "");
        }
    }

    @Override
    public void randomGroupStuSuccess(String msg) {
        // requestFail only shows a toast, so here it reports the success message, and the list
        // then reloads to show the new grouping.
        requestFail(msg);
        request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCurrentPageSwitch(PageSwitchType.loading);
    }

    /**
     * Hides both views first, then shows one; the loading case also starts a request, and any
     * other value, such as notInternet, leaves both hidden.
     */
    public void setCurrentPageSwitch(PageSwitchType pageState) {
        loading.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        switch (pageState) {
            case normalShow:
                mListView.setVisibility(View.VISIBLE);
                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                request();
                break;
            default:
                break;
        }
    }
    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText(location);
    }
    @Override
    public void initView() {
        // The manager's callback is registered before any request, since the first request comes
        // from onResume.
        mManager = new GroupPkManager(this);
        mManager.setGroupMemberOperation(this);
        loading = (LoadingHasAnim) findViewById(R.id.loading);
        mListView = (XListView) findViewById(R.id.lv_group_member);
        tv_add_member = (TextView) findViewById(R.id.tv_add_member);
        tv_add_member.setOnClickListener(this);
        if (GROUP_MEMBER.equals(location)){
            tv_add_member.setText("添加成员");
        }else if (SELECT_MEMBER.equals(location)){
            tv_add_member.setText("确定");
        } else if (UN_GROUP_MEMBER.equals(location)){
            tv_add_member.setText("随机分组");
        }
        if (state==3){
            tv_add_member.setVisibility(View.GONE);
        }
        initListView();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_add_member) {
            if (GROUP_MEMBER.equals(location)){
                // Opens a second copy of this screen in select mode with the same pkId and
                // groupId; state is not passed, so it defaults to 0 there.
                Intent i=new Intent(this,StuGroupListActivity.class);
                i.putExtra("PkId",pkId);
                i.putExtra("groupId",groupId);
                i.putExtra("location",SELECT_MEMBER);
                startActivity(i);
            }else if (SELECT_MEMBER.equals(location)){
                addGroupMember();
            } else if (UN_GROUP_MEMBER.equals(location)){
                randomGroup();
            }
        }
    }
    /**
     * Packs each checked member into a JSON object under the keys shown; with nothing checked it
     * sends "[]".
     */
    public void addGroupMember(){
        JsonArray data=new JsonArray();
        for (BeanMemberInfo bean:mMemberList) {
            if (bean.isChecked()){
                JsonObject object=new JsonObject();
                object.addProperty("StuId",bean.getId());
                object.addProperty("StuName",bean.getName());
                object.addProperty("StuNo",bean.getStuNo());
                object.addProperty("OpenClassId",bean.getOpenClassId());
                object.addProperty("AvatorUrl",bean.getAvator());
                data.add(object);
            }
        }
        mManager.addGroupMember(pkId,groupId,data.toString());
    }
    /**
     * Called with the bean's stuGroupId from the delete popup, despite the parameter name.
     */
    public void delGroupMember(String studentId){
        mManager.delGroupMember(groupId,studentId);
    }


    @Override
    public void onRefresh() {
        request();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void getGroupMemberSuccess(List<BeanMemberInfo> data) {
        // On an empty list the footer's "暂无成员" text appears; on null the page switches to
        // notInternet, which hides the list.
        if (data != null) {
            showOrHideFooterView((data.size() == 0));
            setCurrentPageSwitch(PageSwitchType.normalShow);
            mListView.refreshComplete();
            // Swapping the field keeps the checkbox listeners, addGroupMember and the adapter all
            // using the same list.
            this.mMemberList = data;
            mAdapter.setList(this.mMemberList);
        } else {
            setCurrentPageSwitch(PageSwitchType.notInternet);
        }
        // Sends each non-null member's name and avatar to ScreenManager.groupPKList; if data is
        // null the loop throws, the catch prints the trace and an empty array is sent.
        JsonArray array=new JsonArray();
        try {
            for (BeanMemberInfo bean:data) {
                if (bean!=null){
                    JsonObject o=new JsonObject();
                    o.addProperty("name",bean.getName());
                    o.addProperty("avator",bean.getAvator());
                    array.add(o);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ScreenManager.groupPKList(array);
    }

    @Override
    public void addGroupMemberSuccess(String msg) {
        requestFail(msg);
        // Returns to the screen that opened select mode, whose onResume then reloads its members.
        onBackPressed();
    }

    @Override
    public void delGroupMemberSuccess(String msg) {
        requestFail(msg);
        request();
    }

    @Override
    public void requestFail(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // getItem goes through the list's own adapter, so position i, which counts header rows,
        // maps to the right bean.
        BeanMemberInfo bean = (BeanMemberInfo) adapterView.getAdapter().getItem(i);
        ppwDeleteActivity = new PpwDeleteConfirm<>(this, bean, iConfirmDelete,"删除");
        ppwDeleteActivity.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Returning true consumes the long press so it does not also fire as a click.
        return true;
    }
}
