package com.obvadex.interfaces;

import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.bean.NewAdInfo;

import java.util.List;

/**
 * Hands the adapters' ads and failures back to the app.
 */
public interface DonewAdTransferInferface {
    void onError(String msg);

    void onScuccess(ObvaDexAdNativeData adNativeData);

    void onErrorSplash(List<NewAdInfo.DataBean> dataBeans, int position, int code, String msg, String reqId, String positionId);
}
