package com.solrotor.mathsclass_9ncertsolutions;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

/**
 * Shows one PDF from the app assets, named by the launching intent's extras. The current page
 * number is kept in the title.
 */
@Obfuscate
public class FullScreenActivity extends Activity implements OnPageChangeListener, OnRenderListener {

    private PDFView pdfView;
    TextView btn_favo, btnbacklist,btn_moreapps;
    private AdView mAdView;
    private InterstitialAd mInterstitial;
    private int pageNumber = 0;
    /**
     * These two values are replaced in onCreate before anything reads them.
     */
    private String fileDisplayName = Deobfuscator.getString(135);
    private String filePath = Deobfuscator.getString(136);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreenactivity);

        // getExtras() returns null when the intent has no extras. This screen must be started with
        // them, or bundle.getString throws.
        Bundle bundle = getIntent().getExtras();
        filePath =  bundle.getString(Deobfuscator.getString(137));
        fileDisplayName = bundle.getString(Deobfuscator.getString(138));

        // This title lasts only until the first onPageChanged, which rewrites it with page
        // numbers.
        FullScreenActivity.this.setTitle(fileDisplayName);

        btnbacklist = findViewById(R.id.btn_backiconlist);

        pdfView = findViewById(R.id.pdfView);
        pdfView.useBestQuality(true);      // improve rendering a little bit on low-res screens
        // filePath is resolved against the app's assets folder. pageNumber is 0 here, so the
        // document opens at its first page.
        pdfView.fromAsset(filePath)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .onRender(this) // called after document is rendered for the first time
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(Deobfuscator.getString(139))
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .load();

        mAdView = new AdView(this, getString(R.string.facebook_banner_id),AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(mAdView);
        mAdView.loadAd();

        btnbacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is zero-based. The title shows page + 1, so the first of 12 pages reads as 1 and
        // 12.
        pageNumber = page;
        setTitle(String.format(Deobfuscator.getString(140), fileDisplayName, page + 1, pageCount));
    }

    @Override
    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
        // Runs once after the first render, so the page fills the screen width from the start.
        pdfView.fitToWidth();
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default back handling.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The banner and the last interstitial go with this screen.
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Works the same as the method in ExpandableListViewActivity: each call destroys the last
     * interstitial, builds a new one and shows it once loaded.
     */
    public void Facebook_Interstial() {

        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        mInterstitial = new InterstitialAd(FullScreenActivity.this, getString(R.string.FB_publisher_interstitial_id));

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

        mInterstitial.loadAd();
    }


}
