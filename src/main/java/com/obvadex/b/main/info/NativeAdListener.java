package com.obvadex.b.main.info;

/**
 * What the app hears of a bound native ad.
 */
public interface NativeAdListener {
    void onADExposed();

    void onADClicked();
}
