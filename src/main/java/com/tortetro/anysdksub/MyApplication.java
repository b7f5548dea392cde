/*
 * Publishes the application as AnySDKSubBase.appContext at startup and registers a missed-order
 * handler with VivoUnionHelper that only logs the orders it receives. checkOrder reports a list of
 * orders' vivo transaction numbers as completed, and sendProp reports a single one.
 */
package com.tortetro.anysdksub;

import android.app.Application;
import android.util.Log;

import com.tortetro.anysdklib.sub.AnySDKSubBase;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private static final String TAG = "AnySDKSub_VIVO";
    /**
     * Logs the orders it receives and does not report them as complete.
     */
    private MissOrderEventHandler mMissOrderEventHandler = new MissOrderEventHandler() {
        @Override
        public void process(List orderResultInfos) {
            Log.i(TAG, "registerOrderResultEventHandler: orderResultInfos = " + orderResultInfos);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the handler is registered, so later SDK code sees the application context.
        AnySDKSubBase.appContext = this;
        VivoUnionHelper.registerMissOrderEventHandler(this, mMissOrderEventHandler);
    }

    // 上报订单列表的 vivo 交易号为已完成
    public void checkOrder(List<OrderResultInfo> orders) {
        // Null or empty input returns without reporting anything.
        if(orders == null || orders.isEmpty()) {
            return;
        }

        List<String> transNos = new ArrayList<>();

        for(int i = 0; i < orders.size(); i++) {
            transNos.add(orders.get(i).getTransNo());
        }
        VivoUnionHelper.reportOrderComplete(transNos);
    }

    private void sendProp(OrderResultInfo orderResultInfo){
        // Reports a single order's transaction number with a true flag.
        VivoUnionHelper.reportOrderComplete(orderResultInfo.getTransNo(), true);
    }
}
