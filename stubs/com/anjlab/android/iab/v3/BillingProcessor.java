// Stand-in for the in-app billing library's BillingProcessor (its 2.x API is not served here,
// and Google Play billing can't be had). It answers every purchase unpaid; only a test's own
// call to openTestStore may let purchases be paid or own products.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    /** The code onBillingError gets when a purchase is not paid. */
    private static final int PURCHASE_NOT_PAID = 1;

    private static final Set<String> owned = new HashSet<>();
    private static boolean paying = false;

    private IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (BillingProcessor.this.handler != null)
                    BillingProcessor.this.handler.onBillingInitialized();
            }
        });
    }

    /** For tests only: a fresh store owning these products, where purchases are paid or not. */
    public static void openTestStore(boolean paid, String... ownedProducts) {
        owned.clear();
        owned.addAll(Arrays.asList(ownedProducts));
        paying = paid;
    }

    public boolean isPurchased(String productId) {
        return owned.contains(productId);
    }

    public void purchase(Activity activity, String productId) {
        if (!paying) {
            handler.onBillingError(PURCHASE_NOT_PAID, null);
            return;
        }
        owned.add(productId);
        handler.onProductPurchased(productId, new PurchaseInfo(productId));
    }

    public void release() {
        handler = null;
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
