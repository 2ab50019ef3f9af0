/** Stand-in for the ads SDK's loaded interstitial: shows a plain full-screen "Ad" dialog with a close button. */
package com.google.android.gms.internal.ads;

import adsclient.InterstitialAdClient;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import interstitial.AdLoader;

public class U9 extends AdLoader {
    public final String adUnitId;
    public final InterstitialAdClient c = new InterstitialAdClient();
    public Dialog dialog;

    public U9(String adUnitId) { this.adUnitId = adUnitId; }

    @Override
    public void show(Activity activity) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.DKGRAY);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        text.setTextSize(48);
        Button close = new Button(activity);
        close.setText("Close");
        box.addView(text);
        box.addView(close);
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(box);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> { if (c.callback != null) c.callback.onAdDismissedFullScreenContent(); });
        dialog.show();
        if (c.callback != null) c.callback.onAdShowedFullScreenContent();
    }
}
