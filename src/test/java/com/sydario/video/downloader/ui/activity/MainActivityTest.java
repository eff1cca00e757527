package com.sydario.video.downloader.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import com.sydario.video.downloader.Phone;
import com.sydario.video.downloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test public void startsWithThreeTabs() {
        TabLayout tabs = Phone.start().findViewById(R.id.ek);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Videos", tabs.getTabAt(0).getText());
        assertEquals("Images", tabs.getTabAt(1).getText());
        assertEquals("Gifs", tabs.getTabAt(2).getText());
    }
}
