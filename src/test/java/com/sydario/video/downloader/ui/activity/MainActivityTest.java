/*
 * Robolectric tests of the main screen and the feedback screen. They cover the three tabs, the
 * drawer and the back button, the drawer and floating-button actions, the fallback for rate, the
 * how-to dialog, and sending feedback. Each test starts a fresh MainActivity through Phone.start,
 * and the feedback tests build FeedBackActivity from the intent that the main screen's button
 * fires. settle drives the drawer's slide by hand, and target turns each started intent into one
 * string to compare.
 */
package com.sydario.video.downloader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.sydario.video.downloader.Phone;
import com.sydario.video.downloader.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The web store address that rate must fall back to and that share must send as its text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.sydario.video.downloader";

    @Test public void startsWithThreeTabs() {
        TabLayout tabs = Phone.start().findViewById(R.id.ek);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Videos", tabs.getTabAt(0).getText());
        assertEquals("Images", tabs.getTabAt(1).getText());
        assertEquals("Gifs", tabs.getTabAt(2).getText());
    }

    @Test public void theToggleOpensTheDrawerAndBackClosesItThenLeaves() {
        MainActivity activity = Phone.start();
        DrawerLayout drawer = activity.findViewById(R.id.b7);
        // The toolbar's navigation button is private, so it is read by field name and clicked
        // directly.
        ReflectionHelpers.<View>getField(activity.findViewById(R.id.ew), "mNavButtonView").performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        settle(drawer);
        // After the first back, the drawer must be closed and the activity still running. Only the
        // second back finishes it.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START) || activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test public void drawerItemsAndFloatingButtonsRunFeedbackRateAndShareThenClose() {
        MainActivity activity = Phone.start();
        DrawerLayout drawer = activity.findViewById(R.id.b7);
        FloatingActionMenu fab = activity.findViewById(R.id.cf);
        Menu items = ((NavigationView) activity.findViewById(R.id.cn)).getMenu();
        // Row i pairs a drawer item with a floating button, and both must start targets[i]: the
        // feedback screen, then the market link, then a share chooser.
        int[][] controls = {{R.id.ck, R.id.bh}, {R.id.cl, R.id.bj}, {R.id.cm, R.id.bk}};
        // The chooser target is the title from string aq, the shared type text/plain and the store
        // address as text, joined with spaces as target builds it.
        String[] targets = {FeedBackActivity.class.getName(), "market://details?id=com.sydario.video.downloader",
                activity.getString(R.string.aq) + " text/plain " + STORE};
        for (int i = 0; i < 3; i++) {
            drawer.openDrawer(GravityCompat.START);
            settle(drawer);
            // The drawer is opened and settled before each item is run.
            items.performIdentifierAction(controls[i][0], 0);
            assertEquals(targets[i], target(shadowOf(activity).getNextStartedActivity()));
            fab.open(false);
            settle(drawer);
            activity.findViewById(controls[i][1]).performClick();
            assertEquals(targets[i], target(shadowOf(activity).getNextStartedActivity()));
            settle(drawer);
            // Each action must close the drawer or floating menu that opened it before the next
            // round starts.
            assertFalse(drawer.isDrawerOpen(GravityCompat.START) || fab.isOpened());
        }
    }

    @Test public void rateOpensTheStorePageWhereNothingHandlesMarketLinks() {
        MainActivity activity = Phone.start();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        // A browser is registered only for the web address, and checkActivities(true) makes
        // unresolved intents fail. The market link therefore can't start, and the click must fall
        // back to the store page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.bj).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test public void howToUseShowsItsDialogUntilOk() {
        MainActivity activity = Phone.start();
        shadowOf(activity).clickMenuItem(R.id.f5);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is read from appcompat's alertTitle view, because the dialog has no getter for
        // it.
        assertEquals("How To Use?", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle();
        assertFalse(dialog.isShowing());
    }

    /** What an intent that the screen starts leads to: a screen, a link, or a chooser's title, type and text. */
    private static String target(Intent intent) {
        // A component comes first and yields its class name. With no wrapped EXTRA_INTENT the
        // result is the data string. Otherwise it is the chooser's title, the wrapped intent's
        // type and its text.
        Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : shared == null ? intent.getDataString()
                : intent.getStringExtra(Intent.EXTRA_TITLE) + " " + shared.getType() + " " + shared.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Runs the drawer's slide as the frames that draw it would. */
    private static void settle(DrawerLayout drawer) {
        for (int frame = 0; frame < 30; frame++) {
            // Thirty frames of 20 ms give 600 ms of virtual time. computeScroll advances the
            // drawer's scroller each frame, since nothing draws during the test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    /** Opens the feedback screen from the main screen's Feedback button. */
    private static FeedBackActivity openFeedback() {
        MainActivity main = Phone.start();
        main.findViewById(R.id.bh).performClick();
        // The feedback screen is built from the exact intent the button started, so its extras
        // arrive as they would in the app.
        return Robolectric.buildActivity(FeedBackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test public void feedbackShowsItsTitleAndTheUpArrowCloses() {
        FeedBackActivity feedback = openFeedback();
        Toolbar toolbar = feedback.findViewById(R.id.ew);
        assertEquals(feedback.getString(R.string.ac), toolbar.getTitle());
        ReflectionHelpers.<View>getField(toolbar, "mNavButtonView").performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test public void anEmptyFeedbackOnlyShowsAHint() {
        FeedBackActivity feedback = openFeedback();
        // The send control is clicked with the text field left empty. After idling, the hint is
        // read from the design library's snackbar_text view.
        feedback.findViewById(R.id.bm).performClick();
        Phone.idle();
        TextView hint = feedback.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(feedback.getString(R.string.ad), hint.getText().toString());
        assertFalse(feedback.isFinishing());
    }

    @Test public void aFeedbackIsStoredThenTheScreenCloses() {
        FeedBackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.bl)).setText("Works well");
        // Here sending goes through the options menu, while the empty case clicks the view.
        shadowOf(feedback).clickMenuItem(R.id.bm);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Phone.idle();
        // A dialog is showing right after the click. Once the main looper idles it must be gone
        // and the screen finishing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(feedback.isFinishing());
        // The first log under this tag must match "feedbacks/<id> {content=Works well}", where \w+
        // accepts any id made of word characters.
        assertTrue(ShadowLog.getLogsForTag("Firestore").get(0).msg.matches("feedbacks/\\w+ \\{content=Works well\\}"));
    }
}
