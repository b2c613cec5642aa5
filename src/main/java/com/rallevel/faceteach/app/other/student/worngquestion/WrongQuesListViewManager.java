/*
 * Drives the student wrong-question screen. It binds the filter bar and the pull-to-refresh list,
 * asks WrongQuesListManager for pages of wrong questions and KnowledgeManager for knowledge
 * points, and receives both results through the callbacks it implements. The question-type filter
 * typeInt, the comma-joined knowledgeIds and the page counter are shared state read by every list
 * request. Changing either filter resets page to 1, so the next success replaces the list instead
 * of appending to it. Constructing the manager starts the first loads through
 * setCurrentPageSwitch(PageType.loading).
 */
package com.rallevel.faceteach.app.other.student.worngquestion;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.adapter.KnowledgeAdapter;
import com.rallevel.faceteach.app.other.teacher.worngquestion.IKnowledgeOperation;
import com.rallevel.faceteach.app.other.teacher.worngquestion.ISelectQuesFilter;
import com.rallevel.faceteach.app.other.teacher.worngquestion.IWrongQuesOperation;
import com.rallevel.faceteach.app.other.teacher.worngquestion.QuestionFilter;
import com.rallevel.faceteach.app.other.teacher.worngquestion.QuestionType;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.BeanWrongData;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.KnowledgeBean;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.WrongQuesBean;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.widget.PpwWrongQuestionFilter;
import com.seltavex.compentservice.bean.BasePage;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @class describe 错题集列表管理类
 */
