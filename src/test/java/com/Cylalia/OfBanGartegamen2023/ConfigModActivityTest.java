package com.Cylalia.OfBanGartegamen2023;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConfigModActivityTest {
    @Test
    public void configLoadsThenAsksToBuyAndOpensTheLinkForAnOwner() {
        BillingProcessor.openTestStore(false);
        ConfigModActivity config = Robolectric.buildActivity(ConfigModActivity.class).setup().get();
        Button button = config.findViewById(R.id.btn_config);

        button.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("Done !!!", ShadowToast.getTextOfLatestToast());
        assertEquals("Download Now", button.getText().toString());
        assertFalse(loading.isShowing());

        button.performClick();
        assertEquals("buy Error!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(config).getNextStartedActivity());

        BillingProcessor.openTestStore(false, "iap.modn.2");
        button.performClick();
        Intent link = shadowOf(config).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(config.link), link.getData());
    }
}
