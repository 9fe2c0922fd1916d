/*
 * Shows a purchase offer as soon as the screen is created and sends the user on from it. onCreate
 * first builds a BillingProcessor whose handler reports results back to this activity. It then
 * shows a ContinueDialog whose two buy buttons call purchase with different product ids and whose
 * close button leaves for ConfigModActivity. Purchases are refused with a toast until
 * onBillingInitialized has set readyToPurchase, a paid purchase leaves for MainActivity, and
 * onDestroy releases the processor.
 */
package com.Cylalia.OfBanGartegamen2023;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Cylalia.OfBanGartegamen2023.inp.Config;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;

public class PaymentActivity extends AppCompatActivity {
    private BillingProcessor bp;
    /**
     * Set only by the billing callback. Until then purchase shows a toast instead of buying, so an
     * early tap is dropped, not queued.
     */
    private boolean readyToPurchase = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", Config.MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String s, PurchaseInfo purchaseInfo) {
                Toast.makeText(PaymentActivity.this,"buy success",Toast.LENGTH_SHORT).show();
                nextActivity(MainActivity.class);
            }
            @Override
            public void onPurchaseHistoryRestored() {
            }
            @Override
            public void onBillingError(int i, Throwable throwable) {
                // Only a toast is shown and no screen is started, so the user stays on the offer
                // and can try again or close.
                Toast.makeText(PaymentActivity.this,"buy Error!!!",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onBillingInitialized() {
                readyToPurchase = true;
            }
        });
        ContinueDialog dialog = new ContinueDialog(this);
        dialog.setListener(new ContinueDialog.Listener() {
            @Override
            public void buyM() {
                // Both buy buttons share purchase, and only the product id differs between them.
                purchase("iap.modn.1");
            }
            @Override
            public void buyY() {
                purchase("iap.modn.2");
            }
            @Override
            public void close() {
                nextActivity(ConfigModActivity.class);
            }
        });
        dialog.show();
    }
    private void purchase(String productId) {
        // Guards against a tap that comes before the billing handler has reported that it is
        // ready.
        if (!readyToPurchase) {
            Toast.makeText(PaymentActivity.this, "Billing not initialized.",Toast.LENGTH_SHORT).show();
            return;
        }
        bp.purchase(PaymentActivity.this, productId);
    }
    private void nextActivity(Class<?> next) {
        // Finishing before starting takes the offer off the back stack, so pressing back from the
        // next screen does not reopen it.
        finish();
        startActivity(new Intent(PaymentActivity.this, next));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before onCreate assigned bp. Any exception
        // from release is ignored so that it cannot stop teardown.
        try {
            if (bp != null)
                bp.release();
        } catch (Exception e) {

        }
    }
}
