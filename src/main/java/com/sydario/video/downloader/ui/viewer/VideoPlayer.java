/*
 * Plays one video file full screen with the platform's media controller and offers a delete button
 * behind a confirmation dialog. The caller passes the file path under the "pos" extra and the grid
 * position under "position". After a confirmed delete, the activity returns that position so the
 * caller can drop the matching cell. The up arrow only closes the screen.
 */
package com.sydario.video.downloader.ui.viewer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.sydario.video.downloader.R;

import java.io.File;

/**
 * Full-screen player for one video file, with a button to delete it.
 */
public class VideoPlayer extends AppCompatActivity {

    private File videoFile;
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ap);

        setSupportActionBar(findViewById(R.id.ew));
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The "pos" extra carries the file path and must be present, since new File(null) throws.
        videoFile = new File(getIntent().getStringExtra("pos"));
        // Defaults to 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);

        VideoView videoView = findViewById(R.id.fb);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(videoFile.getAbsolutePath());
        videoView.start();

        findViewById(R.id.b5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(VideoPlayer.this)
                        .setMessage("Sure to Delete this Video?")
                        .setNegativeButton("Nope", null)
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                videoFile.delete();
                                // The result depends on whether the file still exists, not on the
                                // return value of delete. RESULT_OK is sent only when the file is
                                // gone, and the reply carries the grid position back under "pos".
                                setResult(videoFile.exists() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().putExtra("pos", position));
                                finish();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
