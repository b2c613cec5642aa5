/*
 * Builds a collapsible three-level tree inside a vertical LinearLayout: module rows, then topic
 * rows, then cell rows. Topics and cells are fetched from the server each time their parent row is
 * expanded. Ticking cell rows collects their ids in cellIds. initData must run first: it stores
 * the module list, session bean and class state, creates ManagerSaveCell and renders the module
 * rows. Tapping the save button joins the ticked ids with commas and passes them to
 * ManagerSaveCell. The view implements ISaveCell, so saveFail and saveSuccess turn the progress
 * dialog into an alert. On success it posts "refresh_face_cell" and "finish_add_cell" events,
 * which FaceCellActivity and AddCellActivity handle.
 */
package com.rallevel.faceteach.app.teacher.courseware;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.courseware.bean.CellBean;
import com.rallevel.faceteach.app.teacher.courseware.bean.ModuleBean;
import com.rallevel.faceteach.app.teacher.courseware.bean.TopicBean;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@Deprecated
public class AddCellTreeView extends LinearLayout implements View.OnClickListener, ISaveCell {
    /**
     * Set only by initData. initModuleDir iterates it, so it must be non-null before rendering.
     */
    private List<ModuleBean> moduleList;
    private Context mContext;
    private TextView saveCell;
    /**
     * Created in onClick when a save starts, then restyled by saveFail and saveSuccess. Those
     * callbacks assume this instance already exists.
     */
    private SweetAlertDialog dialog;
    private ManagerSaveCell mManager;
    private String classState;
    private HttpHelper mHelper = HttpHelper.getInstance();
    /**
     * Ids of the ticked cells, in the order they were ticked. The list is shared by every row and
     * survives collapsing and re-expanding, so re-rendered rows show their earlier ticks. Each
     * toggle checks contains before adding, so an id is never stored twice.
     */
    private List<String> cellIds = new ArrayList<>();
    /**
     * Supplies the course open id for the topic and cell requests, and the id sent with the save.
     */
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;

    /**
     * Used for layout inflation. This constructor wires no save button; only the two-argument
     * constructor registers the save click.
     */
    public AddCellTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public AddCellTreeView(Context context, TextView saveCell) {
        super(context);
        this.mContext = context;
        this.saveCell = saveCell;
        this.saveCell.setOnClickListener(this);
    }

