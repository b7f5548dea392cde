/*
 * Single shared holder of the agreement callback and the optional ShowCtrl, because showAgreement
 * hands AgreementActivity only an Intent and these objects cannot travel in it. Values stay until
 * replaced, so tests reset showCtrl before each run.
 */
package com.tortetro.anysdk.agreement;

public class SnailAgreementContext {
    private static final SnailAgreementContext INSTANCE = new SnailAgreementContext();
    private SnailAgreementSDK.AgreementCallback callback;
    private SnailAgreementSDK.ShowCtrl showCtrl;

    public static SnailAgreementContext getInstance() {
        return INSTANCE;
    }

    public SnailAgreementSDK.AgreementCallback getCallback() {
        return callback;
    }

    public void setCallback(SnailAgreementSDK.AgreementCallback callback) {
        this.callback = callback;
    }

    public SnailAgreementSDK.ShowCtrl getShowCtrl() {
        return showCtrl;
    }

    public void setShowCtrl(SnailAgreementSDK.ShowCtrl showCtrl) {
        this.showCtrl = showCtrl;
    }
}
