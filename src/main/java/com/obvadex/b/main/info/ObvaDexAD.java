package com.obvadex.b.main.info;

import android.view.View;
import android.view.ViewGroup;

/**
 * The app's ad slot: its position id, an extra text for the app, and the views a splash uses.
 */
public class ObvaDexAD {
    private String positionid;
    private String extendExtra;
    private View skipView;
    private ViewGroup view;

    public String getPositionid() {
        return positionid;
    }

    public void setPositionid(String positionid) {
        this.positionid = positionid;
    }

    public String getExtendExtra() {
        return extendExtra;
    }

    public void setExtendExtra(String extendExtra) {
        this.extendExtra = extendExtra;
    }

    public View getSkipView() {
        return skipView;
    }

    public void setSkipView(View skipView) {
        this.skipView = skipView;
    }

    public ViewGroup getView() {
        return view;
    }

    public void setView(ViewGroup view) {
        this.view = view;
    }
}
