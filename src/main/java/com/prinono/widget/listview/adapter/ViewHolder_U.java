/*
 * Caches child-view lookups for a row view in a SparseArray kept in its tag, so findViewById runs
 * once per id and later calls read the cache.
 */
package com.prinono.widget.listview.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 万能的ViewHolder <Bd/>
 * 结合SparseArray作为ViewHolder
 */

public class ViewHolder_U {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {

        // The tag must hold only this cache, or the cast fails; a null child is stored but missed
        // again, so that id is searched on each call.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        }

        View childView = holder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            holder.put(id, childView);
        }

        return (T) childView;
    }
}
