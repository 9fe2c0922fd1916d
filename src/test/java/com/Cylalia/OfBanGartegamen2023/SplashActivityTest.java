/*
 * Starts the app the way a launcher would and checks where the splash screen sends the user, and
 * that it does so only once. launch resolves the manifest's launch intent to its activity class.
 * It then checks that the logo is set and that the fade animation has ended. onlyScreenStarted
 * reads the first started screen and fails if a second one was also started.
 */
package com.Cylalia.OfBanGartegamen2023;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /** Starts the app from the manifest's launcher entry, as a home screen does. */
    private ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> entry = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(entry, intent).setup();
        assertNotNull(((ImageView) splash.get().findViewById(R.id.img_logo)).getDrawable());
        // The cast throws if the launcher entry is not a SplashActivity.
        assertTrue(((SplashActivity) splash.get()).animFade.hasEnded());
        return splash;
    }

    private String onlyScreenStarted(Activity splash) {
        ShadowActivity shadow = shadowOf(splash);
        Intent next = shadow.getNextStartedActivity();
        assertNull("a second screen was started", shadow.getNextStartedActivity());
        return next.getComponent().getClassName();
    }

    @Test
    public void unpaidUserIsRoutedOnceToTheOffer() throws Exception {
        // An empty, non-paying store makes the user unpaid.
        BillingProcessor.openTestStore(false);
        Activity splash = launch().get();
        // Four seconds of looper time is enough for the route to the offer.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(PaymentActivity.class.getName(), onlyScreenStarted(splash));
    }

    @Test
    public void ownerIsRoutedOnceToMainEvenAfterAPause() throws Exception {
        // Owning iap.modn.3 with payment off makes the user an owner without any purchase.
        BillingProcessor.openTestStore(false, "iap.modn.3");
        ActivityController<? extends Activity> splash = launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // A pause and resume at two seconds must hold the route back, so nothing is started by
        // five seconds and MainActivity is started by six.
        splash.pause().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), onlyScreenStarted(splash.get()));
    }
}
