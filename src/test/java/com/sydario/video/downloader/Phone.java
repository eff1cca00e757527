/*
 * Test helpers that stand in for the device. They give the emulated paths of the statuses and save
 * folders, make status files of a chosen age, start MainActivity with its tabs loaded, find a
 * tab's fragment, tap grid cells and run the main looper. Tests create their files before calling
 * start, because the tabs read the folder as they start.
 */
package com.sydario.video.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.sydario.video.downloader.ui.activity.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** The phone's part in the tests: WhatsApp's statuses folder, the app's start and its main thread. */
public final class Phone {

    public static File statuses() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    public static File saved(String name) {
        // Matches the destination that FileUtils.save builds.
        return new File(Environment.getExternalStorageDirectory(), "StorySaver/" + name);
    }

    /** A status file, ageSeconds old; images are real PNG bytes whatever their extension. */
    public static String status(String name, int ageSeconds) throws IOException {
        File file = new File(statuses(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only names ending in ".gif" get the fixed GIF bytes. Every other file gets an 8×8
            // PNG, including ".mp4" files.
            if (name.endsWith(".gif")) {
                out.write(GIF);
            } else {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The 1000L keeps the arithmetic in long. An ageSeconds of 60 sets the time to one minute
        // before now, and this is how the tests order their files.
        file.setLastModified(System.currentTimeMillis() - ageSeconds * 1000L);
        return file.getAbsolutePath();
    }

    /** Starts the app's main screen and lets its tabs load; background work runs in line. */
    public static MainActivity start() {
        // Any work scheduled on RxJava's io scheduler then runs on the calling thread, and idle
        // delivers whatever it posts to the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    public static <T extends Fragment> T tab(AppCompatActivity activity, int position) {
        @SuppressWarnings("unchecked") T tab = (T) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fa + ":" + position);
        return tab;
    }

    /** Taps a cell of a tab's grid and returns the intent of the viewer that the tap starts. */
    public static Intent tap(MainActivity activity, int tab, int position) {
        GridView grid = tab(activity, tab).getView().findViewById(R.id.bt);
        // Passing null as the view still calls the grid's item-click listener with the position
        // and id.
        grid.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds, for work such as Glide's that runs on its own threads. */
    public static boolean until(Callable<Boolean> condition) throws Exception {
        // Tries at most 500 rounds of about 10 ms, so it gives up and returns false after roughly
        // five seconds.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** A 1×1 GIF. */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            0, 0, 0, (byte) 0xff, (byte) 0xff, (byte) 0xff, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};
}
