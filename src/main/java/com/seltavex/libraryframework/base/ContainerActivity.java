/*
 * Opens a screen that hosts one fragment chosen by class name. intent packs the fragment's
 * canonical name and an optional argument Bundle into extras, and onCreate instantiates that class
 * with those arguments and adds it to the content container.
 */
package com.seltavex.libraryframework.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.seltavex.libraryframework.R;

/**
 * Hosts the fragment that startContainerActivity names, with the arguments it passes.
 */
public class ContainerActivity extends BaseActivity {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";

    static Intent intent(Context context, String canonicalName, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(BUNDLE, bundle);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_container);
        // On recreation the fragment manager restores the earlier fragment itself, so adding only
        // on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(FRAGMENT),
                    getIntent().getBundleExtra(BUNDLE));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment).commitNow();
        }
    }
}
