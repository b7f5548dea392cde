package com.tortetro.anysdklib.callback;

import com.tortetro.anysdklib.params.FailedOrCancelParam;
import com.tortetro.anysdklib.params.PaySuccessParam;

// Stand-in for the AnySDK framework.
public interface PayCallback {
    void onPaySuccess(PaySuccessParam param);

    void onPayCancel(FailedOrCancelParam param);

    void onPayFailed(FailedOrCancelParam param);
}
