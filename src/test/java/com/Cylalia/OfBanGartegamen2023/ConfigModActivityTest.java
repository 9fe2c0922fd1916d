/*
 * Checks that ConfigModActivity's config button first runs the shared loading sequence. While the
 * store refuses payment, the button must not open the link; once the store already owns
 * iap.modn.2, it must open the screen's link.
 */
package com.Cylalia.OfBanGartegamen2023;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigModActivityTest {
    @Test
    public void configLoadsThenAsksToBuyAndOpensTheLinkForAnOwner() throws Exception {
        BillingProcessor.openTestStore(false);
        ConfigModActivity config = Robolectric.buildActivity(ConfigModActivity.class).setup().get();
        Button button = config.findViewById(R.id.btn_config);

        MainActivityTest.loadsThenOffersDownload(button);

        button.performClick();
        // The refused purchase shows the billing error toast and starts nothing.
        assertEquals("buy Error!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(config).getNextStartedActivity());

        // Payment stays off, so opening the link here can only come from already owning this
        // product, not from a new purchase.
        BillingProcessor.openTestStore(false, "iap.modn.2");
        button.performClick();
        Intent link = shadowOf(config).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(config.link), link.getData());
    }
}
