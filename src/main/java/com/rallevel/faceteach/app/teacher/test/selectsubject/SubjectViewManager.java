/*
 * Drives the teacher's question-picking screen, where questions are filtered by type, difficulty
 * and knowledge point and then ticked for a test. The constructor builds the filter lists and
 * views, then switches to the loading state; that state asks SubjectManager for questions and
 * KnowledgeListManager for knowledge points. The answers come back through requestSubjectSuccess,
 * requestKnowledgeSuccess or the fail callbacks. Each filter change rebuilds the request from
 * typeInt, difficultyInt and knowledgeIds and fetches the list again. Ticks live in the static
 * GlobalVariablesQuestion store rather than in this class, so they survive list reloads, and the
 * bottom counter opens SelectedQuestionActivity only when that store holds at least one question.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.adapter.KnowledgeAdapter;
import com.rallevel.faceteach.app.other.teacher.worngquestion.IKnowledgeOperation;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.KnowledgeBean;
import com.rallevel.faceteach.app.teacher.test.bean.BeanQuestionFilter;
import com.rallevel.faceteach.app.teacher.test.bean.BeanSubject;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestItemInfo;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.widget.PpwQuestionFilter;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SubjectViewManager extends BaseViewManager implements View.OnClickListener,
        SubjectManager.ISubjectOpration, XListView.IXListViewListener,
        AdapterView.OnItemClickListener, ISelectQuestionFilter, IKnowledgeOperation {

    private SubjectManager mManager;
    private KnowledgeListManager knowledgeManager;

    private String testId;
    private String title;

    /**
     * Backing list for mAdapter. It is cleared and refilled in place on each successful request,
     * so the adapter keeps pointing at the same list object.
     */
    private List<BeanSubject> mList;
    private GeneralAdapter<BeanSubject> mAdapter;
    private int typeInt;    //筛选的题型（0：不限题型）
    /**
     * Regex that matches any HTML tag; used by removeTag after image tags have already been
     * replaced.
     */
    private String removeTag = "<[^>]*>";
    /**
     * Regex for img tags only; removeTag applies it first so that images become a placeholder
     * instead of vanishing.
     */
    private String img = "<img[^>]*>";
    /**
     * Comma-joined ids of the chosen knowledge points, built when the knowledge popup is
     * confirmed. It is empty when none are chosen.
     */
    private String knowledgeIds = "";//知识点

    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;

    private LinearLayout llChooseSubjectMain;
    private View loadingChooseSubject;          //页面的加载动画
    private RelativeLayout rlChooseSubjectType;
    private RelativeLayout rlChooseSubjectDifficulty;
    private RelativeLayout rlChooseSubjectKnowledge;
    private TextView tvSubjectType;
    private TextView tvSubjectDifficulty;
    private TextView tvSubjectKnowledge;
    private ImageView imgSubjectType;
    private ImageView imgSubjectDifficulty;
    private ImageView imgSubjectKnowledge;
    private XListView lvChooseSubject;
    private LinearLayout llChooseSubjectCount;  //底部点击出现已选题目数量
    private TextView tvChooseSubjectCount;      //底部数量

    private LayoutInflater inflater;
    private int colorSelected;
    private int colorNormal;
    private List<BeanQuestionFilter> typeList;
    private List<BeanQuestionFilter> difficultyList;
    /**
     * Difficulty filter value; 0 means no difficulty limit, and 1 to 5 follow the difficulty array
     * index.
     */
    private int difficultyInt;
    /**
     * Knowledge points from the last successful request. requestKnowledgeSuccess replaces this
     * reference, so the popup re-binds the adapter to it each time it is built.
     */
    private List<KnowledgeBean> knowledgeList = new LinkedList<>();
    /**
     * Ids ticked in the knowledge popup; the popup's item click keeps them free of duplicates.
     */
    private List<String> knowledgeId = new LinkedList<>();
    private KnowledgeAdapter knowledgeAdapter;
    private ListView lvKnowledge;
    private TextView tvSure;
    private PopupWindow popUp;
    private View popKnowledge;
    private View bgView;

    /**
     * Labels for the difficulty filter; each entry's index becomes its filter value, so index 0
     * stands for no limit.
     */
    private String[] difficulty = {"不限题型", "非常简单", "简单", "一般", "困难", "非常困难"};

    public SubjectViewManager(Context mContext, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo, String testId, String title) {
        this.mContext = mContext;
        this.faceInfo = faceInfo;
        this.testId = testId;
        this.title = title;
        inflater = LayoutInflater.from(mContext);
        colorNormal = mContext.getResources().getColor(R.color.black);
        colorSelected = mContext.getResources().getColor(R.color.mainColor);
        // Order matters here. The views and filter lists must exist before setCurrentPageSwitch
        // runs, and both managers must exist too, because the loading state immediately calls
        // getSubjectList and getKnowledgeList. updateSelectedNumber needs mAdapter, which initView
        // creates through initListView.
        initFilter();
        initView();
        mManager = new SubjectManager(this);
        knowledgeManager = new KnowledgeListManager(this);
        setCurrentPageSwitch(PageType.loading);
        updateSelectedNumber();
    }


    //根据传递的参数确定是哪种筛选（类型、难度）
    private void filterClick(List<BeanQuestionFilter> list, final int type, int selected) {
        // type 1 selects the question-type header views and any other value selects the difficulty
        // header; both popups drop down beneath the type row.
        final TextView textView = type == 1 ? tvSubjectType : tvSubjectDifficulty;
        final ImageView imageView = type == 1 ? imgSubjectType : imgSubjectDifficulty;
        textView.setTextColor(colorSelected);
        imageView.setImageResource(R.drawable.ic_svg_down_arrow);
        // The popup reports the chosen entry back through selectQuestionFilter, because this class
        // passes itself as the listener.
        PpwQuestionFilter ppwQuestionFilter = new PpwQuestionFilter(mContext, list, selected, this);
        ppwQuestionFilter.showAsDropDown(rlChooseSubjectType);
        ppwQuestionFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                textView.setTextColor(colorNormal);
                imageView.setImageResource(R.drawable.ic_svg_down_arrow);
            }
        });
    }

    private View getOptionView(ViewGroup parent, BeanTestItemInfo option, int index) {
        View view = inflater.inflate(R.layout.item_listview_subject_option_tea, parent, false);
        TextView tvOption = view.findViewById(R.id.tv_subject_option_number);
        HtmlView tvTitle = view.findViewById(R.id.tv_subject_option_content);
        // The option label is looked up in Constant.OPTIONS by position, so a question must not
        // have more options than that array holds.
        tvOption.setText(Constant.OPTIONS[index] + ".");
        tvTitle.setText(option.getContent());
        return view;
    }

    private void initFilter() {
        // Builds the type list: a leading entry with value 0 for all three supported types, then
        // one entry each for single, multiple and judge, using their own type ints. That gives
        // four entries.
        BeanSubject.SubjectType[] subjectTypes = new BeanSubject.SubjectType[]{BeanSubject.SubjectType.single, BeanSubject.SubjectType.multiple, BeanSubject.SubjectType.judge};
        typeList = new ArrayList<>();
        difficultyList = new ArrayList<>();

        BeanQuestionFilter bean = new BeanQuestionFilter();
        bean.setName("单选、多选、判断");
        bean.setValue(0);
        bean.setType(1);
        typeList.add(bean);
        for (BeanSubject.SubjectType subjectType : subjectTypes) {
            BeanQuestionFilter question = new BeanQuestionFilter();
            question.setName(subjectType.getTypeString());
            question.setValue(subjectType.getTypeInt());
            question.setType(1);
            typeList.add(question);
        }

        // Difficulty entries carry their array index as value, so picking "一般" stores 3 in
        // difficultyInt.
        for (int i = 0; i < difficulty.length; i++) {
            BeanQuestionFilter question = new BeanQuestionFilter();
            question.setName(difficulty[i]);
            question.setValue(i);
            question.setType(2);
            difficultyList.add(question);
        }
    }

    private void initGuide() {
        // mContext is cast to Activity here, so this manager must be built with an Activity
        // context.
        NewbieGuide.with((Activity) mContext)
                .setLabel("Test")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(rlChooseSubjectType)
                        .setLayoutRes(R.layout.guide_hint_common)//自定义的提示布局
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view) {
                                TextView textView = view.findViewById(R.id.textView);
                                textView.setText("测验目前仅支持 单选题、多选题和判断题");
                            }
                        })
                )
                .show();
    }

    private void initKnowledge() {

        // A new popup is built only if none exists or the old one is closed, so a second tap while
        // it is open does nothing.
        if (popUp == null || !popUp.isShowing()) {
            popKnowledge = LayoutInflater.from(mContext).inflate(R.layout.knowledge_pop_tea, null, true);

            popUp = new PopupWindow(popKnowledge, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            lvKnowledge = (ListView) popKnowledge.findViewById(R.id.lv_knowledge);
            tvSure = (TextView) popKnowledge.findViewById(R.id.tv_sure);
            bgView = popKnowledge.findViewById(R.id.bg_view);
            popUp.setFocusable(true);
            popUp.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0);
            popUp.setBackgroundDrawable(dw);
            popUp.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            popUp.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvSubjectKnowledge.setTextColor(colorNormal);
                    imgSubjectKnowledge.setImageResource(R.drawable.ic_svg_down_arrow);
                    popUp.dismiss();
                }
            });
            if (knowledgeAdapter == null) {
                knowledgeAdapter = new KnowledgeAdapter(mContext, knowledgeList);
                lvKnowledge.setAdapter(knowledgeAdapter);
            } else {
                // The adapter is re-pointed at knowledgeList because requestKnowledgeSuccess may
                // have swapped that field for a new list since the adapter was first created.
                knowledgeAdapter.getAdapter().setList(knowledgeList);
                lvKnowledge.setAdapter(knowledgeAdapter);
                knowledgeAdapter.notifyDataSetChanged();
            }

            //知识点选择列表点击事件
            lvKnowledge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read from the adapter but its check flag is changed through
                    // knowledgeList at the same position, which assumes the two share the same
                    // order.
                    KnowledgeBean item = ((KnowledgeBean) parent.getAdapter().getItem(position));
                    if (item.isCheck()) {
                        knowledgeList.get(position).setCheck(false);
                        knowledgeId.remove(item.getKnowledgeId());
                    } else {
                        knowledgeList.get(position).setCheck(true);

                        if (!knowledgeId.contains(item.getKnowledgeId())) {
                            knowledgeId.add(item.getKnowledgeId());
                        }
                    }
                    // Lets the adapter redraw the row whose check state just flipped.
                    knowledgeAdapter.setPressedPosition(position);
                }
            });

            popUp.setContentView(popKnowledge);
            popUp.showAsDropDown(rlChooseSubjectType);

            //点击确定按钮
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSubjectKnowledge.setTextColor(colorNormal);
                    imgSubjectKnowledge.setImageResource(R.drawable.ic_svg_down_arrow);
                    popUp.dismiss();

                    StringBuilder stringBuilder = new StringBuilder();
                    if (knowledgeId != null && knowledgeId.size() > 0) {
                        for (int i = 0; i < knowledgeId.size(); i++) {
                            stringBuilder.append(knowledgeId.get(i)).append(",");
                        }
                        // Joins the ids and drops the trailing comma; for example, ids a and b
                        // give "a,b," and then "a,b". The new list is requested right after.
                        knowledgeIds = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                    } else {
                        knowledgeIds = "";
                    }
                    getSubjectList();
                }
            });

            //点击蒙层
            bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSubjectKnowledge.setTextColor(colorNormal);
                    imgSubjectKnowledge.setImageResource(R.drawable.ic_svg_down_arrow);
                    // Tapping the dimmed background only closes the popup. Ticks made so far stay
                    // in knowledgeId, but knowledgeIds and the question list are unchanged until
                    // the next confirm.
                    popUp.dismiss();
                }
            });
        }
    }

    //初始化题目列表
    private void initListView() {
        mList = new ArrayList<>();
        mAdapter = new GeneralAdapter<BeanSubject>(mContext, mList, R.layout.item_listview_subject_tea) {

            @Override
            public void initItemView(ViewHolder viewHolder, final BeanSubject bean, int position) {
                ImageView imgReduceScore = viewHolder.getView(R.id.img_reduce_score);
                TextView score = viewHolder.getView(R.id.tv_score);
                ImageView imgAddScore = viewHolder.getView(R.id.img_add_score);

                // Rows are numbered from 1 by adapter position, so numbers follow the current
                // filtered list.
                viewHolder.setText(R.id.tv_subject_number, position + 1 + "");
                viewHolder.setText(R.id.tv_subject_type, bean.getSubjectType().getTypeString());
                HtmlView tvTitle = viewHolder.getView(R.id.tv_subject_title);
                tvTitle.setText(bean.getTitle());
                viewHolder.setText(R.id.tv_subject_difficulty, "难度：" + bean.getDefficultyLevel());
                if (!TextUtils.isEmpty(bean.getKnowledgeTitle())) {
                    viewHolder.setText(R.id.tv_subject_knowledge, "知识点：" + bean.getKnowledgeTitle());
                } else {
                    viewHolder.setText(R.id.tv_subject_knowledge, "");
                }
                // The score controls in the shared item layout are hidden on this picking screen.
                imgReduceScore.setVisibility(View.GONE);
                score.setVisibility(View.GONE);
                imgAddScore.setVisibility(View.GONE);
                //处理选项
                LinearLayout llOption = viewHolder.getView(R.id.ll_item_select_subject_option);
                List<BeanTestItemInfo> optionList = bean.getList();
                // Rows are recycled, so old option views must be removed before adding this
                // question's options, or they would pile up.
                llOption.removeAllViews();
                for (int i = 0; i < optionList.size(); i++) {
                    View view = getOptionView(llOption, optionList.get(i), i);
                    llOption.addView(view);
                }

                final ImageView imgStatus = viewHolder.getView(R.id.img_select_subject_status);
                imgStatus.setContentDescription(null); // a tick box here, without the review's 删除
                // The tick state is read from the static question store on every bind, so recycled
                // rows and reloaded lists show the right state.
                if (GlobalVariablesQuestion.hasQuestion(bean)) {
                    imgStatus.setImageResource(R.drawable.ic_svg_checkbox_green_checked);
                } else {
                    imgStatus.setImageResource(R.drawable.ic_svg_checkbox_normal);
                }

                imgStatus.setOnClickListener(v -> {

                    // toggleQuestion's return value is used as the new selected state: true shows
                    // the green tick.
                    if (GlobalVariablesQuestion.toggleQuestion(bean)) {
                        imgStatus.setImageResource(R.drawable.ic_svg_checkbox_green_checked);
                    } else {
                        imgStatus.setImageResource(R.drawable.ic_svg_checkbox_normal);
                    }
                    // Refreshes the selected-question count shown by the hosting activity after
                    // every toggle.
                    SelectSubjectActivity.updateSelectedQuestionNumber();

                });
            }
        };
        lvChooseSubject.setAdapter(mAdapter);
        // Loading more is turned off and onLoadMore is empty, so only pull-to-refresh fetches
        // data, through onRefresh.
        lvChooseSubject.setPullLoadEnable(false);
        lvChooseSubject.setOnItemClickListener(this);
        lvChooseSubject.setXListViewListener(this);

    }

    private void initView() {
        llChooseSubjectMain = actFindViewByID(R.id.ll_choose_subject_main);
        rlChooseSubjectType = actFindViewByID(R.id.rl_choose_subject_type);
        rlChooseSubjectDifficulty = actFindViewByID(R.id.rl_choose_subject_difficulty);
        rlChooseSubjectKnowledge = actFindViewByID(R.id.rl_choose_subject_knowledge);
        tvSubjectType = actFindViewByID(R.id.tv_subject_type);
        tvSubjectDifficulty = actFindViewByID(R.id.tv_subject_difficulty);
        tvSubjectKnowledge = actFindViewByID(R.id.tv_subject_knowledge);
        imgSubjectType = actFindViewByID(R.id.img_subject_course);
        imgSubjectDifficulty = actFindViewByID(R.id.img_subject_difficulty);
        imgSubjectKnowledge = actFindViewByID(R.id.img_subject_knowledge);
        lvChooseSubject = actFindViewByID(R.id.lv_choose_subject);
        llChooseSubjectCount = actFindViewByID(R.id.ll_choose_subject_count);
        tvChooseSubjectCount = actFindViewByID(R.id.tv_choose_subject_count);
        loadingChooseSubject = actFindViewByID(R.id.loading_choose_subject);

        rlChooseSubjectType.setOnClickListener(this);
        rlChooseSubjectDifficulty.setOnClickListener(this);
        rlChooseSubjectKnowledge.setOnClickListener(this);
        llChooseSubjectCount.setOnClickListener(this);
        initListView();

        // The first-use guide is shown only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initGuide();
        }
    }

    /**
     * 按当前的题型、难度和知识点筛选条件请求题目列表
     */
    public void getSubjectList() {
        // Every request carries the current state of all three filters, so changing one keeps the
        // other two in force.
        mManager.getSubjectList(faceInfo.getCourseOpenId(), typeInt, difficultyInt, knowledgeIds);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_choose_subject_type) {
            filterClick(typeList, 1, typeInt);
        } else if (id == R.id.rl_choose_subject_difficulty) {
            filterClick(difficultyList, 2, difficultyInt);
        } else if (id == R.id.rl_choose_subject_knowledge) {
            // Knowledge points arrive asynchronously. Until a non-empty response has been stored,
            // this button only shows a toast.
            if (knowledgeList.size() == 0) {
                ToastUtil.showShort("暂无知识点！");
            } else {
                tvSubjectKnowledge.setTextColor(colorSelected);
                imgSubjectKnowledge.setImageResource(R.drawable.ic_svg_down_arrow);
                initKnowledge();
            }
        } else if (id == R.id.ll_choose_subject_count) {
            // The selected-question screen opens only if at least one question is ticked. It
            // receives the course info, test id and title this manager was built with.
            if (GlobalVariablesQuestion.getQuestionCount() > 0) {
                Intent intent = new Intent(mContext, SelectedQuestionActivity.class);
                intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, this.faceInfo);
                intent.putExtra("testId", this.testId);
                intent.putExtra("title", this.title);

                mContext.startActivity(intent);
            } else {
                ToastUtil.showShort("请选择题目");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {
        getSubjectList();
    }

    @Override
    public void onLoadMore() {
    }


    /**
     * Returns "" for null. Otherwise image tags are replaced before all other tags are stripped.
     * For example, "a<img src=x>b<br>" gives "a[图片]b", whereas stripping first would drop the
     * image marker.
     */
    public String removeTag(String tag) {
        if (tag == null) {
            return "";
        }
        tag = tag.replaceAll(img, "[图片]");
        return tag.replaceAll(removeTag, "");
    }


    @Override
    public void requestFail(String msg) {
        // Both the fail and success paths stop the pull-to-refresh indicator and leave the loading
        // state.
        lvChooseSubject.refreshComplete();
        setCurrentPageSwitch(PageType.normal);
        showToast(msg);
    }

    @Override
    public void requestSubjectSuccess(List<BeanSubject> bean) {
        lvChooseSubject.refreshComplete();
        setCurrentPageSwitch(PageType.normal);
        // A null result keeps the rows already on screen.
        if (bean == null) {
            return;
        }
        mList.clear();
        mList.addAll(bean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void selectQuestionFilter(BeanQuestionFilter bean) {
        if (bean.getType() == 1) {
            // Picking the entry that is already active returns early, so no request is sent.
            if (typeInt == bean.getValue()) {
                return;
            }
            // Negative values are clamped to 0, the no-limit value; the header falls back to its
            // plain label when the unlimited entry is picked.
            typeInt = bean.getValue() > 0 ? bean.getValue() : 0;
            tvSubjectType.setText(bean.getName().equals("不限题型") ? "题型" : bean.getName());
        } else if (bean.getType() == 2) {
            if (difficultyInt == bean.getValue()) {
                return;
            }
            difficultyInt = bean.getValue() > 0 ? bean.getValue() : 0;
            tvSubjectDifficulty.setText(bean.getName().equals("不限题型") ? "难度" : bean.getName());
        }

        // Any real filter change reloads the list through the same path as pull-to-refresh.
        onRefresh();
    }


    public void setCurrentPageSwitch(PageType pageType) {
        // Only the normal state shows the main content. The loading view is hidden first and shown
        // again only in the loading case.
        llChooseSubjectMain.setVisibility(pageType == PageType.normal ? View.VISIBLE : View.GONE);
        loadingChooseSubject.setVisibility(View.GONE);
        switch (pageType) {
            case loading:
                // Entering the loading state starts both the question and knowledge requests.
                // Calling it again re-sends both.
                getSubjectList();
                knowledgeManager.getKnowledgeList(faceInfo.getCourseOpenId());
                loadingChooseSubject.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void updateSelectedNumber() {
        int selectedCount = GlobalVariablesQuestion.getQuestionCount();
        tvChooseSubjectCount.setText(selectedCount + "");
        // The adapter is also refreshed so that tick boxes match the store after selections change
        // elsewhere.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestKnowledgeSuccess(List<KnowledgeBean> bean) {
        if (bean == null) {
            ToastUtil.showShort("解析错误！");
            return;
        }
        // The old list is emptied before the field is pointed at the new one; the popup picks up
        // the new reference when it is next built.
        knowledgeList.clear();
        knowledgeList = bean;
    }

    @Override
    public void requestKnowledgeFail(String error) {
        ToastUtil.showShort(error);
    }


}
