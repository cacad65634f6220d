/*
 * Stand-in for the GDT ad SDK, which can't be had here: one native ad, its content made from the
 * posId and its index. Bound, it is exposed once and the given views click it.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData {
    private final String posId;
    private final int index;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    public String getTitle() {
        return posId + " ad " + index;
    }

    public String getDesc() {
        return "About " + getTitle();
    }

    public String getImgUrl() {
        return "http://ad-static.example/" + posId + "/" + index + ".png";
    }

    public List<String> getImgList() {
        return Collections.singletonList(getImgUrl());
    }

    public boolean isAppAd() {
        return index % 2 == 1;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onADClicked());
            }
        }
        // Posted, since the app sets its listener after binding.
        new Handler(Looper.getMainLooper()).post(() -> listener.onADExposed());
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void resume() {
    }
}
