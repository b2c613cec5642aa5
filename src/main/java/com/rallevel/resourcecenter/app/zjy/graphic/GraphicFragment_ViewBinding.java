/*
 * Finds the content view and the attachment container in the fragment's inflated layout and
 * assigns them to its fields, then clears them again on unbind. Each required lookup fails if the
 * id is missing or the view has another type. The failure message names the field given here.
 */
package com.rallevel.resourcecenter.app.zjy.graphic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.resourcecenter.R;

public class GraphicFragment_ViewBinding implements Unbinder {
    private GraphicFragment target;

    @UiThread
    public GraphicFragment_ViewBinding(GraphicFragment target, View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", HtmlView.class);
        target.mLvAnnex = Utils.findRequiredViewAsType(source, R.id.lv_annex, "field 'mLvAnnex'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GraphicFragment target = this.target;
        // A binding can be cleared only once; a second call throws because target was already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mLvAnnex = null;
    }
}
