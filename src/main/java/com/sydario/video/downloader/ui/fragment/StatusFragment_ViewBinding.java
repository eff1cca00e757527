/*
 * Fills StatusFragment's refresh layout, grid and empty view from the fragment's inflated root;
 * there is no click wiring, and unbind nulls the three fields and the target.
 */
package com.sydario.video.downloader.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydario.video.downloader.R;

public class StatusFragment_ViewBinding implements Unbinder {
    private StatusFragment target;

    @UiThread public StatusFragment_ViewBinding(StatusFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ei, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.bt, "field 'mGridView'", GridView.class);
        // emptyView is looked up as a plain View, so any view type may carry this id.
        target.emptyView = Utils.findRequiredView(source, R.id.b_, "field 'emptyView'");
    }

    @Override public void unbind() {
        target.mSwipeRefreshLayout = null;
        target.mGridView = null;
        target.emptyView = null;
        target = null;
    }
}
