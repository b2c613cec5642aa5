package com.seltavex.ykt.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.seltavex.ykt.R;

/**
 * The main screen's tab bar with its four tabs in page order: zjy, mooc, icve and Mine. The Mine
 * tab carries the unread-message badge.
 */
public class BottomNavigationBar extends com.ashokvarma.bottomnavigation.BottomNavigationBar {
    private TextBadgeItem mMsgBadge;

    public BottomNavigationBar(Context context) {
        super(context);
        init();
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMsgBadge = new TextBadgeItem()
                .setBackgroundColorResource(R.color.app_badge)
                .setHideOnSelect(false);
        setMode(MODE_FIXED);
        setBackgroundStyle(BACKGROUND_STYLE_STATIC);
        setBarBackgroundColor(R.color.app_nav_background);
        setActiveColor(R.color.app_nav_active);
        setInActiveColor(R.color.app_nav_inactive);
        addItem(new BottomNavigationItem(R.drawable.app_ic_tab_zjy, getContext().getString(R.string.app_tab_zjy)))
                .addItem(new BottomNavigationItem(R.drawable.app_ic_tab_mooc, getContext().getString(R.string.app_tab_mooc)))
                .addItem(new BottomNavigationItem(R.drawable.app_ic_tab_icve, getContext().getString(R.string.app_tab_icve)))
                .addItem(new BottomNavigationItem(R.drawable.app_ic_tab_mine, getContext().getString(R.string.app_tab_mine))
                        .setBadgeItem(mMsgBadge))
                .setFirstSelectedPosition(0)
                .initialise();
        // Hidden once the tab is bound: a badge hidden before, the bar hides again with an animation
        // whose end would hide a count shown meanwhile (the Mine tab's first count).
        mMsgBadge.hide(false);
    }

    /**
     * Shows the unread count on the Mine tab ("99+" above 99), or hides the badge at 0.
     */
    public void checkMsgBadge(int count) {
        if (count > 0) {
            mMsgBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            mMsgBadge.show(false);
        } else {
            mMsgBadge.hide(false);
        }
    }
}
