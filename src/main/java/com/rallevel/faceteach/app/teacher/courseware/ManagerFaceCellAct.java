/*
 * Fetches the list of cells for a room and deletes single cells through the shared HttpHelper, and
 * turns each JSON reply into calls on one of two listener interfaces. getFaceCell and
 * deleteFaceCell hand their request to HttpHelper together with a callback built once in the
 * constructor. Each callback checks first for an empty body and then for a code of 1, and only
 * after both checks does it report success. The cell list is parsed into FaceCellBean objects and
 * passed to IFaceCell, while delete results go to IDeleteCell with the server's msg text. An
 * exception while reading the reply becomes a failure report instead of escaping the callback.
 */
package com.rallevel.faceteach.app.teacher.courseware;

import com.rallevel.faceteach.app.teacher.courseware.bean.FaceCellBean;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerFaceCellAct {
    private HttpHelper mHelper = HttpHelper.getInstance();
    private FaceCellCallback mCallback;
    private IFaceCell mView;


    /**
     * Reports each outcome of a cell-list request to mView: a transport failure, an empty body, a
     * code other than 1, a parse error, or the parsed list.
     */
    private class FaceCellCallback implements IStringRequestCallback{
        @Override
        public void onFailure(int i, String s) {
            mView.getFaceCellFail("网络错误,请在网络正常时同步");
        }

        @Override
        public void onSuccess(int i, String s) {
            if (StringUtils.isEmpty(s)){
                mView.getFaceCellFail("系统繁忙！");
                return;
            }

            try {
                JsonObject json = new JsonObject(s);
                int code = json.optInt("code");
                // Any code other than 1 counts as a failure, and the server's own msg text is
                // passed on to the view.
                if (code != 1){
                    mView.getFaceCellFail(json.optString("msg"));
                    return;
                }

                // Exceptions thrown while reading the array, including those from parseFaceCell,
                // are caught below and reported as a parse failure.
                JSONArray jsonArray = json.optJSONArray("dataList");
                List<FaceCellBean> datalist = parseFaceCell(jsonArray);
                mView.getFaceCellSuccess(datalist);
            }catch (Exception e){
                mView.getFaceCellFail("解析异常！");
            }

        }
        /**
         * Builds one FaceCellBean per array element and keeps the server's order; getJSONObject
         * throws JSONException for an element that is not an object, and that aborts the whole
         * list.
         */
        private List<FaceCellBean> parseFaceCell(JSONArray jsonArray) throws JSONException {
            List<FaceCellBean> dataList = new ArrayList<>();
            for( int i =0; i< jsonArray.length(); i++){
                JSONObject item = jsonArray.getJSONObject(i);
                JsonObject jo = new JsonObject(item);
                FaceCellBean bean = new FaceCellBean();
                bean.setCellId(jo.optString("cellId"));
                bean.setCellName(jo.optString("cellName"));
                bean.setCategoryName(jo.optString("categoryName"));
                bean.setCellType(jo.optString("cellType"));
                bean.setResourceUrl(jo.optString("resourceUrl"));
                bean.setExternalLinkUrl(jo.optString("externalLinkUrl"));
                bean.setCellContent(jo.optString("cellContent"));
                bean.setRarJsonData(jo.optString("rarJsonData"));
                bean.setExtension(jo.optString("extension"));
                // The download flag is read from the key isAllowDownLoad.
                bean.setAllowDownLoad(jo.optBoolean("isAllowDownLoad"));
                dataList.add(bean);
            }
            return dataList;
        }
    }


    private DeleteCellCallback deleteCallback;
    private IDeleteCell deleteCell;
    private class DeleteCellCallback implements IStringRequestCallback{
        @Override
        public void onFailure(int i, String s) {
            deleteCell.deleteFail("网络错误,请在网络正常时同步");
        }

        @Override
        public void onSuccess(int i, String s) {
            if (StringUtils.isEmpty(s)){
                deleteCell.deleteFail("网络错误！");
                return;
            }
            try {
                JsonObject json = new JsonObject(s);
                int code = json.optInt("code");
                String msg = json.optString("msg");
                if (code != 1){
                    deleteCell.deleteFail(msg);
                    return;
                }


                deleteCell.deleteSuccess(msg);

            }catch (Exception e){
                deleteCell.deleteFail("解析异常！");
            }
        }
    }

    /**
     * Both callbacks are created once here and reused for every request, so the replies to
     * overlapping requests all report to the same two listeners.
     */
    public ManagerFaceCellAct(IFaceCell view, IDeleteCell deleteCell){
        this.mView = view;
        this.deleteCell = deleteCell;
        mCallback = new FaceCellCallback();
        deleteCallback = new DeleteCellCallback();
    }

    public void deleteFaceCell(String workSpaceId, String cellId){
        mHelper.deleteFaceCell(workSpaceId, cellId, deleteCallback);
    }

    public void getFaceCell(String roomId, String classState){
        mHelper.getFaceCell(roomId, classState, mCallback);
    }
}
