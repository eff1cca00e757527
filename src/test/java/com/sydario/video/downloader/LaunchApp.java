package com.sydario.video.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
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

/**
 * Starts the app as the phone would: mvn test -Dtest=LaunchApp [-Dstatuses=folder].
 * Copies that folder's files into WhatsApp's statuses folder, launches the launcher activity,
 * prints what each tab lists and writes target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test public void launch() throws Exception {
        String statuses = System.getProperty("statuses");
        if (statuses != null) {
            File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
            dir.mkdirs();
            for (File file : new File(statuses).listFiles()) {
                Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
            }
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends AppCompatActivity> main = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(AppCompatActivity.class);
        AppCompatActivity activity = Robolectric.buildActivity(main, launcher).setup().get();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.ew)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.ek);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            GridView grid = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.fa + ":" + i).getView().findViewById(R.id.bt);
            System.out.println("Tab " + tabs.getTabAt(i).getText() + ": " + grid.getCount() + " items");
        }
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
