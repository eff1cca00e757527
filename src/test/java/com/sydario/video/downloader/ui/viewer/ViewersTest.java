/*
 * Robolectric tests of the image viewer and the video player, each opened by tapping a grid cell.
 * open starts MainActivity, taps a cell, checks which viewer the tap started and builds that
 * viewer from the same intent. It keeps both so that assertCellDropped can later return the
 * viewer's result to the main screen. Status files are created before open, because the tabs list
 * the folder when they start.
 */
package com.sydario.video.downloader.ui.viewer;

import static com.sydario.video.downloader.Phone.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.sydario.video.downloader.Phone;
import com.sydario.video.downloader.R;
import com.sydario.video.downloader.ui.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    /**
     * Set by open and read by assertCellDropped, so every test calls open first.
     */
    private MainActivity main;
    private Intent request;

    /** Taps a cell of a tab, checks which viewer the tap starts and starts it. */
    private <T extends Activity> T open(Class<T> viewer, int tab, int position) {
        main = Phone.start();
        request = Phone.tap(main, tab, position);
        assertEquals(viewer.getName(), request.getComponent().getClassName());
        // The viewer is built from the exact intent the tap produced, so extras such as the path
        // and position arrive as they would in the app.
        return Robolectric.buildActivity(viewer, request).setup().get();
    }

    /** Presses a button of the dialog on screen. */
    private static AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Idling lets the dismissal and the button's work finish before the caller makes its
        // assertions.
        Phone.idle();
        return dialog;
    }

    /** Hands the viewer's result to the grid as the phone does, and checks that the grid keeps only kept. */
    private void assertCellDropped(Activity viewer, int tab, String kept) {
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // The viewer's result is delivered to the main screen as the answer to the original
        // request. The grid must then drop the deleted cell and keep exactly one.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        GridView grid = Phone.tab(main, tab).getView().findViewById(R.id.bt);
        assertEquals(1, grid.getCount());
        assertEquals(kept, grid.getItemAtPosition(0));
    }

    @Test public void showsAGifAsAGif() throws Exception {
        status("a.gif", 0);
        final ImageView image = open(ImageViewer.class, 2, 0).findViewById(R.id.d0);
        // Glide decodes on its own threads, so the test polls until the view holds a GifDrawable.
        // This shows the gif tab opens an animation rather than a still frame.
        assertTrue(Phone.until(() -> image.getDrawable() instanceof GifDrawable));
    }

    @Test public void saveCopiesIntoStorySaverAndScansTheCopyOrSaysItFailed() throws Exception {
        status("a.png", 0);
        File storySaver = Phone.saved("a.png").getParentFile();
        // A plain file named StorySaver blocks the folder from being created. The first save must
        // therefore fail, show the failure toast and log under the "GridView" tag.
        storySaver.createNewFile();
        ImageViewer viewer = open(ImageViewer.class, 1, 0);
        viewer.findViewById(R.id.dc).performClick();
        assertEquals("Image not saved :(", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("GridView").get(0).msg.startsWith("onClick: Error: "));

        // Removing the blocking file lets the second save succeed. The copy is then broadcast to
        // the media scanner with its file URI.
        storySaver.delete();
        viewer.findViewById(R.id.dc).performClick();
        assertTrue(Phone.saved("a.png").exists());
        assertEquals("Image Saved to Gallery :)", ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(viewer).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(Phone.saved("a.png")), scan.getData());
    }

    @Test public void setAsOffersTheImageToAttachData() throws Exception {
        String path = status("a.png", 0);
        ImageViewer viewer = open(ImageViewer.class, 1, 0);
        viewer.findViewById(R.id.fc).performClick();
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        assertEquals("file://" + path, attach.getDataString());
    }

    @Test public void shareSendsToWhatsAppOrSaysItIsMissing() throws Exception {
        String path = status("a.png", 0);
        ImageViewer viewer = open(ImageViewer.class, 1, 0);
        viewer.findViewById(R.id.d7).performClick();
        // The first share targets one fixed package and sends the file as its stream.
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.parse("file://" + path), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // With checkActivities(true) no activity resolves, so the second click must show the toast
        // for the missing app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        viewer.findViewById(R.id.d7).performClick();
        assertEquals("WhatsApp Not Found on this Phone :(", ShadowToast.getTextOfLatestToast());
    }

    @Test public void deleteAsksThenRemovesTheImageAndItsCell() throws Exception {
        String kept = status("a.png", 0), path = status("b.png", 60);
        // Position 1 is b.png, the older file, so a.png is the cell that must remain.
        ImageViewer viewer = open(ImageViewer.class, 1, 1);
        viewer.findViewById(R.id.b5).performClick();
        // Cancelling first must keep both the file and the viewer.
        AlertDialog dialog = answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Sure to Delete this Image?", ((TextView) dialog.findViewById(android.R.id.message)).getText());
        assertTrue(new File(path).exists() && !viewer.isFinishing());

        viewer.findViewById(R.id.b5).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(path).exists());
        assertCellDropped(viewer, 1, kept);
    }

    @Test public void theDeleteFabPreferenceHidesDeleteWhenFalse() throws Exception {
        status("a.png", 0);
        // Without the preference the delete button isn't hidden. Storing false under "deleteFab"
        // and opening a fresh viewer hides it.
        assertNotEquals(View.GONE, open(ImageViewer.class, 1, 0).findViewById(R.id.b5).getVisibility());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("deleteFab", false).commit();
        assertEquals(View.GONE, open(ImageViewer.class, 1, 0).findViewById(R.id.b5).getVisibility());
    }

    @Test public void homeClosesTheImageViewer() throws Exception {
        status("a.png", 0);
        ImageViewer viewer = open(ImageViewer.class, 1, 0);
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }

    @Test public void playsTheTappedVideoAndHomeCloses() throws Exception {
        String path = status("a.mp4", 0);
        VideoPlayer player = open(VideoPlayer.class, 0, 0);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.fb));
        assertEquals(path, video.getVideoPath());
        // The player must start playback on the given path right away.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        shadowOf(player).clickMenuItem(android.R.id.home);
        assertTrue(player.isFinishing());
    }

    @Test public void deletingAVideoRemovesTheFileAndItsCell() throws Exception {
        String kept = status("a.mp4", 0), path = status("b.mp4", 60);
        // Position 1 is the older b.mp4, so a.mp4 is the cell that must remain.
        VideoPlayer player = open(VideoPlayer.class, 0, 1);
        player.findViewById(R.id.b5).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(path).exists());
        assertCellDropped(player, 0, kept);
    }
}
