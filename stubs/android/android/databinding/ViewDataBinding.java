/*
 * Stand-in for the data binding runtime (android.databinding, library 3.x is not served): the
 * base type of a generated binding, holding its root view.
 */
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
