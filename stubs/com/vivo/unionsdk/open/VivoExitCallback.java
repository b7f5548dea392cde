package com.vivo.unionsdk.open;

// Stand-in for vivo's game SDK.
public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
