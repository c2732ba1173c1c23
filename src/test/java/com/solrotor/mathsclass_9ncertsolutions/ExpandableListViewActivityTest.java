/*
 * Drives the chapter list screen under Robolectric. setUp builds the activity through its
 * lifecycle and drains the main looper, so work posted during start-up has run before each test.
 * The tests check the adapter's headers and child counts and the banner. They check that group
 * rows expand and collapse, and that tapping a chapter starts the viewer with its path and name
 * extras and then shows an interstitial. They also check the exit dialog's three buttons.
 */
package com.solrotor.mathsclass_9ncertsolutions;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import io.michaelrocks.paranoid.Deobfuscator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpandableListViewActivityTest {

    private ExpandableListViewActivity list;
    private ExpandableListView expListView;

    @Before
    public void setUp() {
        list = Robolectric.setupActivity(ExpandableListViewActivity.class);
        expListView = list.findViewById(R.id.expListView);
        // Without idling, tasks posted to the main looper during creation, such as an ad load
        // callback, would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsFifteenGroupsWithTheirChaptersAndABanner() {
        // Child counts per group in order: group 0 is headed "8" (8 + 0) with 6 chapters, and the
        // last, group 14, is headed "22" with 1.
        int[] counts = {6, 5, 3, 4, 2, 3, 5, 2, 2, 6, 2, 2, 9, 4, 1};
        assertEquals(counts.length, expListView.getExpandableListAdapter().getGroupCount());
        for (int group = 0; group < counts.length; group++) {
            assertEquals(String.valueOf(8 + group), expListView.getExpandableListAdapter().getGroup(group));
            assertEquals(counts[group], expListView.getExpandableListAdapter().getChildrenCount(group));
        }
        View banner = ((LinearLayout) list.findViewById(R.id.banner_container)).getChildAt(0);
        assertTrue(banner instanceof AdView && banner.getVisibility() == View.VISIBLE);

        // Positions are flat rows of the list: with every group collapsed, row 1 is group 1's
        // header, so the first click expands group 1 and the second collapses it again.
        shadowOf(expListView).performItemClick(1);
        assertTrue(expListView.isGroupExpanded(1));
        shadowOf(expListView).performItemClick(1);
        assertFalse(expListView.isGroupExpanded(1));
    }

    @Test
    public void chapterTapOpensTheViewerWithItsPathAndNameAndShowsAnInterstitial() {
        // Once group 1 is expanded, row 0 is group 0, row 1 is group 1 and rows 2 to 6 are its
        // five chapters, so row 3 is group 1's second chapter (child 1).
        expListView.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(expListView).performItemClick(3);

        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("38", started.getStringExtra(Deobfuscator.getString(137)));
        assertEquals("37", started.getStringExtra(Deobfuscator.getString(138)));
        // Lets the interstitial's posted load callback run; the show then logs "shown: " plus the
        // placement under tag InterstitialAd, which the next line checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains(list.getString(R.string.FB_publisher_interstitial_id)));
    }

    @Test
    public void backAsksToExitAndExitFinishes() {
        list.findViewById(R.id.btn_backiconlist).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(list.isFinishing());
    }

    @Test
    public void cancelKeepsTheList() {
        // onBackPressed opens the same dialog as the back icon; the negative button only dismisses
        // it.
        list.onBackPressed();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(list.isFinishing());
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        // With checkActivities on, starting an intent that no activity resolves throws instead of
        // being recorded. At first only the web intent resolves, so the store link falls back to
        // the web page; once the market intent resolves too, the market one is started.
        shadowOf(list.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + list.getPackageName()));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + list.getPackageName()));
        shadowOf(list.getPackageManager()).addResolveInfoForIntent(web, browser());

        list.onBackPressed();
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(web.getData(), shadowOf(list).getNextStartedActivity().getData());
        assertTrue(list.isFinishing());

        shadowOf(list.getPackageManager()).addResolveInfoForIntent(market, browser());
        list.onBackPressed();
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(market.getData(), shadowOf(list).getNextStartedActivity().getData());
    }

    /**
     * Idles after the click so the work the dialog posts, such as its dismissal, has run before
     * the caller asserts.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes a resolvable target for addResolveInfoForIntent; the package and class names only need
     * to be present.
     */
    private static ResolveInfo browser() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "browser.Open";
        return info;
    }
}