public class WrongQuesListViewManager extends BaseViewManager implements View.OnClickListener, IKnowledgeOperation, IWrongQuesOperation, XListView.IXListViewListener,
        ISelectQuesFilter, AdapterView.OnItemClickListener {

    private TextView tvQuestionType;
    private TextView tvQuestionKnowledge;
    private ImageView imgQuestionType;
    private ImageView imgQuestionKnowledge;
    private LinearLayout llChooseQuestionMain;
    private RelativeLayout rlChooseQuestionType, rlChooseQuestionKnowledge;
    private XListView lvWrongQuestion;
    private LoadingHasAnim loading;
    private WrongQuesListManager mManager;
    private KnowledgeManager knowledgeManager;//知识点的请求管理类
    private KnowledgeAdapter knowledgeAdapter;

    private GeneralAdapter<WrongQuesBean> mAdapter;
    private List<WrongQuesBean> wrongList;

    private PopupWindow popUp;
    private BasePage mBasePage;

    /**
     * At this page a successful reply replaces wrongList instead of appending. A failed request
     * never steps page below it.
     */
    public static final int DEFAULT_PAGE = 1;//第一页时清空错题列表

    /**
     * Question-type code sent with each request. 0 means no type filter; the value is set from the
     * chosen QuestionFilter.
     */
    private int typeInt;

    /**
     * Comma-joined knowledge ids sent with each request; empty means no knowledge filter. It is
     * only rebuilt when the popup's confirm button is pressed.
     */
    private String knowledgeIds = "";
    private int page = DEFAULT_PAGE;

    private List<KnowledgeBean> knowledgeList = new LinkedList<>();
    private List<QuestionFilter> typeList;

    /**
     * Ids ticked in the knowledge popup, in tick order and without duplicates. They take effect
     * only once joined into knowledgeIds.
     */
    private List<String> knowledgeId = new LinkedList<>();
    private ListView lvKnowledge;
    private TextView tvSure;
    private View bgView;
    private View footerView;
    private TextView mTvFooter;
    private BeanWrongData mBeanWrong;

    private View popKnowledge;


    private int colorNormal, colorSelected;//未选择状态、已选中状态

    /**
     * Order matters here. initView must run before setCurrentPageSwitch, which touches the filter
     * bar and loading view. Both managers must also exist first, because the loading case
     * immediately requests the first page and the knowledge points.
     */
    public WrongQuesListViewManager(Context mContext, BeanWrongData mBeanWrong) {
        this.mContext = mContext;
        this.mBeanWrong = mBeanWrong;
        colorNormal = this.mContext.getResources().getColor(R.color.black);
        colorSelected = this.mContext.getResources().getColor(R.color.mainColor);

        initFilter();
        initView();
        mManager = new WrongQuesListManager(this);
        knowledgeManager = new KnowledgeManager(this);
        setCurrentPageSwitch(PageType.loading);
    }


    /**
     * Codes 1 to 3 pass unchanged, and 7, 8, 9 and 11 are squeezed to 4 to 7. The result then
     * equals the entry's index in typeList, e.g. 9 (完形填空 in the list adapter) becomes 6, the cloze
     * entry's index after 不限题型 at 0.
     */
    private void filterClick(List<QuestionFilter> typeList, int questionType) {//设置题目类型筛选
        if (questionType == 7) {
            questionType = 4;
        } else if (questionType == 8) {
            questionType = 5;
        } else if (questionType == 9) {
            questionType = 6;
        } else if (questionType == 11) {
            questionType = 7;
        }

        tvQuestionType.setTextColor(colorSelected);//点击后文字变色
        imgQuestionType.setImageResource(R.mipmap.item_selected);
        // The popup gets this manager as its selection callback, so a pick arrives in
        // selectQuestionFilter.
        PpwWrongQuestionFilter filter =
                new PpwWrongQuestionFilter(mContext, typeList, questionType, this);
        filter.showAsDropDown(rlChooseQuestionType);
        filter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvQuestionType.setTextColor(colorNormal);//设置文字恢复未选中状态
                imgQuestionType.setImageResource(R.mipmap.item_selected);
            }
        });
    }

    /**
     * Builds typeList with 不限题型 (value 0) at index 0, followed by the seven types in the order
     * below at indexes 1 to 7.
     */
    private void initFilter() {//题目类型
        QuestionType[] questionType =
                new QuestionType[]{QuestionType.single, QuestionType.multiple, QuestionType.judge, QuestionType.match,
                                   QuestionType.read, QuestionType.cloze, QuestionType.audio};
        typeList = new ArrayList<>();
        QuestionFilter questionFilter = new QuestionFilter();
        questionFilter.setName("不限题型");
        questionFilter.setValue(0);//不限题型：0
        typeList.add(questionFilter);
        for (QuestionType type : questionType) {
            QuestionFilter filter = new QuestionFilter();
            filter.setName(type.getTypeString());
            filter.setValue(type.getTypeInt());//设置相应题目类型编号
            typeList.add(filter);
        }
    }


    private void initKnowledge() {//设置所有知识点
        // A fresh popup is built on each open, but only when none is currently showing, so a
        // repeat tap while it is open does nothing.
        if (popUp == null || !popUp.isShowing()) {
            popKnowledge = LayoutInflater.from(mContext).inflate(R.layout.knowledge_pop_tea, null, true);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, used for both width and height.
            popUp = new PopupWindow(popKnowledge, -1, -1, true);
            lvKnowledge = popKnowledge.findViewById(R.id.lv_knowledge);
            tvSure = popKnowledge.findViewById(R.id.tv_sure);
            bgView = popKnowledge.findViewById(R.id.bg_view);

            popUp.setFocusable(true);//设置PopupWindow获得焦点
            popUp.setOutsideTouchable(true);//设置点击外部时PopupWindow消失
            // 设置PopupWindow可退出
            popUp.setBackgroundDrawable(new ColorDrawable(0));
            popUp.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            popUp.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvQuestionKnowledge.setTextColor(colorNormal);
                    imgQuestionKnowledge.setImageResource(R.mipmap.item_selected);
                    popUp.dismiss();
                }
            });

            // The adapter is kept across opens. Later opens hand it the current knowledgeList,
            // which requestKnowledgeSuccess may have replaced with a different list object.
            if (knowledgeAdapter == null) {
                knowledgeAdapter =
                        new KnowledgeAdapter(mContext, knowledgeList);
                lvKnowledge.setAdapter(knowledgeAdapter);
            } else {
                knowledgeAdapter.getAdapter().setList(knowledgeList);
                lvKnowledge.setAdapter(knowledgeAdapter);
                knowledgeAdapter.notifyDataSetChanged();
            }
            lvKnowledge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // A tap flips the row's check flag and keeps knowledgeId in step: it is
                    // removed when unticked and added once when ticked. The row in knowledgeList
                    // at the same position is updated.
                    KnowledgeBean mBean = (KnowledgeBean) parent.getAdapter().getItem(position);
                    if (mBean.isCheck()) {
                        knowledgeList.get(position).setCheck(false);
                        knowledgeId.remove(mBean.getKnowledgeId());

                    } else {
                        knowledgeList.get(position).setCheck(true);
                        if (!knowledgeId.contains(mBean.getKnowledgeId())) {
                            knowledgeId.add(mBean.getKnowledgeId());
                        }
                    }
                    knowledgeAdapter.setPressedPosition(position);
                }
            });
            popUp.setContentView(popKnowledge);
            popUp.showAsDropDown(rlChooseQuestionKnowledge);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvQuestionKnowledge.setTextColor(colorNormal);
                    imgQuestionKnowledge.setImageResource(R.mipmap.item_selected);
                    popUp.dismiss();
                    // Joins ids with commas and trims the trailing one, e.g. ids a and b give
                    // "a,b," and then "a,b". With no ticks the filter is cleared to "".
                    StringBuilder builder = new StringBuilder();
                    if (knowledgeId != null && knowledgeId.size() > 0) {
                        for (int i = 0; i < knowledgeId.size(); i++) {
                            builder.append(knowledgeId.get(i));
                            builder.append(",");
                        }
                        knowledgeIds =
                                builder.toString().substring(0, builder.toString().length() - 1);
                    } else {
                        knowledgeIds = "";
                    }
                    // Restarting at page 1 makes the next success clear wrongList instead of
                    // appending the newly filtered results to the old ones.
                    page = 1;
                    getWrongQuesList();
                }
            });
            // Tapping the background closes without applying anything: the ticks stay in
            // knowledgeId, but knowledgeIds and the list stay as they were until the next confirm.
            bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvQuestionKnowledge.setTextColor(colorNormal);
                    imgQuestionKnowledge.setImageResource(R.mipmap.item_selected);
                    popUp.dismiss();
                }
            });
        }
    }

    private void initListView() {
        lvWrongQuestion.setXListViewListener(this);
        lvWrongQuestion.setPullRefreshEnable(true);//开启刷新模式
        lvWrongQuestion.setPullLoadEnable(true);//开启加载模式
        initListViewAdapter();
    }

    private void initListViewAdapter() {
        // wrongList is the one list holding every loaded page; success callbacks clear or extend
        // it and hand it back to mAdapter.
        wrongList = new ArrayList<>();
        mAdapter = new GeneralAdapter<WrongQuesBean>(mContext, wrongList, R.layout.layout_wrong_question_tea) {

            @Override
            public void initItemView(ViewHolder viewHolder, WrongQuesBean wrongQuesBean, int position) {
                TextView tvNum = (TextView) viewHolder.getView(R.id.tv_num);
                TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_title);
                TextView tvType = (TextView) viewHolder.getView(R.id.tv_type);
                TextView tvKnowledge = (TextView) viewHolder.getView(R.id.tv_knowledge);
                TextView tvCount = (TextView) viewHolder.getView(R.id.tv_count);

                // Removes self-closing img tags before HTML rendering, e.g. "abc<img src=x/>"
                // shows as "abc".
                String regex = "<img[^>]*/>";//去除题干中的图片标识符
                String content = wrongQuesBean.getQuestionTitle().replaceAll(regex, "");

                // Rows are numbered from 1 in display order.
                tvNum.setText((position + 1) + "");//序号
                tvTitle.setText(Html.fromHtml(content));//题目题干

                String type = "";
                // Only codes 1, 2, 3, 7, 8, 9 and 11 get a label; any other code leaves the type
                // text empty.
                switch (wrongQuesBean.getQuestionType()) {
                    case 1:
                        type = "单选题";
                        break;
                    case 2:
                        type = "多选题";
                        break;
                    case 3:
                        type = "判断题";
                        break;
                    case 7:
                        type = "匹配题";
                        break;
                    case 8:
                        type = "阅读理解";
                        break;
                    case 9:
                        type = "完形填空";
                        break;
                    case 11:
                        type = "视听题";
                        break;
                    default:
                        break;
                }
                tvType.setText(type);//题目类型
                if (TextUtils.isEmpty(wrongQuesBean.getKnowledgeTitle())) {
                    tvKnowledge.setText("---");//无知识点情况则控制为---
                } else {
                    tvKnowledge.setText(wrongQuesBean.getKnowledgeTitle());//错误知识点列表
                }
                tvCount.setText(wrongQuesBean.getWrongCount() + "");//显示该题错误次数
            }
        };
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with the list as parent but without attaching gives the footer layout params.
        // showOrHideFooterView needs those params to set its height.
        footerView = inflater.inflate(R.layout.footer_listview_my_stu, lvWrongQuestion, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        // Added as non-selectable, so tapping the "暂无题目" footer does not reach onItemClick.
        lvWrongQuestion.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无题目");//底部文字提示
        showOrHideFooterView(false);
        lvWrongQuestion.setAdapter(mAdapter);//适配数据
        lvWrongQuestion.setOnItemClickListener(this);//设置问题点击监听
    }

    private void initView() {
        llChooseQuestionMain = (LinearLayout) actFindViewByID(R.id.ll_choose_question_main);
        rlChooseQuestionType = (RelativeLayout) actFindViewByID(R.id.rl_choose_question_type);
        rlChooseQuestionKnowledge = (RelativeLayout) actFindViewByID(R.id.rl_choose_question_knowledge);
        tvQuestionType = (TextView) actFindViewByID(R.id.tv_question_type);
        tvQuestionKnowledge = (TextView) actFindViewByID(R.id.tv_question_knowledge);
        imgQuestionType = (ImageView) actFindViewByID(R.id.img_question_type);
        imgQuestionKnowledge = (ImageView) actFindViewByID(R.id.img_question_knowledge);
        lvWrongQuestion = (XListView) actFindViewByID(R.id.lv_wrong_question);
        loading = (LoadingHasAnim) actFindViewByID(R.id.loading);

        rlChooseQuestionType.setOnClickListener(this);
        rlChooseQuestionKnowledge.setOnClickListener(this);

        initListView();
    }

    /**
     * Hiding collapses the footer's height to 0 instead of removing it, so it can be shown again
     * without being re-added.
     */
    private void showOrHideFooterView(boolean show) {
        if (show) {
            footerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        } else {
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }


    @Override
    public void getWrongQuesFail(String address) {
        ToastUtil.showShort(address);
        // Undoes the increment from onLoadMore, so the next pull asks for the same page again,
        // e.g. a failed page 3 sets page back to 2. A failure on page 1 leaves it at 1.
        if (page > DEFAULT_PAGE) {
            page--;
        }
        setCurrentPageSwitch(PageType.normal);
        lvWrongQuestion.refreshComplete();
    }

    /**
     * Keyword is always empty and sort type always 0. The chapter id and chapter type come from
     * mBeanWrong's id and type.
     */
    public void getWrongQuesList() {
        mManager.getWrongQuesList(mBeanWrong.getCourseOpenId(), mBeanWrong.getOpenClassId(),
                mBeanWrong.getId(), mBeanWrong.getType(), typeInt, knowledgeIds, "", 0, page);
    }

    @Override
    public void getWrongQuesSuccess(List<WrongQuesBean> list, BasePage basePage) {
        // With a null basePage neither branch runs and the list is untouched, but the loading
        // state and refresh spinner are still ended below.
        if (list.size() != 0 && basePage != null) {
            if (page <= DEFAULT_PAGE) {//清空错题
                wrongList.clear();//wrongList存储全部错题信息
            }
            wrongList.addAll(list);//错题信息添加
            mBasePage = basePage;
            // A short page means the server has no more, e.g. pageSize 10 with 7 items returned
            // turns load-more off. A full page of 10 turns it back on.
            if (list.size() < mBasePage.getPageSize()) {//返回数量不足一页
                //禁用上拉加载
                lvWrongQuestion.setPullLoadEnable(false);
            } else {
                lvWrongQuestion.setPullLoadEnable(true);
            }
            showOrHideFooterView(false);//隐藏文字提示
            mAdapter.setList(wrongList);
        } else if (list.size() == 0 && basePage != null) {//暂无错题时
            // An empty page after the first keeps the items already shown and only stops further
            // loading. An empty first page clears the list and shows the footer text.
            if (page <= DEFAULT_PAGE) {
                wrongList.clear();
                showOrHideFooterView(true);//显示文字提示
            }
            mAdapter.setList(wrongList);
            lvWrongQuestion.setPullLoadEnable(false);
        }
        // Every success path ends here, so the filter bar reappears and the pull gesture is
        // released even when nothing changed.
        setCurrentPageSwitch(PageType.normal);//显示正常页面
        lvWrongQuestion.refreshComplete();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_choose_question_type) {
            // The current typeInt is handed over and converted to a typeList index inside
            // filterClick.
            filterClick(typeList, typeInt);//点击题型事件
        } else if (id == R.id.rl_choose_question_knowledge) {
            // knowledgeList stays empty until requestKnowledgeSuccess delivers entries, so the
            // popup cannot open before then.
            if (knowledgeList.size() == 0) {//暂无知识点传入时提示
                ToastUtil.showShort("暂无知识点！");
            } else {
                tvQuestionKnowledge.setTextColor(colorSelected);
                imgQuestionKnowledge.setImageResource(R.mipmap.item_selected);
                initKnowledge();//弹出所有知识点
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list view's own adapter, not from wrongList, so the position is
        // resolved against any header or footer wrapping the list applies.
        WrongQuesBean mBean = (WrongQuesBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent(mContext, QuestionInfoActivity.class);
        intent.putExtra("BeanWrongData", mBeanWrong);
        intent.putExtra("WrongQuesBean", mBean);
        mContext.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request; getWrongQuesFail steps it back if the request
        // fails.
        page++;
        getWrongQuesList();//获取错题信息
    }

    @Override
    public void onRefresh() {
        page = DEFAULT_PAGE;
        getWrongQuesList();
    }

    @Override
    public void requestKnowledgeFail(String address) {
        showToast(address);
    }

    @Override
    public void requestKnowledgeSuccess(List<KnowledgeBean> list) {
        // A null list keeps the previous knowledgeList and only shows a parse-error toast.
        if (list == null) {
            ToastUtil.showShort("解析错误！");
        } else {
            knowledgeList.clear();
            // The field now points at the new list; initKnowledge gives it to the adapter the next
            // time the popup opens.
            knowledgeList = list;
        }
    }

    @Override
    public void selectQuestionFilter(QuestionFilter questionFilter) {
        // Any value of 0 or below is stored as 0, which means no type filter.
        typeInt = questionFilter.getValue() > 0 ? questionFilter.getValue() : 0;//不限题型默认typeInt为0
        String name =
                questionFilter.getName().equals("不限题型") ? "题型" : questionFilter.getName();
        tvQuestionType.setText(name);//选择卷题型
        onRefresh();//刷新自动加载错题列表
    }

    public void setCurrentPageSwitch(PageType pageType) {
        // The filter bar is visible only in the normal state. The loading view is hidden first and
        // shown again only in the loading case.
        llChooseQuestionMain.setVisibility(pageType == PageType.normal ? View.VISIBLE : View.GONE);
        loading.setVisibility(View.GONE);
        switch (pageType) {
            case loading:
                // The loading case starts both requests. Only the wrong-question callbacks switch
                // the page back to normal; the knowledge reply does not.
                getWrongQuesList();
                knowledgeManager.getKnowledgeList(mBeanWrong.getCourseOpenId());//加载知识点信息
                loading.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
