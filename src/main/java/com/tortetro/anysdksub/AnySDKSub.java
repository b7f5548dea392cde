/*
 * Adapts AnySDKSubBase calls to the vivo union SDK for init, login, payment, role reporting and
 * exit, plus order creation through BillingService. onInit stores the app id read by getSignature,
 * and login success stores the user's uin as openId, which onPay sends as the ext uid, so both
 * normally run before onPay. onPay converts the price to cents, builds the signed pay info and
 * maps vivo result codes to success, cancel or failure callbacks. Successful payments are reported
 * back to vivo as complete by transaction number.
 */
package com.tortetro.anysdksub;

import android.os.Bundle;
import android.util.Log;

import com.createorder.BillingCallback;
import com.createorder.BillingCallbackResult;
import com.createorder.BillingService;
import com.tortetro.anysdklib.callback.CreateOrderCallback;
import com.tortetro.anysdklib.callback.InitCallback;
import com.tortetro.anysdklib.callback.LoginCallback;
import com.tortetro.anysdklib.callback.LogoutCallback;
import com.tortetro.anysdklib.callback.PayCallback;
import com.tortetro.anysdklib.params.CreateOrderCallbackParam;
import com.tortetro.anysdklib.params.CreateOrderParam;
import com.tortetro.anysdklib.params.CreateRoleParam;
import com.tortetro.anysdklib.params.ExitGameParam;
import com.tortetro.anysdklib.params.FailedOrCancelParam;
import com.tortetro.anysdklib.params.InitParam;
import com.tortetro.anysdklib.params.LoginParam;
import com.tortetro.anysdklib.params.LoginSuccessParam;
import com.tortetro.anysdklib.params.LogoutParam;
import com.tortetro.anysdklib.params.PayParam;
import com.tortetro.anysdklib.params.PaySuccessParam;
import com.tortetro.anysdklib.params.RoleLevelUpParam;
import com.tortetro.anysdklib.params.SubmitLoginInfoParam;
import com.tortetro.anysdklib.sub.AnySDKSubBase;
import com.tortetro.anysdklib.util.AnySDKUtil;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnySDKSub extends AnySDKSubBase {
    private static final String TAG = "AnySDKSub_VIVO";

    /**
     * Partner id passed unchanged to BillingService.createThirdOrder.
     */
    private final String PARTNERID = "649";
    /**
     * Filled by onInit and read by getSignature.
     */
    private String APP_ID = "";
    /**
     * Set to the uin on login success and sent as the ext uid in onPay.
     */
    private String openId = "";
    /**
     * Last login info passed to onSubmitLoginInfo.
     */
    private SubmitLoginInfoParam loginInfoParam = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onInit(InitParam initParam, InitCallback callback) {
        Log.i(TAG, "onInit");
        APP_ID = AnySDKUtil.getAPPId(String.class);
        VivoUnionSDK.onPrivacyAgreed(activity);
    }

    @Override
    protected void onLogin(LoginParam param, final LoginCallback callback) {
        Log.i(TAG, "onLogin");
        // The callback is registered before login starts so that the login result reaches it.
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String uin, String authToken) {
                // Joins the token, uin, a fixed "1" and a version marker with commas behind a
                // fixed prefix.
                String loginStr = "#vivo_gmid" + authToken + "," + uin + "," + "1" + ",v2.0";
                Log.i(TAG, "uin= " + uin + "|token=" + authToken + "|loginStr=" + loginStr);
                LoginSuccessParam loginRet = new LoginSuccessParam();
                loginRet.userId(uin)//*O:用戶的openID , 直接设置为第三方userId
                        .token(authToken)//*O:用戶的授权验证码
                        .loginString(loginStr);//*M:用Token 拼成的loginStr
                openId = uin;
                Log.i(TAG, "onLoginSuccess");
                callback.onLoginSuccess(loginRet);// 登录成功后的回调函数
            }

            @Override
            public void onVivoAccountLoginCancel() {
            }

            @Override
            public void onVivoAccountLogout(int code) {
            }
        });
        VivoUnionSDK.login(activity);
    }

    @Override
    protected void onLogout(LogoutParam param, LogoutCallback callback) {

    }

    @Override
    protected void onCreateOrder(CreateOrderParam param, final CreateOrderCallback callback) {
        Log.i(TAG, "onCreateOrder");
        String strServerID = param.serverId();
        String strAccountID = param.accountId();
        // In debug mode orders go to the billing sandbox.
        if (AnySDKUtil.isDebugMode()) {
            BillingService.setSandBox(true);
            Log.i(TAG, "onCreateOrder setSandBox true");
        }
        BillingCallback billingCallback = new BillingCallback();
        billingCallback.addAction("action.create.order", new BillingCallbackResult() {
            @Override
            public void onResult(int resultCode, String action,
                                 String[] resultArray) {
                Log.i(TAG, "onCreateOrder onResult");
                // Only this action is handled; result code 1 is success with the order number in
                // the first array element, and any other code is only logged, with the callback
                // not invoked.
                if ("action.create.order".equals(action)) {
                    if (resultCode == 1) {
                        String orderNo = resultArray[0];
                        Log.d(TAG, "onCreateOrder orderNO== " + orderNo);
                        CreateOrderCallbackParam callbackParam = new CreateOrderCallbackParam();
                        callbackParam.orderNumber(orderNo);
                        // Channel id is always sent empty.
                        callbackParam.channelId("");
                        callback.onCreateOrder(callbackParam);
                    } else {
                        Log.i(TAG, "CreateOrder Failed, code:" + resultCode);
                    }
                }
            }
        });
        Log.d(TAG, "onCreateOrder PARTNERID = " + PARTNERID + "|strServerID=" + strServerID + "|strAccountID" + strAccountID);
        BillingService.createThirdOrder(activity, strAccountID, PARTNERID, strServerID, null, billingCallback);
    }

    public String getSignature(PayParam param) {
        Log.i(TAG, "getSignature");
        // Converts to integer cents with rounding, because a plain cast truncates, e.g. 12.34 *
        // 100 = 1233.9999999999998 rounds to 1234 but casts to 1233.
        int price = (int) Math.round(param.price() * 100);
        // ******************************加签所需参数********************************
        Map<String, String> signParams = new HashMap<>();
        // These values mirror the fields onPay sets on VivoPayInfo, so the signature covers
        // exactly what is sent.
        signParams.put("appId", APP_ID);
        signParams.put("cpOrderNumber", param.orderNumber());
        signParams.put("productName", param.productName());
        signParams.put("productDesc", param.desc());
        signParams.put("orderAmount", String.valueOf(price));
        signParams.put("notifyUrl", param.backURL());

        // ******************************获取加签结果、生成签名*******************************
        return VivoSignUtils.getVivoSign(signParams, AnySDKUtil.getAPPKey(String.class));
    }

    @Override
    protected void onPay(PayParam param, final PayCallback callback) {
        Log.i(TAG, "onPay");
        // Read from the same getter onInit uses to fill APP_ID.
        String appId = AnySDKUtil.getAPPId(String.class);
        int price = (int) Math.round(param.price() * 100);
        // An empty description is replaced by the product name before the builder runs, so
        // getSignature signs the same description that is sent.
        if (param.desc().isEmpty()) {
            param.desc(param.productName());
        }
        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                .setAppId(appId) // vivo 开放平台上申请的应用 appid
                .setCpOrderNo(param.orderNumber()) // 游戏上报的订单信息
                .setProductName(param.productName()) // 游戏上报的商品名字
                .setProductDesc(param.desc()) // 游戏上报的商品描述
                .setOrderAmount(String.valueOf(price)) // 游戏上报的订单金额
                .setVivoSignature(getSignature(param)) // 游戏上报的参与加密信息
                .setExtUid(openId)// 游戏上报 openid
                .setNotifyUrl(param.backURL()) // 游戏上报的支付回调地址
                .build();
        VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                Log.i(TAG, "onPay PayResult code=" + code + ",orderResultInfo=" + orderResultInfo.toString());
                // Code 0 is success; the finally block reports the transaction number as complete
                // even if the success callback throws.
                if (code == 0) {
                    try {
                        Log.i(TAG, "onPaySuccess");
                        callback.onPaySuccess(new PaySuccessParam());
                    } finally {
                        List<String> transNos = new ArrayList<>();
                        // orderResultInfo 是 VivoPayCallback 中获取到的数据
                        transNos.add(orderResultInfo.getTransNo());
                        // 上报已经处理过的vivoTransNo 列表
                        VivoUnionSDK.reportOrderComplete(transNos);
                    }
                } else if (code == -1) {
                    // Code -1 means the user cancelled.
                    Log.i(TAG, "onPayCancel");
                    callback.onPayCancel(new FailedOrCancelParam().msg("pay cancel"));
                } else if (code == -100) {
                    // Code -100, an unknown result, is reported as a failure.
                    Log.i(TAG, "onPayUnknown");
                    callback.onPayFailed(new FailedOrCancelParam().msg("pay unknown"));
                } else {
                    // Every other code is reported as a plain failure.
                    Log.i(TAG, "onPayFailed");
                    callback.onPayFailed(new FailedOrCancelParam().msg("pay failed"));
                }
            }
        });
    }

    @Override
    protected void onCreateRole(CreateRoleParam param) {

    }

    @Override
    protected void onRoleLevelUp(RoleLevelUpParam param) {

    }

    @Override
    protected void onExitGame(ExitGameParam exitGameParam) {
        Log.i(TAG, "onExitGame");
        // Confirming exit finishes the activity; cancelling only logs.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                Log.i(TAG, "Exit cancel");
            }

            @Override
            public void onExitConfirm() {
                Log.i(TAG, "Exit Confirm");
                activity.finish();
            }
        });
    }

    @Override
    protected void onSubmitLoginInfo(SubmitLoginInfoParam loginInfo) {
        Log.i(TAG, "onSubmitLoginInfo");
        loginInfoParam = loginInfo;
        // Role info is built from the account id, role level, role name, server id and server
        // name, in that order.
        VivoRoleInfo roleInfo = new VivoRoleInfo(loginInfoParam.accountId(),loginInfoParam.roleLevel(),loginInfoParam.roleName(),loginInfoParam.serverId(),loginInfoParam.serverName());
        VivoUnionSDK.reportRoleInfo(roleInfo); // 提交角色信息到VUP后台
    }
}
