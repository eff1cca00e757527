/*
 * Runs the app inside Robolectric without a device. It can copy a folder of files into the
 * emulated statuses folder, then starts the launcher activity and lets the main thread work for a
 * while. It prints the toolbar title and each tab's item count, then draws the window into
 * target/launch.png. Native graphics mode makes drawing produce real pixels.
 */
package com.sydario.video.downloader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start, not a test: mvn test -Dtest=LaunchApp [-Dstatuses=folder]. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test public void launch() throws Exception {
        String statuses = System.getProperty("statuses");
        if (statuses != null) {
            Phone.statuses().mkdirs();
            // Files are copied flat under their own names, and Files.copy throws if a file of that
            // name already exists.
            for (File file : new File(statuses).listFiles()) {
                Files.copy(file.toPath(), new File(Phone.statuses(), file.getName()).toPath());
            }
        }
        Context app = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launcher intent instead of being named
        // here, so the launch follows whatever the manifest declares.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppCompatActivity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(AppCompatActivity.class), launcher).setup().get();
        // About one second of sleeping and idling lets background loads post their results to the
        // main thread before the counts are read.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            Phone.idle();
        }
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.ew)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.ek);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            GridView grid = Phone.tab(activity, i).getView().findViewById(R.id.bt);
            System.out.println("Tab " + tabs.getTabAt(i).getText() + ": " + grid.getCount() + " items");
        }
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out by setup, because createBitmap throws for a
        // width or height of zero.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
