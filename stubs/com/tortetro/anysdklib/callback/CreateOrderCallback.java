package com.tortetro.anysdklib.callback;

import com.tortetro.anysdklib.params.CreateOrderCallbackParam;

// Stand-in for the AnySDK framework.
public interface CreateOrderCallback {
    void onCreateOrder(CreateOrderCallbackParam param);
}
