/*
 * Drives MainActivity's button under Robolectric, advancing the main looper's clock to get past
 * its delays. The helper loadsThenOffersDownload checks the loading dialog step, and
 * ConfigModActivityTest reuses it. The first test then checks that a refused purchase starts
 * nothing and a paid one opens the link. The second checks that leaving and returning during
 * loading still finishes the loading.
 */
package com.Cylalia.OfBanGartegamen2023;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Clicks a screen's button: the loading dialog shows its picture, then "Done !!!" and "Download Now". */
    static void loadsThenOffersDownload(Button button) throws InterruptedException {
        button.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ImageView picture = loading.findViewById(R.id.img_loading);
        // Up to 100 rounds of 20 ms, about two seconds in all. The GIF is loaded on another
        // thread, so the test sleeps in real time and then drains the main looper so the result
        // can be set on the view.
        for (int i = 0; i < 100 && !(picture.getDrawable() instanceof GifDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(picture.getDrawable() instanceof GifDrawable);
        // Advances four seconds of main-looper time, after which the toast, the new button label
        // and the dismissed dialog must all be present.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("Done !!!", ShadowToast.getTextOfLatestToast());
        assertEquals("Download Now", button.getText().toString());
        assertFalse(loading.isShowing());
    }

    @Test
    public void buttonLoadsThenBuysAndOpensTheLinkAfterTheAd() throws Exception {
        BillingProcessor.openTestStore(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button button = main.findViewById(R.id.btn_hack_now);
        // The button starts invisible and must become visible within three seconds of looper time.
        assertEquals(View.INVISIBLE, button.getVisibility());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, button.getVisibility());

        loadsThenOffersDownload(button);

        button.performClick();
        assertEquals("buy Error!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // With payment now on, the same click buys, shows the success toast and opens the screen's
        // link.
        BillingProcessor.openTestStore(true);
        button.performClick();
        assertEquals("buy success", ShadowToast.getTextOfLatestToast());
        Intent link = shadowOf(main).getNextStartedActivity();
        assertNotNull(link);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(main.link), link.getData());
    }

    @Test
    public void loadingEndsWhenTheUserLeavesAndComesBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Button button = controller.get().findViewById(R.id.btn_hack_now);
        button.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Pausing and stopping during loading, then advancing time while stopped, checks that the
        // loading still ends once the screen is started and resumed.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        controller.start().resume();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("Download Now", button.getText().toString());
        assertFalse(loading.isShowing());
    }
}
