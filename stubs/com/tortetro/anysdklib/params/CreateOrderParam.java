package com.tortetro.anysdklib.params;

// Stand-in for the AnySDK framework.
public class CreateOrderParam {
    private String accountId;

    public CreateOrderParam accountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public String accountId() {
        return accountId;
    }

    private String serverId;

    public CreateOrderParam serverId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String serverId() {
        return serverId;
    }
}
