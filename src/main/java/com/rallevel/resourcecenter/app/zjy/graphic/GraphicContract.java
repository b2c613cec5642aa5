/*
 * Declares the two sides of the rich-text screen: the presenter fetches a cell's content by
 * course-open id and cell id, and the view receives the parsed response when it succeeds.
 */
package com.rallevel.resourcecenter.app.zjy.graphic;

import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

public interface GraphicContract {
    interface View extends BaseView {
        /**
         * 获取富文本内容成功
         *
         * @param base
         */
        void getImgTextUrlSuccess(BeanGraphicBase base);
    }

    interface Presenter extends BasePresenter<GraphicContract.View> {
        /**
         * 获得富文本内容
         *
         * @param courseOpendId 课程开放id
         * @param cellId        章节id
         */
        void getImgTextUrl(String courseOpendId, String cellId);
    }
}
