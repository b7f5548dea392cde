package com.tortetro.anysdklib.params;

// Stand-in for the AnySDK framework.
public class SubmitLoginInfoParam {
    private String accountId;

    public SubmitLoginInfoParam accountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public String accountId() {
        return accountId;
    }

    private String roleLevel;

    public SubmitLoginInfoParam roleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public String roleLevel() {
        return roleLevel;
    }

    private String roleName;

    public SubmitLoginInfoParam roleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String roleName() {
        return roleName;
    }

    private String serverId;

    public SubmitLoginInfoParam serverId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String serverId() {
        return serverId;
    }

    private String serverName;

    public SubmitLoginInfoParam serverName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String serverName() {
        return serverName;
    }
}
