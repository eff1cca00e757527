package com.sydario.video.downloader.ui.viewer;

import static com.sydario.video.downloader.Phone.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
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

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    private MainActivity main;
    private Intent request;

    /** Opens the cell as the grid does. */
    private ImageViewer open(int tab, int position) {
        main = Phone.start();
        request = Phone.tap(main, tab, position);
        return Robolectric.buildActivity(ImageViewer.class, request).setup().get();
    }

    @Test public void showsAGifAsAGif() throws Exception {
        status("a.gif", 0);
        final ImageView image = open(2, 0).findViewById(R.id.d0);
        assertTrue(Phone.until(() -> image.getDrawable() instanceof GifDrawable));
    }

    @Test public void saveCopiesIntoStorySaverAndScansTheCopy() throws Exception {
        status("a.png", 0);
        ImageViewer viewer = open(1, 0);
        viewer.findViewById(R.id.dc).performClick();
        assertTrue(Phone.saved("a.png").exists());
        assertEquals("Image Saved to Gallery :)", ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(viewer).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(Phone.saved("a.png")), scan.getData());
    }

    @Test public void aFailedSaveIsOnlyLogged() throws Exception {
        status("a.png", 0);
        Phone.saved("a.png").getParentFile().createNewFile();
        ImageViewer viewer = open(1, 0);
        viewer.findViewById(R.id.dc).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(viewer).getBroadcastIntents().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("GridView").get(0).msg.startsWith("onClick: Error: "));
    }

    @Test public void setAsOffersTheImageToAttachData() throws Exception {
        String path = status("a.png", 0);
        ImageViewer viewer = open(1, 0);
        viewer.findViewById(R.id.fc).performClick();
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        assertEquals("file://" + path, attach.getDataString());
    }

    @Test public void shareSendsToWhatsAppOrSaysItIsMissing() throws Exception {
        String path = status("a.png", 0);
        ImageViewer viewer = open(1, 0);
        viewer.findViewById(R.id.d7).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.parse("file://" + path), share.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        viewer.findViewById(R.id.d7).performClick();
        assertEquals("WhatsApp Not Found on this Phone :(", ShadowToast.getTextOfLatestToast());
    }

    @Test public void deleteAsksThenRemovesTheFileAndItsCell() throws Exception {
        String kept = status("a.png", 0), path = status("b.png", 60);
        ImageViewer viewer = open(1, 1);
        viewer.findViewById(R.id.b5).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sure to Delete this Image?", ((TextView) dialog.findViewById(android.R.id.message)).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.idle();
        assertTrue(new File(path).exists() && !viewer.isFinishing());

        viewer.findViewById(R.id.b5).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle();
        assertFalse(new File(path).exists());
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        GridView grid = Phone.tab(main, 1).getView().findViewById(R.id.bt);
        assertEquals(1, grid.getCount());
        assertEquals(kept, grid.getItemAtPosition(0));
    }

    @Test public void theDeleteFabPreferenceHidesDeleteWhenFalse() throws Exception {
        status("a.png", 0);
        assertNotEquals(View.GONE, open(1, 0).findViewById(R.id.b5).getVisibility());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("deleteFab", false).commit();
        assertEquals(View.GONE, open(1, 0).findViewById(R.id.b5).getVisibility());
    }

    @Test public void homeClosesTheViewer() throws Exception {
        status("a.png", 0);
        ImageViewer viewer = open(1, 0);
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }
}
