package com.rallevel.usercenter.app.message.messagetype;

import com.rallevel.usercenter.app.message.bean.BeanMessageBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BasePresenter;
import com.seltavex.libraryframework.mvp.BaseView;

/**
 * desc: 消息类型页面接口
 */

public interface MessageContract {
    /**
     * Success callbacks on View are reached only when the server returns code 1.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * desc: 分页获取消息列表
         * @param page 当前页
         */

        void getUserNewsList(int page);


        /**
         * desc: 将所有的消息设置成已读
         */
        void setAllNewsIsRead();

        /**
         * desc: 将消息设置成已读
         * @param  newsId  消息ID
         */
        void setNewsIsReadById(String newsId);


        /**
         * desc: 批量删除消息
         * @param  newsIds  消息ID串
         */
        void deletedNewsByIds(String newsIds);

    }

    /**
     * Implemented by MessageFragment. Each success callback except deletion's reloads page 1.
     */
    interface View extends BaseView {
        /**
         * desc: 获取消息列表成功
         * @param beanMessageBase MSG实体类
         */

        void getUserNewsListSuccess(BeanMessageBase beanMessageBase);

        /**
         * desc: 标记所有消息已读成功
         * @param beanBase  返回的实体类
         */

        void setAllNewsIsReadSuccess(BeanBase beanBase);

        /**
         * desc: 设置为已读成功
         * @param beanBase 返回的实体类
         */

        void setNewsIsReadByIdSuccess(BeanBase beanBase);


        /**
         * desc: 批量删除消息成功
         * @param beanBase 返回的实体类
         */

        void deletedNewsByIdsSuccess(BeanBase beanBase);
    }
}