    /**
     * Only animates the dialog away when it exists and is showing, so a confirm tap after it has
     * closed does nothing.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissWithAnimation();
        }
    }

    /**
     * Renders one topic's cells into its container. The container is cleared first, so a fresh
     * fetch after re-expanding replaces the rows instead of appending duplicates.
     */
    private void initCellDir(List<CellBean> cellList, LinearLayout parentCellLL) {
        parentCellLL.removeAllViews();
        for (int i = 0; i < cellList.size(); i++) {
            final CellBean cellBean = cellList.get(i);
            // Inflated without a parent, so full-width, wrap-content layout params are set by hand
            // below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.dir_face_cell_tea, null);
            final ImageView imgSelect = view.findViewById(R.id.img_select);
            TextView dirCellType = view.findViewById(R.id.dir_cell_type);
            TextView dirCellTitle = view.findViewById(R.id.dir_cell_title);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            // A category name equal to "子节点" hides both the select marker and the type label.
            // Every other category shows both and prints the category name.
            if (cellBean.getCategoryName().equals("子节点")) {
                imgSelect.setVisibility(GONE);
                dirCellType.setVisibility(GONE);
            } else {
                imgSelect.setVisibility(VISIBLE);
                dirCellType.setVisibility(VISIBLE);
                dirCellType.setText(cellBean.getCategoryName());
            }

            dirCellTitle.setText(cellBean.getCellName());
            // The marker reflects the current cellIds, so rows rebuilt after a collapse keep their
            // ticked state.
            if (cellIds.contains(cellBean.getCellId())) {
                imgSelect.setBackgroundResource(R.drawable.ic_svg_select_press);
            } else {
                imgSelect.setBackgroundResource(R.drawable.ic_svg_empty_circle);
            }

            parentCellLL.addView(view);
            // A cellType of 4 makes the row a parent, not a selectable item. It gets no toggle;
            // instead its child list is rendered in a nested vertical layout placed right after
            // it.
            if (cellBean.getCellType() != 4) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping toggles membership. For example, tapping a cell with id "a" when
                        // cellIds is ["a","b"] leaves ["b"] and shows the empty circle; tapping
                        // again gives ["b","a"].
                        if (cellIds.contains(cellBean.getCellId())) {
                            cellIds.remove(cellBean.getCellId());
                            imgSelect.setBackgroundResource(R.drawable.ic_svg_empty_circle);
                        } else {
                            cellIds.add(cellBean.getCellId());
                            imgSelect.setBackgroundResource(R.drawable.ic_svg_select_press);
                        }
                    }
                });
            } else {
                // A fresh nested container is built on every render, which is why initChildCellDir
                // does not clear its target.
                LinearLayout childCellLl = new LinearLayout(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                childCellLl.setOrientation(LinearLayout.VERTICAL);
                childCellLl.setLayoutParams(params);
                List<CellBean> childCellList = cellBean.getCellChildNodeList();
                initChildCellDir(childCellList, childCellLl);
                parentCellLL.addView(childCellLl);
            }
        }
    }

    /**
     * Renders one level of child cells under a type-4 parent. Child rows always show their
     * category label. A child with cellType 4 is also not selectable, but its own children are not
     * rendered, because nesting stops at this level.
     */
    private void initChildCellDir(List<CellBean> childCellList, LinearLayout parentCellLl) {
        for (int i = 0; i < childCellList.size(); i++) {
            final CellBean cellBean = childCellList.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dir_face_cell_child_tea, null);
            final ImageView imgSelect = view.findViewById(R.id.img_select);
            TextView dirCellType = view.findViewById(R.id.dir_cell_type);
            TextView dirCellTitle = view.findViewById(R.id.dir_cell_title);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            dirCellType.setText(cellBean.getCategoryName());
            dirCellTitle.setText(cellBean.getCellName());
            if (cellIds.contains(cellBean.getCellId())) {
                imgSelect.setBackgroundResource(R.drawable.ic_svg_select_press);
            } else {
                imgSelect.setBackgroundResource(R.drawable.ic_svg_empty_circle);
            }
            if (cellBean.getCellType() != 4) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cellIds.contains(cellBean.getCellId())) {
                            cellIds.remove(cellBean.getCellId());
                            imgSelect.setBackgroundResource(R.drawable.ic_svg_empty_circle);
                        } else {
                            cellIds.add(cellBean.getCellId());
                            imgSelect.setBackgroundResource(R.drawable.ic_svg_select_press);
                        }
                    }
                });
            }
            parentCellLl.addView(view);
        }
    }

    /**
     * Rebuilds this view from moduleList. Each module adds a header row followed immediately by a
     * hidden topic container, so the children alternate header, container, header, container.
     */
    private void initModuleDir() {
        removeAllViews();
        for (int i = 0; i < moduleList.size(); i++) {
            final ModuleBean moduleBean = moduleList.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dir_module_tea, null);
            TextView dirModuleTitle = view.findViewById(R.id.dir_module_title);
            final ImageView moduleImg = view.findViewById(R.id.dir_module_img);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            dirModuleTitle.setText(moduleBean.getModuleName());
            addView(view);
            // Captured by the header's click listener, so each header toggles only its own topic
            // container.
            final LinearLayout topicLl = new LinearLayout(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            topicLl.setOrientation(LinearLayout.VERTICAL);
            topicLl.setLayoutParams(params);
            // Starts hidden. The GONE branch of the click below therefore triggers the first topic
            // fetch.
            topicLl.setVisibility(GONE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only VISIBLE and GONE are ever set on this container, so these two cases
                    // cover every click.
                    switch (topicLl.getVisibility()) {
                        case VISIBLE:
                            topicLl.setVisibility(GONE);
                            // Rotates the arrow back. setFillAfter keeps the final rotation
                            // instead of snapping to the original pose.
                            Animation a = AnimationUtils.loadAnimation(mContext, R.anim.img_down_rotate2);
                            a.setFillAfter(true);
                            moduleImg.startAnimation(a);
                            break;
                        case GONE:
                            // Topics are requested again on every expansion, not cached. The
                            // container is shown and the arrow rotated only after a successful
                            // response.
                            mHelper.getTopicListByModuleId(faceInfo.getCourseOpenId(),
                                    moduleBean.getModuleId(), new IStringRequestCallback() {
                                        @Override
                                        public void onSuccess(int statusCode, String result) {
                                            // An empty body is ignored. No message is shown and
                                            // the container stays hidden.
                                            if (StringUtils.isEmpty(result)) {
                                                return;
                                            }
                                            try {
                                                JsonObject jo = new JsonObject(result);
                                                int code = jo.optInt("code");
                                                // Any code other than 1 shows the server's msg as a
                                                // toast and leaves the container collapsed.
                                                if (code != 1) {
                                                    ToastUtil.showShort(jo.optString("msg"));
                                                    return;
                                                }
                                                List<TopicBean> topicList = parseTopicList
                                                        (jo.optJSONArray("topicList"));
                                                topicLl.setVisibility(VISIBLE);
                                                Animation a = AnimationUtils.loadAnimation(mContext,
                                                        R.anim.img_down_rotate);
                                                a.setFillAfter(true);
                                                moduleImg.startAnimation(a);
                                                initTopicDir(topicList, topicLl);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, String error) {

                                        }

                                        // Copies topicId, topicName and sortOrder from each array
                                        // entry into a TopicBean, keeping the server's order.
                                        // sortOrder is stored but not used for ordering here.
                                        private List<TopicBean> parseTopicList
                                                (JSONArray topicArr) throws JSONException {
                                            List<TopicBean> topicList = new ArrayList<>();
                                            for (int i = 0; i < topicArr.length(); i++) {
                                                JsonObject jo = new JsonObject(topicArr.getJSONObject(i));
                                                TopicBean topicBean = new TopicBean();
                                                topicBean.setTopicId(jo.optString("topicId"));
                                                topicBean.setTopicName(jo.optString("topicName"));
                                                topicBean.setSortOrder(jo.optInt("sortOrder"));
                                                topicList.add(topicBean);
                                            }
                                            return topicList;
                                        }
                                    });
                            break;
                    }
                }
            });
            addView(topicLl);
        }
    }

    /**
     * Renders a module's topics into its container, mirroring the module level one step down. Each
     * topic row gets its own hidden cell container, and cells are fetched whenever that row is
     * expanded.
     */
    private void initTopicDir(List<TopicBean> topicList, LinearLayout topicLl) {
        topicLl.removeAllViews();
        for (int i = 0; i < topicList.size(); i++) {
            final TopicBean topicBean = topicList.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dir_topic_tea, null);
            final TextView dirTopicTitle = view.findViewById(R.id.dir_topic_title);
            final ImageView topicImg = view.findViewById(R.id.dir_topic_img);
            dirTopicTitle.setText(topicBean.getTopicName());
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            dirTopicTitle.setText(topicBean.getTopicName());
            topicLl.addView(view);
            // Added right after its topic row at the end of the loop, and captured by that row's
            // listener.
            final LinearLayout cellMainLl = new LinearLayout(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            cellMainLl.setOrientation(LinearLayout.VERTICAL);
            cellMainLl.setLayoutParams(params);
            cellMainLl.setVisibility(GONE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (cellMainLl.getVisibility()) {
                        case GONE:
                            // Blocks the screen while the cell request runs. Both the success and
                            // the failure callbacks dismiss it.
                            final ProgressDialog progressDialog = new ProgressDialog(mContext);
                            progressDialog.setMessage("请稍候");
                            progressDialog.show();
                            mHelper.getCellList(faceInfo.getCourseOpenId(), topicBean.getTopicId(), new IStringRequestCallback() {

                                @Override
                                public void onSuccess(int statusCode, String result) {
                                    // Dismissed before parsing, so an empty body, a non-1 code or a
                                    // parse exception does not leave the progress dialog on screen.
                                    progressDialog.dismiss();
                                    if (StringUtils.isEmpty(result)) {
                                        return;
                                    }
                                    try {
                                        JsonObject jo = new JsonObject(result);
                                        int code = jo.optInt("code");
                                        // A code other than 1 shows the server's msg and keeps the
                                        // cell container hidden.
                                        if (code != 1) {
                                            ToastUtil.showShort(jo.optString("msg"));
                                            return;
                                        }
                                        List<CellBean> cellList = parseCellList(jo.optJSONArray("cellList"));
                                        cellMainLl.setVisibility(VISIBLE);
                                        Animation a = AnimationUtils.loadAnimation(mContext,
                                                R.anim.img_down_rotate);
                                        a.setFillAfter(true);
                                        topicImg.startAnimation(a);
                                        // Runs after the container is made visible. initCellDir
                                        // clears any rows left from an earlier expansion.
                                        initCellDir(cellList, cellMainLl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String error) {
                                    progressDialog.dismiss();
                                }

                                // Maps each entry to a CellBean, keeping the server's order.
                                // Children are read through parseChildCellList, which is one level
                                // deep. When cellChildNodeList is missing or JSON null, the bean's
                                // child list is left unset.
                                private List<CellBean> parseCellList(JSONArray cellArr) throws JSONException {
                                    List<CellBean> cellList = new ArrayList<>();
                                    for (int i = 0; i < cellArr.length(); i++) {
                                        JsonObject jo = new JsonObject(cellArr.getJSONObject(i));
                                        CellBean cellBean = new CellBean();
                                        cellBean.setCellId(jo.optString("cellId"));
                                        cellBean.setCellType(jo.optInt("cellType"));
                                        cellBean.setSortOrder(jo.optInt("sortOrder"));
                                        cellBean.setCellName(jo.optString("cellName"));
                                        cellBean.setCellContent(jo.optString("cellContent"));
                                        cellBean.setCategoryName(jo.optString("categoryName"));
                                        cellBean.setExternalLinkUrl(jo.optString("externalLinkUrl"));
                                        cellBean.setExtension(jo.optString("extension"));
                                        cellBean.setIsAllowDownLoad(jo.optBoolean("isAllowDownLoad"));
                                        if (!jo.isNull("cellChildNodeList")) {
                                            cellBean.setCellChildNodeList(parseChildCellList(jo.optJSONArray("cellChildNodeList")));
                                        }
                                        cellList.add(cellBean);
                                    }
                                    return cellList;
                                }

                                // Same field mapping as parseCellList, but any cellChildNodeList
                                // on these entries is not read, so the tree stops at two cell
                                // levels.
                                private List<CellBean> parseChildCellList(JSONArray cellArr)
                                        throws JSONException {
                                    List<CellBean> cellList = new ArrayList<>();
                                    for (int i = 0; i < cellArr.length(); i++) {
                                        JsonObject jo = new JsonObject(cellArr.getJSONObject(i));
                                        CellBean cellBean = new CellBean();
                                        cellBean.setCellId(jo.optString("cellId"));
                                        cellBean.setCellType(jo.optInt("cellType"));
                                        cellBean.setSortOrder(jo.optInt("sortOrder"));
                                        cellBean.setCellName(jo.optString("cellName"));
                                        cellBean.setCellContent(jo.optString("cellContent"));
                                        cellBean.setCategoryName(jo.optString("categoryName"));
                                        cellBean.setExternalLinkUrl(jo.optString("externalLinkUrl"));
                                        cellBean.setExtension(jo.optString("extension"));
                                        cellBean.setIsAllowDownLoad(jo.optBoolean("isAllowDownLoad"));
                                        cellList.add(cellBean);
                                    }
                                    return cellList;
                                }
                            });
                            break;
                        case VISIBLE:
                            cellMainLl.setVisibility(GONE);
                            // Collapsing needs no request. It hides the container and rotates the
                            // arrow back, while the ticks in cellIds are kept.
                            Animation a = AnimationUtils.loadAnimation(mContext, R.anim.img_down_rotate2);
                            a.setFillAfter(true);
                            topicImg.startAnimation(a);
                            break;
                    }
                }
            });
            topicLl.addView(cellMainLl);
        }
    }

    /**
     * Must be called before any row or the save button is tapped. The request callbacks read
     * faceInfo, and onClick uses mManager. Calling it again rebuilds the module rows and keeps
     * cellIds.
     */
    public void initData(List<ModuleBean> moduleList, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo, String classState) {
        this.moduleList = moduleList;
        this.faceInfo = faceInfo;
        this.classState = classState;
        mManager = new ManagerSaveCell(this);
        initModuleDir();
    }

    @Override
    public void onClick(View v) {
        // Reacts only to a view with id save_cell, so the TextView passed to the constructor must
        // carry that id.
        if (v.getId() == R.id.save_cell) {
            // Guards the trailing-comma trim below, which would fail on an empty builder.
            if (cellIds.size() == 0) {
                ToastUtil.showShort("还没有选中课件");
                return;
            }
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText("请稍候……");
            dialog.show();
            // Joins the ids with a comma after each one, then drops the last character. For
            // example, ["a","b"] builds "a,b," and sends "a,b".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < cellIds.size(); i++) {
                sb.append(cellIds.get(i));
                sb.append(",");
            }
            mManager.saveCell(faceInfo.getId(), sb.toString().substring(0, sb.toString().length() - 1),
                    classState);
        }
    }

    /**
     * Turns the progress dialog created in onClick into an error alert showing the manager's
     * message. Confirming only dismisses it, so the selection stays and the user can retry.
     */
    @Override
    public void saveFail(String msg) {
        dialog.setTitleText(msg)
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        dismiss();
                    }
                })
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * Turns the same progress dialog into a success alert. Confirming first posts
     * "refresh_face_cell", so FaceCellActivity reloads its list, and then "finish_add_cell", which
     * makes AddCellActivity go back.
     */
    @Override
    public void saveSuccess(String msg) {
        dialog.setTitleText(msg)
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        dismiss();
                        MessageEvent event = new MessageEvent();
                        event.setKey("refresh_face_cell");
                        EventBus.getDefault().post(event);
                        sendFinish();
                    }
                })
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }

    /**
     * AddCellActivity subscribes to this key and calls onBackPressed when it arrives.
     */
    private void sendFinish() {
        MessageEvent event = new MessageEvent();
        event.setKey("finish_add_cell");
        EventBus.getDefault().post(event);
    }
}
