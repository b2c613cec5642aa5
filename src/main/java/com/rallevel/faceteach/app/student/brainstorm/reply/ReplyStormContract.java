/*
 * Pairs the brainstorm reply screen with its presenter. The view receives either the loaded
 * brainstorm or the message from a successful save, and the presenter loads by activity id and
 * saves a reply built from ids, text and a JSON document list.
 */
package com.rallevel.faceteach.app.student.brainstorm.reply;

import com.rallevel.faceteach.app.student.brainstorm.bean.BrainStormBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface ReplyStormContract {

    interface IView extends BaseView{
        void getStormInfoSuccess(BrainStormBase base);

        void saveStormSuccess(String msg);
    }

    interface IPresenter extends BasePresenter<IView>{
        void getStormInfo(String actId);

        /**
         * jsonDoc is a JSON array string that the fragment builds with Gson from its uploaded
         * documents.
         */
        void saveStuBrainStorm(String actId,String stromId,String jsonDoc,String courserOpenId,String openClssId,String content);
    }

}
