/*
 * Collects free-text feedback and stores it as a new document in the Firestore "feedbacks"
 * collection. ButterKnife.bind fills the toolbar, text field and send button, so it must run
 * before setSupportActionBar uses mToolbar. The send button and the toolbar menu item both end in
 * onFeedbackSend, which checks the text, shows a dialog and starts the write off the main thread.
 * The screen closes whether the write succeeds or fails.
 */
package com.sydario.video.downloader.ui.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydario.video.downloader.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends AppCompatActivity {

    @BindView(R.id.ew) Toolbar mToolbar;
    @BindView(R.id.bl) EditText mEtFeedback;
    @BindView(R.id.bm)  Button mBtSend;

    @Override protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.a1);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.ac);
        // The toolbar's up arrow just closes this screen instead of navigating to a parent.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.b, menu);
        return true;
    }

    /**
     * The menu item shares the send button's id, and passing mBtSend gives the Snackbar a view to
     * anchor to.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bm:
                onFeedbackSend(mBtSend);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick void onFeedbackSend(final View view) {
        final String content = mEtFeedback.getText().toString();
        // TextUtils.isEmpty rejects only a zero-length string, so text made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(content)) {
            Snackbar.make(view, R.string.ad, Snackbar.LENGTH_SHORT ).show();
        } else {
            // The dialog with layout am stays up while the write runs and is dismissed only from
            // the Firestore listeners below.
            final AlertDialog dialog = new AlertDialog.Builder(this).setView(R.layout.am).show();
            // subscribeOn(mainThread) only sets where just() emits, and observeOn(io) moves the
            // Consumer, and so the Firestore call, onto an io thread.
            Observable.just(content).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                @Override public void accept(String content) {
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    Map<String, String>  feedback = new HashMap<>();
                    feedback.put("content", content);
                    // Each add creates a new document with a generated id holding one "content"
                    // field, so sending twice stores two documents.
                    firestore.collection("feedbacks").add(feedback).addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                        @Override public void onSuccess(DocumentReference doc) {
                            dialog.dismiss();
                            finish();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        // Failure is handled like success: the dialog closes and the activity
                        // finishes, with no error shown.
                        @Override public void onFailure(Exception e) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                }
            });

        }
    }

}
