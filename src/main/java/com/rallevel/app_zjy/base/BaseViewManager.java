/*
 * Gives subclasses shortcuts for finding views, reading EditText content, fetching resources and
 * colors, and showing long toasts. Lookups go through mContext, which must be an Activity, or
 * through mView for the deprecated finder. Nothing here assigns either field, so a subclass has to
 * set them before any call.
 */
package com.rallevel.app_zjy.base;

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

public class BaseViewManager {
    protected Context mContext;
    protected View mView;

    /**
     * Each typed finder casts the result of actFindViewByID. An id that belongs to another widget
     * type throws ClassCastException, and an id that is not in the layout returns null.
     */
    public Button actFindButtonById(int id) {
        return (Button)actFindViewByID(id);
    }

    public CheckBox actFindCheckBoxById(int id) {
        return (CheckBox)actFindViewByID(id);
    }

    public EditText actFindEditextById(int id) {
        return (EditText)actFindViewByID(id);
    }

    public ImageView actFindImageViewById(int id) {
        return (ImageView)actFindViewByID(id);
    }

    public TextView actFindTextViewById(int id) {
        return (TextView)actFindViewByID(id);
    }

    public View actFindViewByID(int id) {
        // Casts mContext to Activity, so a plain application or service Context fails here with
        // ClassCastException.
        View v = ((Activity)this.mContext).findViewById(id);

        return v;
    }

    @Deprecated
    public View findvViewByID(int id) {
        // Searches only inside mView, so it returns null while mView is unset or the id lies
        // outside that view.
        View v = this.mView.findViewById(id);

        return v;
    }

    public String getEdt(EditText edt) {
        return edt.getText().toString();
    }

    public Resources getResource() {
        return this.mContext.getResources();
    }

    public int getResourceColor(int colorResId) {
        // Uses the single-argument Resources.getColor, which ignores the theme.
        return this.getResource().getColor(colorResId);
    }

    protected void showToast(String text) {
        ToastUtil.showLong(text);
    }
}
