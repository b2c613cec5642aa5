/*
 * Overlays a loading layout on a host container and keeps every shown instance in one static list
 * so it can be taken off later. The static show methods pick the host: the given container, or
 * else the content view of the context's activity or of the top activity. They inflate the layout
 * into a new instance, attach it, tag it with its host and record it. dismiss, remove and
 * removeAll detach instances from their hosts and drop them from the list.
 */
package com.brasavia.classroom.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brasavia.rtsp.utils.ActivityUtils;
import com.rallevel.screencenter.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadingView extends ConstraintLayout {

    private ViewGroup viewGroup;
    /**
     * Shared by all instances; an entry stays here until dismiss, remove or removeAll takes it
     * out.
     */
    private static List<LoadingView> loadViews = new ArrayList<>();

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, ViewGroup viewGroup) {
        super(context);
        this.viewGroup = viewGroup;
        // Inflating into this view before addView means the host receives the already filled
        // layout.
        LayoutInflater.from(context).inflate(R.layout.scr_dialog_loading, this);
        this.viewGroup.addView(this);
    }

    public static LoadingView show(Context context) {
        return show(context, getViewGroup(context));
    }

    /**
     * With no host, nothing is created and null is returned, so show(Context) also returns null
     * when no activity is found.
     */
    public static LoadingView show(Context context, ViewGroup viewGroup) {
        if (viewGroup == null) {
            return null;
        }
        LoadingView loadingView = new LoadingView(context, viewGroup);
        // Tagging with the host container lets remove(viewGroup) take off every loader shown on
        // that container.
        loadingView.setTag(viewGroup);
        loadViews.add(loadingView);
        return loadingView;
    }

    public static void remove(Object tag) {
        for (Iterator<LoadingView> it = loadViews.iterator(); it.hasNext(); ) {
            LoadingView loadView = it.next();
            // Reference comparison, so only the very same object passed as the tag matches.
            if (loadView.getTag() == tag) {
                loadView.viewGroup.removeView(loadView);
                it.remove();
            }
        }
    }

    public static void removeAll() {
        for (LoadingView loadView : loadViews) {
            loadView.viewGroup.removeView(loadView);
        }
        loadViews.clear();
    }

    static ViewGroup getViewGroup(Context context) {
        // An activity context takes precedence; the top activity is only the fallback.
        if (context instanceof Activity) {
            return (ViewGroup) ((Activity) context).getWindow().findViewById(android.R.id.content);
        }
        if (ActivityUtils.getTopActivity() != null) {
            return (ViewGroup) ActivityUtils.getTopActivity().getWindow().findViewById(android.R.id.content);
        }
        return null;
    }

    public void dismiss() {
        this.viewGroup.removeView(this);
        loadViews.remove(this);
    }
}
