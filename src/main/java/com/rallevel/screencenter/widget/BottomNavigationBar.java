/*
 * Subclass of a library bottom navigation bar that sets itself up in every constructor. It adds
 * four fixed tabs sharing one icon and transparent active and inactive colors, uses a static white
 * background and selects the first tab.
 */
package com.rallevel.screencenter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.rallevel.screencenter.R;

public class BottomNavigationBar extends com.ashokvarma.bottomnavigation.BottomNavigationBar {
    public BottomNavigationBar(Context context) {
        super(context);
        initView();
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors call this, so bars built in code and bars inflated from layouts get
     * the same tabs.
     */
    private void initView(){
        BottomNavigationItem board = new BottomNavigationItem(R.mipmap.icon_remote,"白板").setActiveColorResource(R.color.transparent).setInActiveColorResource(R.color.transparent);

        BottomNavigationItem photo = new BottomNavigationItem(R.mipmap.icon_remote,"图片").setActiveColorResource(R.color.transparent).setInActiveColorResource(R.color.transparent);

        BottomNavigationItem explain = new BottomNavigationItem(R.mipmap.icon_remote,"课件讲解").setActiveColorResource(R.color.transparent).setInActiveColorResource(R.color.transparent);

        BottomNavigationItem remote = new BottomNavigationItem(R.mipmap.icon_remote,"远程输入").setActiveColorResource(R.color.transparent).setInActiveColorResource(R.color.transparent);

        // Mode, style and background are set before initialise(), which builds the tab views from
        // the items added so far.
        setMode(MODE_FIXED);
        setBackgroundStyle(BACKGROUND_STYLE_STATIC);
        // Takes a color resource id, not a resolved color value.
        setBarBackgroundColor(R.color.white);
        addItem(board)
                .addItem(photo)
                .addItem(explain)
                .addItem(remote)
                .setFirstSelectedPosition(0)
                .initialise();
    }
}
