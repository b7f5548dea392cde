package com.tortetro.anysdklib.sub;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tortetro.anysdklib.callback.*;
import com.tortetro.anysdklib.params.*;

// Stand-in for the AnySDK framework.
public abstract class AnySDKSubBase {
    public static Context appContext;
    protected Activity activity;

    public abstract void onCreate(Bundle bundle);

    protected abstract void onInit(InitParam param, InitCallback callback);

    protected abstract void onLogin(LoginParam param, LoginCallback callback);

    protected abstract void onLogout(LogoutParam param, LogoutCallback callback);

    protected abstract void onCreateOrder(CreateOrderParam param, CreateOrderCallback callback);

    protected abstract void onPay(PayParam param, PayCallback callback);

    protected abstract void onCreateRole(CreateRoleParam param);

    protected abstract void onRoleLevelUp(RoleLevelUpParam param);

    protected abstract void onExitGame(ExitGameParam param);

    protected abstract void onSubmitLoginInfo(SubmitLoginInfoParam param);

    public void init(Activity activity, InitParam param, InitCallback callback) {
        this.activity = activity;
        onInit(param, callback);
    }

    public void login(LoginParam param, LoginCallback callback) {
        onLogin(param, callback);
    }

    public void createOrder(CreateOrderParam param, CreateOrderCallback callback) {
        onCreateOrder(param, callback);
    }

    public void pay(PayParam param, PayCallback callback) {
        onPay(param, callback);
    }

    public void submitLoginInfo(SubmitLoginInfoParam param) {
        onSubmitLoginInfo(param);
    }

    public void exitGame(ExitGameParam param) {
        onExitGame(param);
    }
}
