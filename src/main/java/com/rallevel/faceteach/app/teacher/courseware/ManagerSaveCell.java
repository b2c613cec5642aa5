/*
 * Sends a new cell's name, type and resource to the server through HttpHelper and reports the
 * outcome to an ISaveCell view. A reply counts as a success only when its code is 1; an empty
 * body, any other code or a parsing exception each lead to a saveFail call.
 */
package com.rallevel.faceteach.app.teacher.courseware;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

public class ManagerSaveCell {
    private HttpHelper mHelper = HttpHelper.getInstance();
    private ISaveCell mView;
    private SaveCellCallback mCallback;

    public ManagerSaveCell(ISaveCell view){
        mView = view;
        mCallback = new SaveCellCallback();
    }

    public void saveCell(String cellName, String cellType,String resource){
        mHelper.saveCell(cellName, cellType, resource, mCallback);
    }


    private class SaveCellCallback implements IStringRequestCallback{

        @Override
        public void onFailure(int i, String s) {
            mView.saveFail("网络错误,请在网络正常时同步");
        }

        @Override
        public void onSuccess(int i, String s) {
            if (StringUtils.isEmpty(s)){
                mView.saveFail("网络错误！");
                return;
            }
            try {
                JsonObject json = new JsonObject(s);
                int code = json.optInt("code");
                String msg = json.optString("msg");

                // Both branches forward the server's msg, so the view shows the server's own
                // wording for a success and for a rejection alike.
                if (code != 1){
                    mView.saveFail(msg);
                    return;
                }
                mView.saveSuccess(msg);

            }catch (Exception e){
                mView.saveFail("解析异常！");
            }
        }
    }
}
