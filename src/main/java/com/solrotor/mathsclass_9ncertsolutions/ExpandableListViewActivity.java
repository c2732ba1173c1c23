package com.solrotor.mathsclass_9ncertsolutions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.solrotor.mathsclass_9ncertsolutions.adapter.ExpandableListAdapter;
import com.solrotor.mathsclass_9ncertsolutions.model.Chapter;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Obfuscate
public class ExpandableListViewActivity extends Activity {

    /**
     * Only btnbacklist is bound, in onCreate, where its clicks are routed to onBackPressed.
     */
    TextView btn_favo,btnbacklist, btn_moreapps;
    private AdView mAdView;
    /**
     * Built once in onCreate from the two collections below, after prepareListData has filled
     * them.
     */
    private ExpandableListAdapter listAdapter;
    private ExpandableListView expListView;
    /**
     * Group positions given by the list view are indices into this list, so its order decides
     * which group shows where and which chapters a tap resolves to.
     */
    private List<String> listDataHeader;
    /**
     * Holds the latest interstitial only; Facebook_Interstial destroys the previous one before
     * replacing it, and onDestroy releases whatever is left.
     */
    private InterstitialAd mInterstitial;
    /**
     * Keyed by header text, so every header must be distinct; an equal header would replace the
     * earlier group's chapters in this map.
     */
    private HashMap<String, List<Chapter>> listDataChild;

    /**
     * Each call destroys the interstitial held in mInterstitial, then builds and loads a new one.
     * The ad is shown as soon as it finishes loading. On error nothing happens, so a failed load
     * simply shows no ad.
     */
    public void Facebook_Interstial() {

        // Releases the earlier ad before the field loses its only reference to it.
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        mInterstitial = new InterstitialAd(ExpandableListViewActivity.this, getString(R.string.FB_publisher_interstitial_id));

        // Set the adListener
        mInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            // Showing here, rather than where the ad is requested, ties the display to the moment
            // loading completes.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad that has loaded
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Loading finishes later through the listener above; nothing is shown by this call itself.
        mInterstitial.loadAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expandablelistview);
        // Keeps the soft keyboard hidden when this screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // get the listview
        expListView = findViewById(R.id.expListView);
        btnbacklist = findViewById(R.id.btn_backiconlist);
        // preparing list data
        prepareListData();
        // prepareListData must have run first; before it, listDataHeader and listDataChild are
        // null and the adapter would get nothing to show.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        // setting list adapter
        expListView.setAdapter(listAdapter);

