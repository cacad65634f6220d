package com.obvadex.b.main;

/**
 * Holds the callbacks the app hands in for its ads.
 */
public class ObvaDexAdNative {

    /**
     * What the app hears of its splash ad.
     */
    public interface SplashListener {
        void extendExtra(String extendExtra);

        void onADDismissed();

        void onClicked();

        void onPresent();
    }
}
