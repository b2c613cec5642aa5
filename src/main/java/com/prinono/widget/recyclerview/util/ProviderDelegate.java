/*
 * Holds item providers keyed by the view type each one reports, for lookup when rows are created
 * and bound.
 */
package com.prinono.widget.recyclerview.util;

import android.util.SparseArray;

import com.prinono.widget.recyclerview.provider.BaseItemProvider;

/** The item providers of a MultipleItemRvAdapter, by view type. */
public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("ItemProvider can not be null");
        }
        // A second provider with the same view type replaces the first.
        mItemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