        // The banner is made in code and placed into banner_container, so the layout only has to
        // supply that empty container.
        mAdView = new AdView(this, getString(R.string.facebook_banner_id),AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(mAdView);
        mAdView.loadAd();

        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves expanding and collapsing the group to the list view's
                // default handling.
                return false;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // No action is taken on expand; the list view has already expanded the group.
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collasped listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            // No action is taken on collapse either.
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();

                // Example: groupPosition 2 and childPosition 1 give listDataHeader.get(2), which
                // maps to cat_03, whose item 1 is the Chapter built from strings 47 and 48. Key
                // 137 carries its file path here and key 138 its display name on the next line;
                // FullScreenActivity reads the same two keys from its extras.
                intent.setClass(getApplicationContext(), FullScreenActivity.class).putExtra(Deobfuscator.getString(137), (listDataChild.get(listDataHeader.get(groupPosition))).get(childPosition).getFilePath());
                intent.setClass(getApplicationContext(), FullScreenActivity.class).putExtra(Deobfuscator.getString(138), (listDataChild.get(listDataHeader.get(groupPosition))).get(childPosition).getFileDisplayName());
                // The reader screen is started before the interstitial is requested.
                startActivity(intent);

                // Every chapter tap requests a new interstitial, which replaces any earlier one
                // still held.
                Facebook_Interstial();

                // Returning false reports the child click as not consumed.
                return false;
            }
        });
		
		
		// The on-screen back button goes through the same confirmation dialog as the system back
		// key.
		btnbacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The banner and the last interstitial go with this screen.
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        // mAdView has no null check; it relies on onCreate having reached the line that creates
        // the banner.
        mAdView.destroy();
        super.onDestroy();
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // Both collections are created fresh, so a repeated call rebuilds the data instead of
        // appending to it.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<Chapter>>();

        // Adding Categorys data

        listDataHeader.add(Deobfuscator.getString(8));
        // Headers take positions 0 to 14 from string indices 8 to 22, and the put calls at the end
        // pair positions with chapter lists in this same order.
        listDataHeader.add(Deobfuscator.getString(9));
        listDataHeader.add(Deobfuscator.getString(10));
        listDataHeader.add(Deobfuscator.getString(11));
        listDataHeader.add(Deobfuscator.getString(12));
        listDataHeader.add(Deobfuscator.getString(13));
        listDataHeader.add(Deobfuscator.getString(14));
        listDataHeader.add(Deobfuscator.getString(15));
        listDataHeader.add(Deobfuscator.getString(16));
        listDataHeader.add(Deobfuscator.getString(17));
        listDataHeader.add(Deobfuscator.getString(18));
        listDataHeader.add(Deobfuscator.getString(19));
        listDataHeader.add(Deobfuscator.getString(20));
        listDataHeader.add(Deobfuscator.getString(21));
        listDataHeader.add(Deobfuscator.getString(22));

        // Adding child data
        List<Chapter> cat_01 = new ArrayList<Chapter>();
        // Each Chapter takes two consecutive string indices; the pairs run without gaps from 23 to
        // 134 across all fifteen lists, 56 chapters in total.
        cat_01.add(new Chapter(Deobfuscator.getString(23), Deobfuscator.getString(24)));
        cat_01.add(new Chapter(Deobfuscator.getString(25), Deobfuscator.getString(26)));
        cat_01.add(new Chapter(Deobfuscator.getString(27), Deobfuscator.getString(28)));
        cat_01.add(new Chapter(Deobfuscator.getString(29), Deobfuscator.getString(30)));
        cat_01.add(new Chapter(Deobfuscator.getString(31), Deobfuscator.getString(32)));
        cat_01.add(new Chapter(Deobfuscator.getString(33), Deobfuscator.getString(34)));

        List<Chapter> cat_02= new ArrayList<Chapter>();
        cat_02.add(new Chapter(Deobfuscator.getString(35), Deobfuscator.getString(36)));
        cat_02.add(new Chapter(Deobfuscator.getString(37), Deobfuscator.getString(38)));
        cat_02.add(new Chapter(Deobfuscator.getString(39), Deobfuscator.getString(40)));
        cat_02.add(new Chapter(Deobfuscator.getString(41), Deobfuscator.getString(42)));
        cat_02.add(new Chapter(Deobfuscator.getString(43), Deobfuscator.getString(44)));

        List<Chapter> cat_03 = new ArrayList<Chapter>();
        cat_03.add(new Chapter(Deobfuscator.getString(45), Deobfuscator.getString(46)));
        cat_03.add(new Chapter(Deobfuscator.getString(47), Deobfuscator.getString(48)));
        cat_03.add(new Chapter(Deobfuscator.getString(49), Deobfuscator.getString(50)));

        List<Chapter> cat_04= new ArrayList<Chapter>();
        cat_04.add(new Chapter(Deobfuscator.getString(51), Deobfuscator.getString(52)));
        cat_04.add(new Chapter(Deobfuscator.getString(53), Deobfuscator.getString(54)));
        cat_04.add(new Chapter(Deobfuscator.getString(55), Deobfuscator.getString(56)));
        cat_04.add(new Chapter(Deobfuscator.getString(57), Deobfuscator.getString(58)));

        List<Chapter> cat_05 = new ArrayList<Chapter>();
        cat_05.add(new Chapter(Deobfuscator.getString(59), Deobfuscator.getString(60)));
        cat_05.add(new Chapter(Deobfuscator.getString(61), Deobfuscator.getString(62)));

        List<Chapter> cat_06= new ArrayList<Chapter>();
        cat_06.add(new Chapter(Deobfuscator.getString(63), Deobfuscator.getString(64)));
        cat_06.add(new Chapter(Deobfuscator.getString(65), Deobfuscator.getString(66)));
        cat_06.add(new Chapter(Deobfuscator.getString(67), Deobfuscator.getString(68)));

        List<Chapter> cat_07 = new ArrayList<Chapter>();
        cat_07.add(new Chapter(Deobfuscator.getString(69), Deobfuscator.getString(70)));
        cat_07.add(new Chapter(Deobfuscator.getString(71), Deobfuscator.getString(72)));
        cat_07.add(new Chapter(Deobfuscator.getString(73), Deobfuscator.getString(74)));
        cat_07.add(new Chapter(Deobfuscator.getString(75), Deobfuscator.getString(76)));
        cat_07.add(new Chapter(Deobfuscator.getString(77), Deobfuscator.getString(78)));

        List<Chapter> cat_08= new ArrayList<Chapter>();
        cat_08.add(new Chapter(Deobfuscator.getString(79), Deobfuscator.getString(80)));
        cat_08.add(new Chapter(Deobfuscator.getString(81), Deobfuscator.getString(82)));

        List<Chapter> cat_09 = new ArrayList<Chapter>();
        cat_09.add(new Chapter(Deobfuscator.getString(83), Deobfuscator.getString(84)));
        cat_09.add(new Chapter(Deobfuscator.getString(85), Deobfuscator.getString(86)));

        List<Chapter> cat_10= new ArrayList<Chapter>();
        cat_10.add(new Chapter(Deobfuscator.getString(87), Deobfuscator.getString(88)));
        cat_10.add(new Chapter(Deobfuscator.getString(89), Deobfuscator.getString(90)));
        cat_10.add(new Chapter(Deobfuscator.getString(91), Deobfuscator.getString(92)));
        cat_10.add(new Chapter(Deobfuscator.getString(93), Deobfuscator.getString(94)));
        cat_10.add(new Chapter(Deobfuscator.getString(95), Deobfuscator.getString(96)));
        cat_10.add(new Chapter(Deobfuscator.getString(97), Deobfuscator.getString(98)));

        List<Chapter> cat_11 = new ArrayList<Chapter>();
        cat_11.add(new Chapter(Deobfuscator.getString(99), Deobfuscator.getString(100)));
        cat_11.add(new Chapter(Deobfuscator.getString(101), Deobfuscator.getString(102)));

        List<Chapter> cat_12 = new ArrayList<Chapter>();
        cat_12.add(new Chapter(Deobfuscator.getString(103), Deobfuscator.getString(104)));
        cat_12.add(new Chapter(Deobfuscator.getString(105), Deobfuscator.getString(106)));

        List<Chapter> cat_13 = new ArrayList<Chapter>();
        cat_13.add(new Chapter(Deobfuscator.getString(107), Deobfuscator.getString(108)));
        cat_13.add(new Chapter(Deobfuscator.getString(109), Deobfuscator.getString(110)));
        cat_13.add(new Chapter(Deobfuscator.getString(111), Deobfuscator.getString(112)));
        cat_13.add(new Chapter(Deobfuscator.getString(113), Deobfuscator.getString(114)));
        cat_13.add(new Chapter(Deobfuscator.getString(115), Deobfuscator.getString(116)));
        cat_13.add(new Chapter(Deobfuscator.getString(117), Deobfuscator.getString(118)));
        cat_13.add(new Chapter(Deobfuscator.getString(119), Deobfuscator.getString(120)));
        cat_13.add(new Chapter(Deobfuscator.getString(121), Deobfuscator.getString(122)));
        cat_13.add(new Chapter(Deobfuscator.getString(123), Deobfuscator.getString(124)));

        List<Chapter> cat_14 = new ArrayList<Chapter>();
        cat_14.add(new Chapter(Deobfuscator.getString(125), Deobfuscator.getString(126)));
        cat_14.add(new Chapter(Deobfuscator.getString(127), Deobfuscator.getString(128)));
        cat_14.add(new Chapter(Deobfuscator.getString(129), Deobfuscator.getString(130)));
        cat_14.add(new Chapter(Deobfuscator.getString(131), Deobfuscator.getString(132)));

        // The last group holds a single chapter.
        List<Chapter> cat_15 = new ArrayList<Chapter>();
        cat_15.add(new Chapter(Deobfuscator.getString(133), Deobfuscator.getString(134)));

        // Header i is mapped to cat_(i+1), giving child counts 6, 5, 3, 4, 2, 3, 5, 2, 2, 6, 2, 2,
        // 9, 4 and 1 for groups 0 to 14.
        listDataChild.put(listDataHeader.get(0), cat_01);
        listDataChild.put(listDataHeader.get(1), cat_02);
        listDataChild.put(listDataHeader.get(2), cat_03);
        listDataChild.put(listDataHeader.get(3), cat_04);
        listDataChild.put(listDataHeader.get(4), cat_05);
        listDataChild.put(listDataHeader.get(5), cat_06);
        listDataChild.put(listDataHeader.get(6), cat_07);
        listDataChild.put(listDataHeader.get(7), cat_08);
        listDataChild.put(listDataHeader.get(8), cat_09);
        listDataChild.put(listDataHeader.get(9), cat_10);
        listDataChild.put(listDataHeader.get(10), cat_11);
        listDataChild.put(listDataHeader.get(11), cat_12);
        listDataChild.put(listDataHeader.get(12), cat_13);
        listDataChild.put(listDataHeader.get(13), cat_14);
        listDataChild.put(listDataHeader.get(14), cat_15);
    }

    /**
     * Asks before leaving: exit, rate the app, or stay.
     */
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour; the activity ends only through the exit or rate
        // buttons.
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit, new FinishAppListener())
                .setNeutralButton(R.string.rate, new RateAppListener())
                .setNegativeButton(R.string.cancel, new DismissListener())
                .show();
    }

    /**
     * Moves the whole task to the background, closes the dialog, then finishes this activity.
     */
    class FinishAppListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            moveTaskToBack(true);
            dialog.dismiss();
            finish();
        }
    }

    /**
     * Opens the store page for this package, then closes the dialog and finishes the activity.
     */
    class RateAppListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                // The market scheme needs an app that handles it; when none exists,
                // ActivityNotFoundException switches to the web store page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                // no store app installed, fall back to the browser
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            // Runs after either launch succeeds, so rating also ends this screen.
            dialog.dismiss();
            finish();
        }
    }

    /**
     * Only closes the dialog; the activity keeps running.
     */
    class DismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
