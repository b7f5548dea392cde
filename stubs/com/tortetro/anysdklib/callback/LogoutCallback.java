package com.tortetro.anysdklib.callback;

// Stand-in for the AnySDK framework.
public interface LogoutCallback {
}
