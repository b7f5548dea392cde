package com.vivo.unionsdk.open;

// Stand-in for vivo's game SDK.
public class VivoRoleInfo {
    final String roleId;
    final String roleLevel;
    final String roleName;
    final String serverId;
    final String serverName;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serverId, String serverName) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
    }
}
