/*
 * Answers a runtime permission request with one Boolean. request checks each permission first and
 * emits true at once if all are granted. Otherwise it hands off to a headless PermissionsFragment,
 * found or added under a fixed tag on the activity's or the parent fragment's manager. That
 * fragment calls requestPermissions and relays the result through a PublishSubject.
 */
package com.seltavex.libraryframework.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and answers with one Boolean: true when all of them are granted.
 * Permissions already granted answer at once; the others are asked through a headless fragment
 * that receives the result.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;
    private final FragmentManager mFragmentManager;
    private boolean mLogging;

    public RxPermissions(@NonNull Activity activity) {
        // The cast requires a FragmentActivity; any other Activity throws ClassCastException here.
        mActivity = (FragmentActivity) activity;
        mFragmentManager = mActivity.getSupportFragmentManager();
    }

    /**
     * Asks on behalf of the fragment, through its own child fragments.
     */
    public RxPermissions(@NonNull Fragment fragment) {
        mActivity = fragment.getActivity();
        mFragmentManager = fragment.getChildFragmentManager();
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        if (allGranted(permissions)) {
            return Observable.just(true);
        }
        // defer postpones finding or adding the fragment and opening the dialog until
        // subscription, so building the Observable alone asks for nothing.
        return Observable.defer(() -> fragment().request(permissions));
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = mFragmentManager;
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // commitNow adds the fragment synchronously, so it is attached before
            // requestPermissions is called on it.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.mLogging = mLogging;
        return fragment;
    }

    /**
     * Receives the permission result for the request it made.
     */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private final PublishSubject<Boolean> mResult = PublishSubject.create();
        boolean mLogging;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps the same fragment and its subject across configuration
            // changes while a request is pending.
            setRetainInstance(true);
        }

        Observable<Boolean> request(String[] permissions) {
            if (mLogging) {
                Log.d(TAG, "requesting " + permissions.length + " permissions");
            }
            requestPermissions(permissions, REQUEST_CODE);
            // take(1) ends the caller's stream after the first result.
            return mResult.take(1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result, as when the request is interrupted, or a length mismatch counts as
            // denied; otherwise every entry must be granted. For example, [GRANTED, DENIED] gives
            // false.
            boolean granted = grantResults.length > 0 && grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            mResult.onNext(granted);
        }
    }
}
