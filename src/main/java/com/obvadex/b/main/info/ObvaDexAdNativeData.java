package com.obvadex.b.main.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * One native ad as the app sees it: its content, and bindView to show it in the app's view.
 */
public interface ObvaDexAdNativeData {
    View bindView(Context context, ViewGroup viewGroup, FrameLayout frameLayout, List<View> views, NativeAdListener listener);

    String getTitle();

    String getIconUrl();

    void onADExposed(View view);

    void onADClicked(View view);

    String getDese();

    String getImgUrl();

    int getAdFrom();

    boolean isAPP();

    List<String> getImgList();

    void resume();
}
