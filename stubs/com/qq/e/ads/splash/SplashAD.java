/*
 * Stand-in for the GDT ad SDK, which can't be had here: a plain splash ad. It shows a plain view,
 * counts down 5 s on the main looper and is dismissed then, or at once when the skip view is
 * clicked. No ad network is asked.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    public static final int NO_AD_CODE = 4001;
    private static final long COUNTDOWN = 5000;

    private final Activity activity;
    private final View skipView;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, View skipView, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(NO_AD_CODE, "no ad for appId '" + appId + "' posId '" + posId + "'"));
            return;
        }
        View adView = new View(activity);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setOnClickListener(v -> listener.onADClicked());
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (skipView != null) {
            skipView.setOnClickListener(v -> dismiss());
        }
        listener.onADLoaded(System.currentTimeMillis() + COUNTDOWN);
        listener.onADPresent();
        listener.onADExposure();
        tick(COUNTDOWN);
    }

    private void tick(long left) {
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        handler.postDelayed(() -> tick(left - 1000), 1000);
    }

    private void dismiss() {
        handler.removeCallbacksAndMessages(null);
        listener.onADDismissed();
    }
}
