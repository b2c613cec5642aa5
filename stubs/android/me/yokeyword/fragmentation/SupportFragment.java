// Stand-in for the Fragmentation library's SupportFragment (me.yokeyword.fragmentation), written from the app's
// calls: _mActivity, loadRootFragment/findChildFragment for children, startWithPop, onBackPressedSupport and
// onSupportVisible.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Wires child fragments, Back dispatch and visibility callbacks over the support FragmentManager;
 * onSupportVisible comes only from onResume and onHiddenChanged, while Fragmentation also follows
 * setUserVisibleHint for ViewPager pages.
 */
public class SupportFragment extends Fragment {

    protected SupportActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) getActivity();
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getChildFragmentManager().beginTransaction().replace(containerId, toFragment, toFragment.getClass().getName()).commitNow();
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) find(getChildFragmentManager(), fragmentClass);
    }

    /** Replaces this fragment with the given one in the same container, without a way back. */
    public void startWithPop(SupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        if (fm != null && getView() != null && getView().getParent() instanceof android.view.View) {
            int containerId = ((android.view.View) getView().getParent()).getId();
            fm.beginTransaction().replace(containerId, toFragment, toFragment.getClass().getName()).commitAllowingStateLoss();
        }
    }

    /** @return true when this fragment consumed Back. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void onSupportVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onSupportVisible();
        }
    }

    boolean dispatchBack() {
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SupportFragment && f.isVisible() && ((SupportFragment) f).dispatchBack()) {
                return true;
            }
        }
        return onBackPressedSupport();
    }

    static Fragment find(FragmentManager fm, Class<?> fragmentClass) {
        return fm.findFragmentByTag(fragmentClass.getName());
    }
}
