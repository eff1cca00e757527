/*
 * Main screen: a tabbed ViewPager of video, image and GIF fragments, a navigation drawer and a
 * floating action menu. onCreate binds views, sets the toolbar, hooks an ActionBarDrawerToggle to
 * the drawer and installs a three-page pager adapter whose titles feed the TabLayout. Drawer items
 * and the floating menu buttons share the same three actions, rate, feedback and share, each of
 * which launches another activity and collapses the floating menu.
 */
package com.sydario.video.downloader.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydario.video.downloader.R;
import com.sydario.video.downloader.ui.fragment.GifFragment;
import com.sydario.video.downloader.ui.fragment.ImageFragment;
import com.sydario.video.downloader.ui.fragment.VideoFragment;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.fa) ViewPager mViewPager;
    @BindView(R.id.ek) TabLayout mTabLayout;
    @BindView(R.id.cf) FloatingActionMenu mMenu;

    private FirebaseAnalytics analytics;

    @Override protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.a2);
        analytics = FirebaseAnalytics.getInstance(this);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.ew);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.b7);
        // Registering the toggle as a drawer listener animates the toolbar icon as the drawer
        // moves, and syncState sets its starting state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.ah, R.string.ag);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.cn);
        navigationView.setNavigationItemSelectedListener(this);

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // FragmentPagerAdapter calls getItem only when a page has no fragment yet; any
            // position other than 0 or 1, here only 2, gives a GifFragment.
            @Override public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return  new VideoFragment();
                    case 1:
                        return new ImageFragment();
                }
                return new GifFragment();

            }

            // Must agree with getItem and getPageTitle: positions 0, 1 and 2 map to Videos, Images
            // and Gifs.
            @Override public int getCount() {
                return 3;
            }

            @Override public CharSequence getPageTitle(int position) {
                String title;
                switch (position) {
                    case 0:
                        title = "Videos";
                        break;
                    case 1:
                        title = "Images";
                        break;
                    default:
                        title = "Gifs";
                        break;
                }
                return title;
            }
        });

        // setupWithViewPager builds one tab per page from getPageTitle, so the tab labels come
        // from the adapter above.
        mTabLayout.setupWithViewPager(mViewPager);
        // With three pages, a limit of 2 keeps every page's fragment alive, so switching tabs does
        // not recreate them or rerun their loads.
        mViewPager.setOffscreenPageLimit(2);

    }

    /**
     * Back first closes an open drawer; only with the drawer closed does the activity handle back
     * normally.
     */
    @Override public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.b7);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.c, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.f5) {
            // The help dialog's content comes from layout ba, and the Ok button only dismisses it.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.ba, null);
            new AlertDialog.Builder(this).setView(dialogView).setTitle("How To Use?").setPositiveButton("Ok!", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            }).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends drawer items to the same handlers as the floating menu, then closes the drawer;
     * returning true shows the item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.ck:
                onFeedBackClick();
                break;
            case R.id.cl:
                onRateClick();
                break;
            case R.id.cm:
                onShareClick();
                break;
        }
        DrawerLayout drawer = findViewById(R.id.b7);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @OnClick void onRateClick() {
        // Try Google play
        final String appPackageName = getPackageName();
        try {
            // The market: URI opens the Play Store app; if no activity can handle it,
            // startActivity throws and the catch opens the web page for the same package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (Exception anfe) {
            //Browser
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        // Closes the floating action menu so it is not left expanded when the user comes back.
        mMenu.close(false);
    }

    @OnClick void onFeedBackClick() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
        mMenu.close(false);
    }

    @OnClick void onShareClick() {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        share.putExtra(Intent.EXTRA_TEXT, appLink);
        share.setType("text/plain");
        // createChooser lets the user pick the sharing app each time, with string aq as its title.
        startActivity(Intent.createChooser(share, getString(R.string.aq)));
        mMenu.close(false);
    }

}
