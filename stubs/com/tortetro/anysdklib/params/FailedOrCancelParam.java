package com.tortetro.anysdklib.params;

// Stand-in for the AnySDK framework.
public class FailedOrCancelParam {
    private String msg;

    public FailedOrCancelParam msg(String msg) {
        this.msg = msg;
        return this;
    }

    public String msg() {
        return msg;
    }
}
