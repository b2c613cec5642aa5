/*
 * Base for the app's fragments. It builds the view from setLayout, binds fields with ButterKnife,
 * finds the top bar, then calls initView. Each lifecycle callback pushes its FragmentEvent into a
 * BehaviorSubject, which bindToLifecycle and bindUntilEvent use to end Rx streams at a matching
 * event. The fragment is registered on the EventBus from onCreate to onDestroy and receives
 * MessageEvents through onEventMainThread.
 */
package com.seltavex.libraryframework.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltavex.libraryframework.R;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.utils.ToastUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the app's fragments: inflates setLayout(), binds its views, sets up the top bar, then
 * initView; requests bound to its lifecycle; the EventBus.
 */
public abstract class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {
    /**
     * Replays the latest event to each new subscriber, so a binding made mid-lifecycle knows the
     * current stage.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    protected Context mContext;
    protected View mRootView;
    protected Toolbar mToolbar;
    protected TextView mToolbarTitle;
    protected TextView mRightButton;
    private Unbinder mUnbinder;

    protected int setLayout() {
        // Subclasses override this to give their own layout; without an override the shared
        // container layout is inflated.
        return R.layout.base_activity_container;
    }

    public void startActivity(Class<?> clz) {
        startActivity(new android.content.Intent(getActivity(), clz));
    }

    public void initView() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // Paired with unregister in onDestroy, so a handler may run while the view is gone, for
        // example after onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayout(), container, false);
        // Binding comes before initTopView and initView, so initView can use the bound fields.
        mUnbinder = ButterKnife.bind(this, mRootView);
        initTopView(mRootView);
        // initView runs before onViewCreated emits CREATE_VIEW, so bindToLifecycle used in
        // initView sees CREATE and ends its stream at DESTROY, not DESTROY_VIEW.
        initView();
        return mRootView;
    }

    /**
     * Finds the top bar in the fragment's view: its back button closes the screen.
     */
    public void initTopView(View view) {
        // Each of these is null when the layout lacks that id.
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mRightButton = view.findViewById(R.id.toolbar_right);
        View back = view.findViewById(R.id.toolbar_back);
        if (back != null) {
            back.setOnClickListener(v -> {
                // getActivity returns null once the fragment is detached, so a late click does
                // nothing.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            });
        }
    }

    public void showToast(String message) {
        ToastUtil.showShort(message);
    }

    /**
     * Opens ContainerActivity with the named fragment and its arguments.
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(ContainerActivity.intent(getActivity(), canonicalName, bundle));
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MessageEvent event) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Teardown events go out before super and start-up events after it, so bound streams end
        // before the fragment leaves its current state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Unbinding clears the bound view fields; the null check and reset make a second call do
        // nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        // Matches register in onCreate; after this no MessageEvent reaches the fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    @NonNull
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        // hide() hands out the events without exposing the subject, so callers cannot push events.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // Ends the stream at the given event, whatever the current stage.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event that closes the current one: bound after START, it ends at
        // STOP.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
