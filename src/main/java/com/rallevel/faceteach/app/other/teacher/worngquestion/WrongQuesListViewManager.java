/*
 * Shows a teacher's paged list of wrong questions and lets the list be filtered by question type
 * and by knowledge points. The constructor builds the views and then switches to the loading page,
 * which starts both the wrong-question request and the knowledge-point request. Results come back
 * through getWrongQuesSuccess/getWrongQuesFail and requestKnowledgeSuccess/requestKnowledgeFail.
 * The filter fields typeInt and knowledgeIds and the 1-based page counter are shared state. Each
 * refresh, load-more and filter change feeds them into the same getWrongQuesList call.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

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

public class WrongQuesListViewManager extends BaseViewManager
        implements View.OnClickListener, IKnowledgeOperation, IWrongQuesOperation,
        XListView.IXListViewListener, ISelectQuesFilter, AdapterView.OnItemClickListener {
    private LinearLayout llChooseQuestionMain;
    private RelativeLayout rlChooseQuestionType;
    private RelativeLayout rlChooseQuestionKnowledge;
    private TextView tvQuestionType;
    private TextView tvQuestionKnowledge;
    private ImageView imgQuestionType;
    private ImageView imgQuestionKnowledge;
    private XListView lvWrongQuestion;
    private PopupWindow popUp;
    private View bgView;
    private View popKnowledge;
    private ListView lvKnowledge;
    private TextView tvSure;
    private View footerView;
    private TextView mTvFooter;
    /**
     * Issues the wrong-question requests and reports back through the IWrongQuesOperation
     * callbacks on this object.
     */
    private WrongQuesListManager mManager;
    private KnowledgeManager knowledgeManager;
    private List<WrongQuesBean> wrongList;
    private GeneralAdapter<WrongQuesBean> mAdapter;
    /**
     * Holds the paging info from the last non-empty success; its page size decides whether
     * pull-to-load stays enabled.
     */
    private BasePage mBasePage;
    private BeanWrongData mData;
    private int colorNormal, colorSelected;
    /**
     * Comma-joined ids of the confirmed knowledge points, sent with every list request; empty
     * means no knowledge filter.
     */
    private String knowledgeIds = "";
    public static final int DEFAULT_PAGE = 1;

    /**
     * One-based page number of the most recent request; load-more raises it before requesting, and
     * a failure rolls it back.
     */
    private int page = DEFAULT_PAGE;
    private LoadingHasAnim loading;
    private List<QuestionFilter> typeList;
    /**
     * Type code sent as the question-type filter; 0 means no type restriction, since
     * selectQuestionFilter clamps non-positive values to 0.
     */
    private int typeInt;
    private KnowledgeAdapter knowledgeAdapter;
    private List<KnowledgeBean> knowledgeList = new LinkedList<>();
    /**
     * Ids toggled in the knowledge popup; duplicates are kept out on add, and the list is joined
     * into knowledgeIds only when the confirm button is pressed.
     */
    private List<String> knowledgeId = new LinkedList<>();

    public WrongQuesListViewManager(Context cxt, BeanWrongData data) {
        mContext = cxt;
        mData = data;
        colorNormal = mContext.getResources().getColor(R.color.black);
        colorSelected = mContext.getResources().getColor(R.color.mainColor);
        initFilter();
        initView();
        // The managers are created after initView and before setCurrentPageSwitch, because the
        // loading case immediately calls through both of them.
        mManager = new WrongQuesListManager(this);
        knowledgeManager = new KnowledgeManager(this);
        setCurrentPageSwitch(PageType.loading);
    }

    //筛选问题
    private void filterClick(List<QuestionFilter> tlist, int typeInt) {
        // Converts a type code into that type's position in typeList, where position 0 is the
        // unrestricted entry; codes 0 to 3 pass through unchanged, and 7, 8, 9 and 11 become 4 to
        // 7 (for example, 9 gives 6), so the popup can mark the current choice.
        int index = typeInt;
        switch (typeInt) {
            case 7:
                index = 4;
                break;
            case 8:
                index = 5;
                break;
            case 9:
                index = 6;
                break;
            case 11:
                index = 7;
                break;
        }

        tvQuestionType.setTextColor(colorSelected);
        imgQuestionType.setImageResource(R.mipmap.item_selected);
        // The popup reports the picked entry back through selectQuestionFilter on this object,
        // which reloads the list.
        PpwWrongQuestionFilter mPopupWindow = new PpwWrongQuestionFilter(mContext, tlist, index, this);
        mPopupWindow.showAsDropDown(rlChooseQuestionType);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvQuestionType.setTextColor(colorNormal);
                imgQuestionType.setImageResource(R.mipmap.item_selected);
            }
        });
    }

    private void initFilter() {
        // Builds the type choices in display order: an unrestricted entry with value 0 first, then
        // the seven types from arrayType, whose order must stay in step with the index mapping in
        // filterClick.
        typeList = new ArrayList<>();
        QuestionFilter allTypef = new QuestionFilter();
        allTypef.setName("不限题型");
        allTypef.setValue(0);
        typeList.add(allTypef);
        QuestionType[] arrayType = new QuestionType[]{
                QuestionType.single,
                QuestionType.multiple,
                QuestionType.judge,
                QuestionType.match,
                QuestionType.read,
                QuestionType.cloze,
                QuestionType.audio
        };
        for (QuestionType type : arrayType) {
            QuestionFilter typef = new QuestionFilter();
            typef.setName(type.getTypeString());
            typef.setValue(type.getTypeInt());
            typeList.add(typef);
        }
    }

    private void initKnowledge() {
        // A fresh popup is inflated every time the knowledge filter is opened while none is
        // showing; the adapter and the selection state in knowledgeList and knowledgeId survive
        // between openings.
        if (popUp == null || !popUp.isShowing()) {
            popKnowledge = LayoutInflater.from(mContext).inflate(R.layout.knowledge_pop_tea, null, true);
            popUp = new PopupWindow(popKnowledge, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            lvKnowledge = (ListView) popKnowledge.findViewById(R.id.lv_knowledge);
            tvSure = (TextView) popKnowledge.findViewById(R.id.tv_sure);
            bgView = popKnowledge.findViewById(R.id.bg_view);

            popUp.setFocusable(true);
            popUp.setOutsideTouchable(true);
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

            // On later openings the existing adapter is pointed at the current knowledgeList,
            // because requestKnowledgeSuccess may have replaced that field with a new list object.
            if (knowledgeAdapter == null) {
                knowledgeAdapter = new KnowledgeAdapter(mContext, knowledgeList);
                lvKnowledge.setAdapter(knowledgeAdapter);
            } else {
                knowledgeAdapter.getAdapter().setList(knowledgeList);
                lvKnowledge.setAdapter(knowledgeAdapter);
                knowledgeAdapter.notifyDataSetChanged();
            }
            lvKnowledge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the bean from the adapter but flips the flag on knowledgeList at the
                    // same position, so both must hold the same items in the same order.
                    KnowledgeBean bean = (KnowledgeBean) parent.getAdapter().getItem(position);
                    if (bean.isCheck()) {
                        knowledgeList.get(position).setCheck(false);
                        knowledgeId.remove(bean.getKnowledgeId());
                    } else {
                        knowledgeList.get(position).setCheck(true);
                        if (!knowledgeId.contains(bean.getKnowledgeId())) {
                            knowledgeId.add(bean.getKnowledgeId());
                        }
                    }
                    // Tells the adapter which row changed so it can redraw the check state.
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

                    // Joins the ids with commas and strips the trailing comma: ["12","15"] becomes
                    // "12,15,", which is trimmed to "12,15". With nothing selected, knowledgeIds
                    // becomes empty and the knowledge filter is cleared.
                    StringBuilder knowledgeBuilder = new StringBuilder();
                    if (null != knowledgeId && knowledgeId.size() > 0) {
                        for (int i = 0; i < knowledgeId.size(); i++) {
                            knowledgeBuilder.append(knowledgeId.get(i));
                            knowledgeBuilder.append(",");
                        }
                        knowledgeIds = knowledgeBuilder.toString().substring(0, knowledgeBuilder.toString().length() - 1);
                    } else {
                        knowledgeIds = "";
                    }
                    // A filter change restarts paging at the first page, so the success handler
                    // replaces the list rather than appending to it.
                    page = DEFAULT_PAGE;
                    getWrongQuesList();
                }
            });

            // Tapping the backdrop only closes the popup. Rows toggled in this session stay in
            // knowledgeId, but knowledgeIds is not rebuilt and no reload happens until the confirm
            // button is pressed.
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
        lvWrongQuestion.setPullRefreshEnable(true);
        // Pull-to-load starts enabled and is then switched on or off by each success result,
        // depending on how many items came back.
        lvWrongQuestion.setPullLoadEnable(true);
        initListViewAdapter();
    }

    private void initListViewAdapter() {
        // The adapter is built on this list object, and getWrongQuesSuccess keeps mutating the
        // same instance before handing it back with setList.
        wrongList = new ArrayList<>();
        mAdapter = new GeneralAdapter<WrongQuesBean>(mContext, wrongList, R.layout.layout_wrong_question_tea) {
            @Override
            public void initItemView(ViewHolder holder, WrongQuesBean bean, int position) {
                TextView tvNum = (TextView) holder.getView(R.id.tv_num);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                TextView tvType = (TextView) holder.getView(R.id.tv_type);
                TextView tvKnowledge = (TextView) holder.getView(R.id.tv_knowledge);
                TextView tvCount = (TextView) holder.getView(R.id.tv_count);

                // Removes self-closing img tags before HTML rendering, so the title shows as text
                // only.
                String content = bean.getQuestionTitle().replaceAll("<img[^>]*/>", "");
                // Rows are numbered from 1 by list position, not by any id from the server.
                tvNum.setText((position + 1) + "");
                tvTitle.setText(Html.fromHtml(content));
                String type = "";
                // Codes 1, 2, 3, 7, 8, 9 and 11 get a type label; any other code leaves the type
                // text empty.
                switch (bean.getQuestionType()) {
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
                }
                tvType.setText(type);
                if (TextUtils.isEmpty(bean.getKnowledgeTitle())) {
                    tvKnowledge.setText("---");
                } else {
                    tvKnowledge.setText(bean.getKnowledgeTitle());
                }
                tvCount.setText(bean.getWrongCount() + "");
            }
        };
        LayoutInflater inflater1 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater1.inflate(R.layout.footer_listview_my_tea, lvWrongQuestion, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        // The footer is added as non-selectable, so taps on it never reach onItemClick. It is
        // hidden by shrinking its height to 0 rather than by removing it.
        lvWrongQuestion.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无题目");
        showOrHideFooterView(false);
        lvWrongQuestion.setAdapter(mAdapter);
        lvWrongQuestion.setOnItemClickListener(this);
    }

    private void initView() {
        llChooseQuestionMain = actFindViewByID(R.id.ll_choose_question_main);
        rlChooseQuestionType = actFindViewByID(R.id.rl_choose_question_type);
        rlChooseQuestionKnowledge = actFindViewByID(R.id.rl_choose_question_knowledge);
        tvQuestionType = actFindViewByID(R.id.tv_question_type);
        tvQuestionKnowledge = actFindViewByID(R.id.tv_question_knowledge);
        imgQuestionType = actFindViewByID(R.id.img_question_type);
        imgQuestionKnowledge = actFindViewByID(R.id.img_question_knowledge);
        lvWrongQuestion = actFindViewByID(R.id.lv_wrong_question);
        loading = actFindViewByID(R.id.loading);

        rlChooseQuestionType.setOnClickListener(this);
        rlChooseQuestionKnowledge.setOnClickListener(this);
        initListView();
    }

    private void showOrHideFooterView(boolean isShow) {
        if (isShow) {
            footerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        } else {
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void getWrongQuesFail(String info) {
        ToastUtil.showShort(info);
        // Undoes the increment made by onLoadMore: if loading page 3 fails, page returns to 2, so
        // the next load-more asks for page 3 again. The first page is never decremented.
        if (page > DEFAULT_PAGE) {
            page--;
        }
        setCurrentPageSwitch(PageType.normal);
        lvWrongQuestion.refreshComplete();
    }

    public void getWrongQuesList() {
        // Always sends the current typeInt, knowledgeIds and page together with the course fields
        // from mData.
        mManager.getWrongQuesList(mData.getCourseOpenId(), mData.getOpenClassId(), mData.getId(), mData.getType(), typeInt, knowledgeIds, "", 0, page);
    }

    @Override
    public void getWrongQuesSuccess(List<WrongQuesBean> wQuesList, BasePage basePage) {
        // A null basePage matches neither branch, so the list and footer stay as they were and
        // only the refresh state is reset.
        if (wQuesList.size() != 0 && basePage != null) {
            if (page == DEFAULT_PAGE) {
                wrongList.clear();
            }
            wrongList.addAll(wQuesList);
            mBasePage = basePage;

            // A short page means there is no more data. With a page size of 20, getting 15 items
            // disables pull-to-load, while getting exactly 20 keeps it enabled.
            if (wQuesList.size() < mBasePage.getPageSize()) {
                lvWrongQuestion.setPullLoadEnable(false);
            } else {
                lvWrongQuestion.setPullLoadEnable(true);
            }

            showOrHideFooterView(false);
            mAdapter.setList(wrongList);
        } else if (wQuesList.size() == 0 && basePage != null) {
            // An empty first page clears the list and shows the "no questions" footer. An empty
            // later page keeps the loaded rows, leaves the footer as it is, and disables further
            // loading.
            if (page == DEFAULT_PAGE) {
                wrongList.clear();
                showOrHideFooterView(true);
            }
            mAdapter.setList(wrongList);
            lvWrongQuestion.setPullLoadEnable(false);
        }
        setCurrentPageSwitch(PageType.normal);
        lvWrongQuestion.refreshComplete();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_choose_question_type) {
            filterClick(typeList, typeInt);
        } else if (id == R.id.rl_choose_question_knowledge) {
            // The knowledge popup opens only after requestKnowledgeSuccess has delivered a
            // non-empty list; before that, or when there are none, a toast is shown instead.
            if (knowledgeList.size() == 0) {
                ToastUtil.showShort("暂无知识点！");
            } else {
                tvQuestionKnowledge.setTextColor(colorSelected);
                imgQuestionKnowledge.setImageResource(R.mipmap.item_selected);
                initKnowledge();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the item from the parent's adapter, so any header or footer offset added by the
        // list view is already accounted for.
        WrongQuesBean wrongQuesBean = (WrongQuesBean) parent.getAdapter().getItem(position);
        Intent mIntent = new Intent(mContext, QuestionInfoActivity.class);
        mIntent.putExtra("BeanWrongData", mData);
        mIntent.putExtra("WrongQuesBean", wrongQuesBean);
        // Passes the selected question, the course data and a source flag of 1 to the detail
        // screen.
        mIntent.putExtra("source", 1);
        mContext.startActivity(mIntent);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; getWrongQuesSuccess appends its items, while getWrongQuesFail
        // rolls the counter back.
        page += 1;
        getWrongQuesList();
    }

    @Override
    public void onRefresh() {
        page = DEFAULT_PAGE;
        getWrongQuesList();
    }

    @Override
    public void requestKnowledgeFail(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void requestKnowledgeSuccess(List<KnowledgeBean> knowledgeList) {
        if (knowledgeList == null) {
            ToastUtil.showShort("解析错误！");
            return;
        }
        // Empties the previous list object and then points the field at the received list.
        // Selections in knowledgeId are not reset here, so ids toggled earlier are still sent at
        // the next confirm.
        this.knowledgeList.clear();
        this.knowledgeList = knowledgeList;
    }

    @Override
    public void selectQuestionFilter(QuestionFilter mFilter) {
        // The unrestricted entry carries value 0, so choosing it clears the type filter; its
        // sentinel name restores the default header label instead of being shown.
        typeInt = mFilter.getValue() > 0 ? mFilter.getValue() : 0;
        tvQuestionType.setText(mFilter.getName().equals("不限题型") ? "题型" : mFilter.getName());
        onRefresh();
    }

    public void setCurrentPageSwitch(PageType type) {
        // The filter bar shows only in the normal state, and the loading indicator is hidden first
        // so that only the loading case shows it.
        llChooseQuestionMain.setVisibility(type == PageType.normal ? View.VISIBLE : View.GONE);
        loading.setVisibility(View.GONE);
        switch (type) {
            case loading:
                // Entering the loading state starts both the first wrong-question request and the
                // knowledge-point request for the course. The normal state only adjusts
                // visibility.
                getWrongQuesList();
                knowledgeManager.getKnowledgeList(mData.getCourseOpenId());
                loading.setVisibility(View.VISIBLE);
                break;
            case normal:
                break;
        }
    }
}
