/*
 * Opens PaymentActivity with a store that refuses payment and inspects the offer dialog it shows
 * when created. Controls are found by their visible text through a recursive view search, and each
 * label's parent is taken as the clickable control. The tests therefore follow the dialog's text
 * rather than its ids. They cover the description, refused and paid purchases, and closing.
 */
package com.Cylalia.OfBanGartegamen2023;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    private PaymentActivity offer;
    private Dialog dialog;

    @Before
    public void openOffer() {
        BillingProcessor.openTestStore(false);
        offer = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search that returns the first match in pre-order, or null when nothing matches.
     */
    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Clicks go to the label's parent. If the text is missing, label is null and this throws
     * NullPointerException.
     */
    private View control(String word) {
        View label = find(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && word.contentEquals(((TextView) v).getText()));
        return (View) label.getParent();
    }

    /**
     * Reads and consumes the first started activity, and throws if none was started.
     */
    private String screenStarted() {
        return shadowOf(offer).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void offerShowsTheDescription() {
        assertTrue(dialog instanceof ContinueDialog);
        assertTrue(dialog.isShowing());
        assertNotNull(control("Unlock full MAP & item \nfull coins,Remove ADS"));
    }

    @Test
    public void unpaidPurchasesAreRefusedAndStartNothing() {
        control("TRY UNLOCK PRO").performClick();
        assertEquals("buy Error!!!", ShadowToast.getTextOfLatestToast());
        // Clears toasts so that the second assertion can only pass on a toast from the second
        // click.
        ShadowToast.reset();
        control("PREMIUM UNLOCK").performClick();
        assertEquals("buy Error!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offer).getNextStartedActivity());
    }

    @Test
    public void paidPurchaseGoesToMain() {
        BillingProcessor.openTestStore(true);
        control("PREMIUM UNLOCK").performClick();
        assertEquals("buy success", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), screenStarted());
    }

    @Test
    public void closeGoesToConfig() {
        // The close control is taken to be the first ImageView in the dialog's view tree.
        find(dialog.getWindow().getDecorView(), v -> v instanceof ImageView).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ConfigModActivity.class.getName(), screenStarted());
    }
}
