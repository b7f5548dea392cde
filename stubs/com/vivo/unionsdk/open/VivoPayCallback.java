package com.vivo.unionsdk.open;

// Stand-in for vivo's game SDK.
public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
