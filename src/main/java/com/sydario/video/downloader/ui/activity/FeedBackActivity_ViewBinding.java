/*
 * Wires FeedBackActivity's views by id and routes send-button clicks to onFeedbackSend; the
 * constructor must run after the layout is set, and unbind undoes every assignment.
 */
package com.sydario.video.downloader.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydario.video.downloader.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;
    private View sendView;

    @UiThread public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.ew, "field 'mToolbar'", Toolbar.class);
        target.mEtFeedback =  Utils.findRequiredViewAsType(source, R.id.bl, "field 'mEtFeedback'", EditText.class);
        // One view fills both the mBtSend field and the click hook; the findRequired calls fail
        // with the quoted description when the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.bm, "field 'mBtSend' and method 'onFeedbackSend'");
        target.mBtSend = Utils.castView(view, R.id.bm, "field 'mBtSend'", Button.class);
        sendView = view;
        // DebouncingOnClickListener drops clicks that come right after a previous one, so a double
        // tap starts one send.
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFeedbackSend(clickedView);
            }
        });
    }

    @Override public void unbind() {
        target.mToolbar = null;
        target.mEtFeedback = null;
        target.mBtSend = null;
        // target is cleared here, so this binding cannot be used again after unbind.
        target = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
