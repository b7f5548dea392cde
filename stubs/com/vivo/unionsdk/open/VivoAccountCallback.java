package com.vivo.unionsdk.open;

// Stand-in for vivo's game SDK.
public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String uin, String authToken);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int code);
}
