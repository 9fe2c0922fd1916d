package com.Cylalia.OfBanGartegamen2023;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class ContinueDialog extends Dialog {
    Listener listener;
    public ContinueDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        mContext = context;
        initViewDialog(context);
    }
    public void setListener(Listener listener) {
        this.listener = listener;
    }
    public int convertDpToPixel(final Context context, int dp) {
        try {
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            dp = (dp * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dp;
    }
    private Drawable assetDrawable(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(path + name)) {
            return Drawable.createFromStream(in, null);
        }
    }
    private Context mContext;
    private LinearLayout ln_btn1,ln_btn2;
    private LinearLayout rootView, popupBuy;
    private TextView txtDes;
    private ImageView btnClose;
    private String path = "";
    private String des = "Unlock full MAP & item \nfull coins,Remove ADS";
    private void initViewDialog(Context context) {
        try {
            rootView = new LinearLayout(context);
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(lllp);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setGravity(Gravity.CENTER);

            popupBuy = new LinearLayout(context);
            lllp = new LinearLayout.LayoutParams(convertDpToPixel(context, 334), convertDpToPixel(context, 454));
            popupBuy.setLayoutParams(lllp);
            popupBuy.setOrientation(LinearLayout.VERTICAL);
            popupBuy.setBackground(assetDrawable(context, "popupwindow_buy_ad_bg.png"));
            rootView.addView(popupBuy);

            txtDes = new TextView(context);
            lllp = new LinearLayout.LayoutParams(convertDpToPixel(context, 297), convertDpToPixel(context, 90));
            lllp.setMargins(0, convertDpToPixel(context, 215), 0, 0);
            lllp.gravity = Gravity.CENTER_HORIZONTAL;
            txtDes.setLayoutParams(lllp);
            txtDes.setGravity(Gravity.CENTER);
            txtDes.setText(des);
            txtDes.setTextColor(Color.BLACK);
            txtDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            popupBuy.addView(txtDes);

            ln_btn1 = new LinearLayout(context);
            lllp = new LinearLayout.LayoutParams(convertDpToPixel(context, 246), convertDpToPixel(context, 60));
            lllp.gravity = Gravity.CENTER_HORIZONTAL;
            ln_btn1.setLayoutParams(lllp);
            ln_btn1.setOrientation(LinearLayout.VERTICAL);
            ln_btn1.setBackground(assetDrawable(context, "popupwindow_buy_ad_free_day_bg.png"));
            ln_btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (listener != null)
                        listener.buyM();
                }
            });
            popupBuy.addView(ln_btn1);

            TextView textView = new TextView(context);
            lllp = new LinearLayout.LayoutParams(convertDpToPixel(context, 146), convertDpToPixel(context, 28));
            lllp.gravity = Gravity.CENTER_HORIZONTAL;
            lllp.setMargins(0, convertDpToPixel(context, 5), 0, 0);
            textView.setLayoutParams(lllp);
            textView.setGravity(Gravity.CENTER);
            textView.setText("TRY UNLOCK PRO");
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ln_btn1.addView(textView);

            textView = new TextView(context);
            lllp = new LinearLayout.LayoutParams(convertDpToPixel(context, 53), convertDpToPixel(context, 14));
            lllp.gravity = Gravity.CENTER_HORIZONTAL;
            textView.setLayoutParams(lllp);
            textView.setGravity(Gravity.CENTER);
            textView.setText("unlock full features");
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            ln_btn1.addView(textView);

            ln_btn2 = new LinearLayout(context);
            lllp = new LinearLayout.LayoutParams(convertDpToPixel(context, 246), convertDpToPixel(context, 60));
            lllp.gravity = Gravity.CENTER_HORIZONTAL;
            ln_btn2.setLayoutParams(lllp);
            ln_btn2.setOrientation(LinearLayout.VERTICAL);
            ln_btn2.setBackground(assetDrawable(context, "popupwindow_buy_ad_month.png"));
            ln_btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (listener != null)
                        listener.buyY();
                }
            });
            popupBuy.addView(ln_btn2);

            textView = new TextView(context);
            lllp = new LinearLayout.LayoutParams(convertDpToPixel(context, 165), convertDpToPixel(context, 28));
            lllp.gravity = Gravity.CENTER_HORIZONTAL;
            lllp.setMargins(0, convertDpToPixel(context, 8), 0, 0);
            textView.setLayoutParams(lllp);
            textView.setGravity(Gravity.CENTER);
            textView.setText("PREMIUM UNLOCK");
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ln_btn2.addView(textView);

            btnClose = new ImageView(context);
            lllp = new LinearLayout.LayoutParams(convertDpToPixel(context, 30), convertDpToPixel(context, 30));
            lllp.setMargins(0, convertDpToPixel(context, 11), 0, 0);
            btnClose.setLayoutParams(lllp);
            btnClose.setBackground(assetDrawable(context, "award_close.png"));
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ContinueDialog.this.dismiss();
                    if (listener != null) {
                        listener.close();
                    }
                }
            });
            rootView.addView(btnClose);
            setContentView(rootView);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {

    }

    public interface Listener {
        void buyM();
        void buyY();
        void close();
    }
}
