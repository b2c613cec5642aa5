// Stand-in for the Fragmentation library's SupportActivity (me.yokeyword.fragmentation), written from the app's
// calls: loads a root fragment into a container, finds fragments by class, and hands Back to the top fragment.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, toFragment, toFragment.getClass().getName()).commitNow();
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) SupportFragment.find(getSupportFragmentManager(), fragmentClass);
    }

    /** Back goes to the visible fragments (children first); the activity handles it when none consumes it. */
    @Override
    public void onBackPressed() {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof SupportFragment && f.isVisible() && ((SupportFragment) f).dispatchBack()) {
                return;
            }
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
