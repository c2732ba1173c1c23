package com.solrotor.mathsclass_9ncertsolutions;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import io.michaelrocks.paranoid.Deobfuscator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {

    private static FullScreenActivity open(String path, String name) {
        Intent intent = new Intent().putExtra(Deobfuscator.getString(137), path).putExtra(Deobfuscator.getString(138), name);
        // setup() runs create, start and resume, so the PDF load and the banner have happened
        // before the test reads the title.
        return Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheChaptersPdfAndTitlesItsFirstPage() {
        FullScreenActivity viewer = open("24", "23");
        assertEquals(String.format(Deobfuscator.getString(140), "23", 1, 1), viewer.getTitle());
        assertEquals(View.VISIBLE, ((LinearLayout) viewer.findViewById(R.id.banner_container)).getChildAt(0).getVisibility());

        // Called directly: after the looper runs the load callback, exactly one show is logged.
        viewer.Facebook_Interstial();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        // Unlike the list screen, the back icon here finishes at once, with no dialog.
        viewer.findViewById(R.id.btn_backiconlist).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void eachChapterOpensItsOwnFile() {
        assertEquals(String.format(Deobfuscator.getString(140), "133", 1, 1), open("134", "133").getTitle());
        // no such asset: nothing is loaded, so the title stays the display name
        assertEquals("135", open("136", "135").getTitle());
        // The first PDFView log entry is the one for "136", because "134" loads without an error.
        assertEquals("cannot load 136", ShadowLog.getLogsForTag("PDFView").get(0).msg);
    }
}
