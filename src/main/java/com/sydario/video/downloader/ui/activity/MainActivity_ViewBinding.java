/*
 * Assigns MainActivity's pager, tab layout and floating menu from the inflated view and attaches
 * the rate, feedback and share buttons to their handlers; unbind reverses every step.
 */
package com.sydario.video.downloader.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydario.video.downloader.R;
import com.github.clans.fab.FloatingActionMenu;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View rateView;
    private View feedBackView;
    private View shareView;

    @UiThread public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fa, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout =  Utils.findRequiredViewAsType(source, R.id.ek, "field 'mTabLayout'", TabLayout.class);
        target.mMenu = Utils.findRequiredViewAsType(source, R.id.cf, "field 'mMenu'", FloatingActionMenu.class);
        // These three button ids are looked up only for their clicks, and no activity field keeps
        // them, so the binding holds the views itself to remove the listeners later.
        rateView = Utils.findRequiredView(source, R.id.bj, "method 'onRateClick'");
        // Debouncing means a quick double tap launches the rate, feedback or share intent once.
        rateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRateClick();
            }
        });
        feedBackView = Utils.findRequiredView(source, R.id.bh, "method 'onFeedBackClick'");
        feedBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFeedBackClick();
            }
        });
        shareView = Utils.findRequiredView(source, R.id.bk, "method 'onShareClick'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onShareClick();
            }
        });
    }

    /**
     * Clears the activity's fields and detaches each click listener before dropping the view
     * references; target is null afterwards, so the binding is single-use.
     */
    @Override public void unbind() {
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mMenu = null;
        target = null;
        rateView.setOnClickListener(null);
        rateView = null;
        feedBackView.setOnClickListener(null);
        feedBackView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
