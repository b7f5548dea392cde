/*
 * Tests AnySDKSub against VivoUnionSDK by reading what each call logs. Before each test a game
 * activity is built and init runs, so every case starts initialised. Callbacks append to results
 * in call order, and logs() joins the messages of one tag. The cases cover the missed-order
 * handler, privacy agreement and signing, the login string, order creation, payment answers, role
 * reporting, exit confirmation and checkOrder.
 */
package com.tortetro.anysdksub;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;

import com.tortetro.anysdklib.callback.*;
import com.tortetro.anysdklib.params.*;
import com.tortetro.anysdklib.sub.AnySDKSubBase;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnySDKSubTest {
    private Activity game;
    private final AnySDKSub sub = new AnySDKSub();
    private final List<String> results = new ArrayList<>();

    @Before
    public void init() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        sub.init(game, new InitParam(), new InitCallback() {
        });
    }

    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void appStartRegistersMissedOrderHandler() {
        assertSame(RuntimeEnvironment.getApplication(), AnySDKSubBase.appContext);
        // Calling payV2 directly, with 0 as the next result, leaves a paid transaction unreported.
        // After login, the AnySDKSub_VIVO log must list that transaction number.
        VivoUnionSDK.setNextPayResult(0);
        VivoUnionSDK.payV2(game, new VivoPayInfo.Builder().build(), (code, order) -> results.add(order.getTransNo()));
        sub.login(new LoginParam(), param -> {
        });
        assertTrue(logs("AnySDKSub_VIVO").contains("orderResultInfos = [OrderResultInfo{transNo=" + results.get(0)));
    }

    @Test
    public void initAgreesPrivacyAndSignsWithSettings() {
        assertTrue(logs("VivoUnionSDK").contains("onPrivacyAgreed"));
        PayParam param = new PayParam().price(19.99).orderNumber("order1").productName("Gems")
                .backURL("https://example.com/notify");
        // getSignature must give this fixed digest for these fields, so changing the fields or
        // their values breaks the test.
        assertEquals("5cd4d415fb3f1a46c3c386878d9291b5", sub.getSignature(param));
    }

    @Test
    public void loginGivesVivoLoginString() {
        sub.login(new LoginParam(), param -> results.add(param.userId() + " " + param.token() + " " + param.loginString()));
        String[] login = results.get(0).split(" ");
        // The expected form is "#vivo_gmid" + token + "," + userId + ",1,v2.0"; for userId u and
        // token t that is "#vivo_gmidt,u,1,v2.0". Splitting on spaces assumes neither value
        // contains a space.
        assertEquals("#vivo_gmid" + login[1] + "," + login[0] + ",1,v2.0", login[2]);
    }

    @Test
    public void createOrderGivesNumberAndIgnoresRefusal() {
        CreateOrderCallback callback = param -> {
            assertEquals("", param.channelId());
            results.add(param.orderNumber());
        };
        sub.createOrder(new CreateOrderParam().accountId("acc1").serverId("s1"), callback);
        // An empty accountId is refused and produces no callback, so only the first call adds a
        // result.
        sub.createOrder(new CreateOrderParam().accountId("").serverId("s1"), callback);
        assertEquals(1, results.size());
        assertTrue(results.get(0).contains("649"));
    }

    @Test
    public void payReportsEachVivoAnswer() {
        PayCallback callback = new PayCallback() {
            @Override
            public void onPaySuccess(PaySuccessParam param) {
                results.add("success");
            }

            @Override
            public void onPayCancel(FailedOrCancelParam param) {
                results.add("cancel:" + param.msg());
            }

            @Override
            public void onPayFailed(FailedOrCancelParam param) {
                results.add("failed:" + param.msg());
            }
        };
        // -1 sets no result, so the default answer is used, and it is expected to be cancel. 0
        // gives success, -100 "pay unknown" and 7 "pay failed".
        for (int code : new int[]{-1, 0, -100, 7}) {
            if (code != -1) {
                VivoUnionSDK.setNextPayResult(code);
            }
            sub.pay(new PayParam().price(19.99).orderNumber("o" + code).productName("Gems"), callback);
        }
        assertEquals(List.of("cancel:pay cancel", "success", "failed:pay unknown", "failed:pay failed"), results);
        String vivo = logs("VivoUnionSDK");
        // The price 19.99 must appear as orderAmount=1999, the price times 100.
        assertTrue(vivo.contains("cpOrderNo=o-1 productDesc=Gems orderAmount=1999"));
        // Across the four payments, exactly one reportOrderComplete for a transaction starting
        // with vivo may be logged.
        assertEquals(1, vivo.split("reportOrderComplete \\[vivo").length - 1);
    }

    @Test
    public void submitLoginInfoReportsRole() {
        sub.submitLoginInfo(new SubmitLoginInfoParam().accountId("acc1").roleLevel("12").roleName("Hero")
                .serverId("s1").serverName("Server 1"));
        assertTrue(logs("VivoUnionSDK").contains(
                "reportRoleInfo roleId=acc1 roleLevel=12 roleName=Hero serverId=s1 serverName=Server 1"));
    }

    @Test
    public void exitGameFinishesOnlyOnConfirm() {
        sub.exitGame(new ExitGameParam());
        // After the negative button and an idle looper, the game must still be running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(game.isFinishing());
        sub.exitGame(new ExitGameParam());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
    }

    @Test
    public void checkOrderReportsTransNumbers() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.checkOrder(List.of(new OrderResultInfo("t1"), new OrderResultInfo("t2")));
        app.checkOrder(List.of());
        app.checkOrder(null);
        // The regex strips everything up to the last newline, leaving only the last VivoUnionSDK
        // line, so the empty-list and null calls must log nothing after the t1, t2 report.
        assertEquals("reportOrderComplete [t1, t2]", logs("VivoUnionSDK").replaceAll("(?s).*\n", ""));
    }
}
