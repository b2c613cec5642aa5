/*
 * Gives subclasses shortcuts for looking up views and reading common values through two shared
 * fields. mContext is cast to Activity by the lookup methods, and mView is the root view for
 * findvViewByID. Nothing in this class assigns either field, so a subclass must set the one it
 * relies on before any helper runs, or the call ends in a NullPointerException.
 */
package com.rallevel.faceteach.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavex.libraryframework.utils.ToastUtil;

@Deprecated
public class BaseViewManager {

    protected Context mContext;
    protected View mView;
    /*start-------------------------- 封装页面所获取view所需方法 --------------------------start*/
    //activity环境
    public Button actFindButtonById(int viewId) {
        return (Button) actFindViewByID(viewId);
    }

    public CheckBox actFindCheckBoxById(int viewId) {
        return (CheckBox) actFindViewByID(viewId);
    }

    public EditText actFindEditextById(int viewId) {
        return (EditText) actFindViewByID(viewId);
    }

    public ImageView actFindImageViewById(int viewId) {
        return (ImageView) actFindViewByID(viewId);
    }

    public TextView actFindTextViewById(int viewId) {
        return (TextView) actFindViewByID(viewId);
    }


    /**
     * T is inferred from the caller's target type, so a wrong type surfaces as a
     * ClassCastException at the call site. mContext must be an Activity or the cast here throws,
     * and the search runs over that Activity's content view.
     */
    public <T extends View> T actFindViewByID(int viewId) {
        return ((Activity) mContext).findViewById(viewId);
    }

    //view根布局环境
    @Deprecated
    public View findvViewByID(int viewId) {
        return mView.findViewById(viewId);
    }
    /*start-------------------------- 封装页面所获取view所需方法 --------------------------start*/


    /*start-------------------------- 封装辅助方法 --------------------------start*/
    /**
     * EditText中获取字符串
     */
    public String getEdt(EditText edt) {
        return edt.getText().toString();
    }

    /**
     * 获取资源对象
     */
    public Resources getResource() {
        return mContext.getResources();
    }

    /**
     * 获取对应的颜色
     */
    public int getResourceColor(int resourceColorId) {
        return getResource().getColor(resourceColorId);
    }

    protected void showToast(String way) {
        ToastUtil.showLong(way);
    }
    /*start-------------------------- 封装辅助方法 --------------------------start*/
}
