/*
 * Loads the module list of an opened course through HttpHelper and reports it to an
 * IModuleOperation view. getModuleListByClassId passes the id to HttpHelper with a callback made
 * once in the constructor. That callback checks that there is a body and that its code is 1,
 * parses moduleList into ModuleBean objects and calls requestModuleSuccess. Otherwise it calls
 * requestModuleFailure with a message.
 */
package com.rallevel.faceteach.app.teacher.courseware;

import com.rallevel.faceteach.app.teacher.courseware.bean.ModuleBean;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Manager_CourseCatalogueFrg {
    HttpHelper mHelper = HttpHelper.getInstance();
    private ModuleListCallback moduleListCallback;
    private IModuleOperation moduleView;
    public Manager_CourseCatalogueFrg(IModuleOperation view){
        moduleView = view;
        moduleListCallback = new ModuleListCallback();
    }

    public void getModuleListByClassId(String courseOpenId){
        mHelper.getModuleListByClassId(courseOpenId, moduleListCallback);
    }


    private class ModuleListCallback implements IStringRequestCallback {
        @Override
        public void onFailure(int i, String s) {

        }

        @Override
        public void onSuccess(int i, String s) {
            // An empty body is reported to the view as a failure before any JSON parsing is tried.
            if (StringUtils.isEmpty(s)){
                moduleView.requestModuleFailure("系统繁忙！");
                return;
            }
            try {
                JsonObject json = new JsonObject(s);
                int code = json.optInt("code");
                if (code != 1){
                    moduleView.requestModuleFailure(json.optString("msg"));
                    return;
                }
                // The list is passed on in the server's order; sortOrder is stored on each bean
                // but is not used for sorting here.
                List<ModuleBean> moduleList = parseModuleList(json.optJSONArray("moduleList"));
                moduleView.requestModuleSuccess(moduleList);

            }catch (Exception e){
                e.printStackTrace();
                moduleView.requestModuleFailure("解析异常！");
            }


        }

        /**
         * Maps each element to a ModuleBean holding its id, name and sortOrder; a non-object
         * element makes getJSONObject throw, and the caller reports that as a parse failure.
         */
        private List<ModuleBean> parseModuleList(JSONArray jsonArray) throws JSONException {
            List<ModuleBean> dataList = new ArrayList<>();
            for( int i =0; i< jsonArray.length(); i++){
                JSONObject jItem = jsonArray.getJSONObject(i);
                JsonObject item = new JsonObject(jItem);
                ModuleBean moduleBean = new ModuleBean();
                moduleBean.setModuleId(item.optString("moduleId"));
                moduleBean.setModuleName(item.optString("moduleName"));
                moduleBean.setSortOrder(item.optInt("sortOrder"));
                dataList.add(moduleBean);
            }
            return dataList;
        }
    }


}
