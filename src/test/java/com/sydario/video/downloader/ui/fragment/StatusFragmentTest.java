/*
 * Robolectric tests of the status tabs. Files of chosen ages are made in the statuses folder
 * before Phone.start, and then each tab's adapter, empty view and refresh are checked. select
 * checks grid cells, which opens the contextual action mode that runs save and delete. items reads
 * the adapter's paths in display order.
 */
package com.sydario.video.downloader.ui.fragment;

import static com.sydario.video.downloader.Phone.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ActionMode;
import android.view.View;

import com.sydario.video.downloader.Phone;
import com.sydario.video.downloader.R;
import com.sydario.video.downloader.ui.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StatusFragmentTest {

    @Test public void eachTabListsItsOwnKindNewestFirst() throws Exception {
        // Ages set the order: b.mp4 at age 0 must come before a.mp4 at age 60.
        String oldVideo = status("a.mp4", 60), newVideo = status("b.mp4", 0);
        // Ages 0, 30 and 60 give the order c, d, e. Each image extension lands in the images tab.
        String png = status("c.png", 0), jpg = status("d.jpg", 30), jpeg = status("e.jpeg", 60);
        String gif = status("f.gif", 0);
        // A .txt file matches no tab, so it must appear in none of the lists below.
        status("g.txt", 0);
        MainActivity activity = Phone.start();
        assertEquals(Arrays.asList(newVideo, oldVideo), items(Phone.<StatusFragment>tab(activity, 0)));
        assertEquals(Arrays.asList(png, jpg, jpeg), items(Phone.<StatusFragment>tab(activity, 1)));
        assertEquals(Arrays.asList(gif), items(Phone.<StatusFragment>tab(activity, 2)));
    }

    @Test public void aTabWithoutItsKindShowsTheEmptyView() throws Exception {
        status("a.png", 0);
        MainActivity activity = Phone.start();
        StatusFragment videos = Phone.tab(activity, 0), images = Phone.tab(activity, 1);
        // Only the videos tab is empty: its empty view shows and its refresh layout is hidden. The
        // images tab keeps its empty view gone.
        assertEquals(View.VISIBLE, videos.emptyView.getVisibility());
        assertEquals(View.GONE, videos.mSwipeRefreshLayout.getVisibility());
        assertEquals(View.GONE, images.emptyView.getVisibility());
    }

    @Test public void pullToRefreshListsFilesAddedSince() throws Exception {
        String old = status("a.png", 60);
        StatusFragment images = Phone.tab(Phone.start(), 1);
        String added = status("b.png", 0);
        // The refresh listener is private to the layout, so it is fetched by field name and called
        // as a pull would call it. Idling then lets the reload finish.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(images.mSwipeRefreshLayout, "mListener").onRefresh();
        Phone.idle();
        // The new file, at age 0, sorts ahead of the one that is 60 seconds old.
        assertEquals(Arrays.asList(added, old), items(images));
    }

    @Test public void deleteRemovesTheSelectedFilesAndCells() throws Exception {
        String a = status("a.png", 0), b = status("b.png", 60);
        StatusFragment images = Phone.tab(Phone.start(), 1);
        ActionMode mode = select(images, 0, 1);
        // The action mode's title counts the checked cells.
        assertEquals("2 Selected", mode.getTitle());
        mode.getMenu().performIdentifierAction(R.id.ay, 0);
        assertFalse(new File(a).exists() || new File(b).exists());
        assertEquals("Done! :)", ShadowToast.getTextOfLatestToast());
        // The adapter and the empty view both reflect the delete without a manual refresh.
        assertEquals(0, images.adapter.getCount());
        assertEquals(View.VISIBLE, images.emptyView.getVisibility());
    }

    @Test public void saveThenDeleteActOnlyOnTheirOwnSelection() throws Exception {
        String a = status("a.png", 0), b = status("b.png", 60);
        StatusFragment images = Phone.tab(Phone.start(), 1);
        // Position 1 is b.png, the older file. Saving copies only that file and leaves the
        // original in place.
        select(images, 1).getMenu().performIdentifierAction(R.id.dc, 0);
        assertTrue(Phone.saved("b.png").exists() && new File(b).exists());
        assertFalse(Phone.saved("a.png").exists());
        // A new action mode selects only position 0. The earlier selection must not carry over, so
        // b survives the delete.
        select(images, 0).getMenu().performIdentifierAction(R.id.ay, 0);
        assertFalse(new File(a).exists());
        assertTrue(new File(b).exists());
    }

    /** Checks the cells as a long press and taps do, and returns the grid's action mode. */
    private static ActionMode select(StatusFragment tab, int... positions) {
        for (int position : positions) {
            // In the grid's modal multiple-choice mode, the first check starts the action mode,
            // the same path a long press takes.
            tab.mGridView.setItemChecked(position, true);
        }
        // The grid keeps its action mode in a private field, read here by name.
        return ReflectionHelpers.getField(tab.mGridView, "mChoiceActionMode");
    }

    private static List<String> items(StatusFragment tab) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < tab.adapter.getCount(); i++) {
            items.add(tab.adapter.getItem(i));
        }
        return items;
    }
}
