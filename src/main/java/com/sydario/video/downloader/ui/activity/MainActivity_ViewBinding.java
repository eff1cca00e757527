package com.sydario.video.downloader.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.sydario.video.downloader.R;
import com.github.clans.fab.FloatingActionMenu;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View rateView;
    private View feedBackView;
    private View shareView;

    @UiThread public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mViewPager = b_2.a(source, R.id.fa, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout =  b_2.a(source, R.id.ek, "field 'mTabLayout'", TabLayout.class);
        target.mMenu = b_2.a(source, R.id.cf, "field 'mMenu'", FloatingActionMenu.class);
        rateView = b_2.a(source, R.id.bj, "method 'onRateClick'");
        rateView.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.onRateClick();
            }
        });
        feedBackView = b_2.a(source, R.id.bh, "method 'onFeedBackClick'");
        feedBackView.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.onFeedBackClick();
            }
        });
        shareView = b_2.a(source, R.id.bk, "method 'onShareClick'");
        shareView.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.onShareClick();
            }
        });
    }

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
