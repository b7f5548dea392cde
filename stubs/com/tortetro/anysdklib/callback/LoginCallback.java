package com.tortetro.anysdklib.callback;

import com.tortetro.anysdklib.params.LoginSuccessParam;

// Stand-in for the AnySDK framework.
public interface LoginCallback {
    void onLoginSuccess(LoginSuccessParam param);
}
