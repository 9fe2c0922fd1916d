package com.Cylalia.OfBanGartegamen2023;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Cylalia.OfBanGartegamen2023.inp.Config;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.bumptech.glide.Glide;

public class ConfigModActivity extends AppCompatActivity {
    Button btn_config;
    Handler handler;
    private BillingProcessor bp;
    String link="https://files.gamedva.app/APK/P/poppy-playtime-chapter-2-mod-1.1-GameDVA.com.apk";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_mod);
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", Config.MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String s, PurchaseInfo purchaseInfo) {
                Toast.makeText(ConfigModActivity.this,"buy success",Toast.LENGTH_SHORT).show();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(i);
            }
            @Override
            public void onPurchaseHistoryRestored() {
            }
            @Override
            public void onBillingError(int i, Throwable throwable) {
                Toast.makeText(ConfigModActivity.this,"buy Error!!!",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onBillingInitialized() {
                readyToPurchase = true;
            }
        });
        handler = new Handler();
        btn_config=findViewById(R.id.btn_config);
        btn_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_config.getText().equals("Download Now")) {
                    if(bp.isPurchased("iap.modn.1") || bp.isPurchased("iap.modn.2") || bp.isPurchased("iap.modn.3")){
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(i);
                    }else{
                        if (!readyToPurchase) {
                            Toast.makeText(ConfigModActivity.this, "Billing not initialized.",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        bp.purchase(ConfigModActivity.this, "iap.modn.1");
                    }
                } else {
                    showDialogLoading(ConfigModActivity.this,handler,btn_config);
                }
            }
        });

    }
    private boolean readyToPurchase = false;

    public static void showDialogLoading(final Context context,Handler han,Button btn){
        try {
            final Dialog dialog_loading = new Dialog(context);
            dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog_loading.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN //hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            dialog_loading.setCancelable(false);
            dialog_loading.setContentView(R.layout.dialog_loading);
            ImageView img = dialog_loading.findViewById(R.id.img_loading);
            Glide.with(context)
                    .load(R.raw.loading)
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(img);
            dialog_loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog_loading.show();
            han.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context,"Done !!!",Toast.LENGTH_SHORT).show();
                    btn.setText("Download Now");
                    dialog_loading.dismiss();
                }
            }, 4000L);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            if (bp != null)
                bp.release();
        } catch (Exception e) {

        }
    }
}
