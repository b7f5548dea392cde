package com.tortetro.anysdklib.params;

// Stand-in for the AnySDK framework.
public class LoginSuccessParam {
    private String userId;

    public LoginSuccessParam userId(String userId) {
        this.userId = userId;
        return this;
    }

    public String userId() {
        return userId;
    }

    private String token;

    public LoginSuccessParam token(String token) {
        this.token = token;
        return this;
    }

    public String token() {
        return token;
    }

    private String loginString;

    public LoginSuccessParam loginString(String loginString) {
        this.loginString = loginString;
        return this;
    }

    public String loginString() {
        return loginString;
    }
}
