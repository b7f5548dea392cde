package com.tortetro.anysdklib.params;

// Stand-in for the AnySDK framework.
public class LogoutParam {
}
