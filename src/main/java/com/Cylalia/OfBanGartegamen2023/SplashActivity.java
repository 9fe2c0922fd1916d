package com.Cylalia.OfBanGartegamen2023;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.Cylalia.OfBanGartegamen2023.ads.UnityHelp;
import com.Cylalia.OfBanGartegamen2023.inp.Config;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;

public class SplashActivity extends AppCompatActivity {
    Handler handler;
    Animation animFade;
    ImageView img_logo;
    private BillingProcessor bp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", Config.MERCHANT_ID, new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(String s, PurchaseInfo purchaseInfo) {
                    
                }
                @Override
                public void onPurchaseHistoryRestored() {
                }
                @Override
                public void onBillingError(int i, Throwable throwable) {
                   
                }
                @Override
                public void onBillingInitialized() {
                    
                }
            }); UnityHelp.getInstance().init(SplashActivity.this);
            setContentView(R.layout.activity_splash);
            handler = new Handler();
            img_logo = findViewById(R.id.img_logo);
            animFade = AnimationUtils.loadAnimation(this, R.anim.fade);
            img_logo.startAnimation(animFade);
        } catch (Exception ignored) {

        }
    }

    private void nextActivity() {
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(bp.isPurchased("iap.modn.1") || bp.isPurchased("iap.modn.2") || bp.isPurchased("iap.modn.3")){
                        finish();
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                    }else{
                        finish();
                        Intent intent = new Intent(SplashActivity.this, PaymentActivity.class);
                        startActivity(intent);
                    }
                }
            }, 4000L);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (handler == null)
                handler = new Handler();
            nextActivity();
        } catch (Exception e) {
        }
    }
}
