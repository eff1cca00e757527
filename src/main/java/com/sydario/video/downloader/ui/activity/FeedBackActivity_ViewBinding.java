package com.sydario.video.downloader.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.sydario.video.downloader.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;
    private View sendView;

    @UiThread public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        target.mToolbar = b_2.a(source, R.id.ew, "field 'mToolbar'", Toolbar.class);
        target.mEtFeedback =  b_2.a(source, R.id.bl, "field 'mEtFeedback'", EditText.class);
        View view = b_2.a(source, R.id.bm, "field 'mBtSend' and method 'onFeedbackSend'");
        target.mBtSend = b_2.b(view, R.id.bm, "field 'mBtSend'", Button.class);
        sendView = view;
        sendView.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.onFeedbackSend(clickedView);
            }
        });
    }

    @Override public void unbind() {
        target.mToolbar = null;
        target.mEtFeedback = null;
        target.mBtSend = null;
        target = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
