package com.sydario.video.downloader.ui.viewer;

import static com.sydario.video.downloader.Phone.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.VideoView;

import com.sydario.video.downloader.Phone;
import com.sydario.video.downloader.R;
import com.sydario.video.downloader.ui.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test public void playsTheTappedVideoAndHomeCloses() throws Exception {
        String path = status("a.mp4", 0);
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, Phone.tap(Phone.start(), 0, 0)).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.fb));
        assertEquals(path, video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        shadowOf(player).clickMenuItem(android.R.id.home);
        assertTrue(player.isFinishing());
    }

    @Test public void deleteRemovesTheFileAndItsCell() throws Exception {
        String kept = status("a.mp4", 0), path = status("b.mp4", 60);
        MainActivity main = Phone.start();
        Intent request = Phone.tap(main, 0, 1);
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, request).setup().get();
        player.findViewById(R.id.b5).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle();
        assertFalse(new File(path).exists());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(player).getResultIntent());
        GridView grid = Phone.tab(main, 0).getView().findViewById(R.id.bt);
        assertEquals(1, grid.getCount());
        assertEquals(kept, grid.getItemAtPosition(0));
    }
}
