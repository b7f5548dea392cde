/*
 * Runs the libraries end to end inside one Robolectric test and prints each stage as a numbered
 * "[example]" line. First a DialogPage is shown in GameActivity and closed with back. Next the
 * agreement flow starts, and each of its dialogs is clicked through once its countdown ends. Last,
 * AnySDKSub is initialised and used for login, order creation, payment, role report and exit, all
 * on the same game activity. The order matters because pay reads the order number that createOrder
 * produced.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cyrorel.os.DialogPage;
import com.cyrorel.os.IPageManager;
import com.tortetro.anysdk.agreement.AgreementActivity;
import com.tortetro.anysdk.agreement.R;
import com.tortetro.anysdk.agreement.SnailAgreementSDK;
import com.tortetro.anysdklib.callback.*;
import com.tortetro.anysdklib.params.*;
import com.tortetro.anysdksub.AnySDKSub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

// The start (mvn -q test -Dtest=Example): plays the host's part under Robolectric and prints what happens.
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Host activity that also serves as the IPageManager. DialogPageTest expects a page's
     * onBackPressed to reach backward(), which here swaps in an empty FrameLayout so the page
     * leaves the screen.
     */
    public static class GameActivity extends Activity implements IPageManager {
        @Override
        public void backward() {
            setContentView(new FrameLayout(this));
            say("page: backward() closed the page");
        }
    }

    private static void say(String line) {
        System.out.println("[example] " + line);
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        say("1. app started: " + RuntimeEnvironment.getApplication().getClass().getName());

        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Only the layout is supplied: simple_list_item_1 is a platform layout whose root is a
        // TextView with id text1, so step 2 prints TextView.
        DialogPage page = new DialogPage() {
            @Override
            public int createLayoutId() {
                return android.R.layout.simple_list_item_1;
            }
        };
        page.setActivity(game);
        game.setContentView(page.onCreateView(), page.getLayoutParams());
        say("2. page shows a " + page.findViewById(android.R.id.text1).getClass().getSimpleName() + " at "
                + page.getLayoutParams().width + "x" + page.getLayoutParams().height);
        page.onBackPressed();

        SnailAgreementSDK.showAgreement(game, new SnailAgreementSDK.AgreementCallback() {
            @Override
            public void onClickAgree(Context context) {
                say("3. agreement: onClickAgree(" + context.getClass().getSimpleName() + ")");
            }

            @Override
            public void onClickExit() {
                say("3. agreement: onClickExit()");
            }
        });
        // Under Robolectric, showAgreement only records the Intent on the game's shadow. Building
        // AgreementActivity from that Intent runs it through setup.
        Robolectric.buildActivity(AgreementActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        while (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            // Agree stays disabled until snail_agreement_wait_sec seconds pass, so the main looper
            // is advanced by that much before each click.
            ShadowLooper.idleMainLooper(game.getResources().getInteger(R.integer.snail_agreement_wait_sec), TimeUnit.SECONDS);
            ArrayList<View> found = new ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView()
                    .findViewsWithText(found, "Agree", View.FIND_VIEWS_WITH_TEXT);
            say("   the user waits out the countdown and presses " + ((Button) found.get(0)).getText());
            // Clicking dismisses this dialog and the next one, if any, becomes the latest; after
            // the last one, onClickAgree prints step 3.
            found.get(0).performClick();
        }

        AnySDKSub sub = new AnySDKSub();
        sub.init(game, new InitParam(), new InitCallback() {
        });
        sub.login(new LoginParam(), param -> say("4.2 login: " + param.loginString()));
        // A one-element array lets the lambda store the order number, since lambdas capture only
        // effectively final locals. It is set only if createOrder calls back before returning;
        // otherwise pay gets null.
        String[] orderNumber = new String[1];
        sub.createOrder(new CreateOrderParam().accountId("account1").serverId("server1"), param -> {
            orderNumber[0] = param.orderNumber();
            say("4.3 createOrder: " + param.orderNumber());
        });
        sub.pay(new PayParam().price(6).orderNumber(orderNumber[0]).productName("60 gems"), new PayCallback() {
            @Override
            public void onPaySuccess(PaySuccessParam param) {
                say("4.4 pay: success");
            }

            @Override
            public void onPayCancel(FailedOrCancelParam param) {
                say("4.4 pay: " + param.msg());
            }

            @Override
            public void onPayFailed(FailedOrCancelParam param) {
                say("4.4 pay: " + param.msg());
            }
        });
        sub.submitLoginInfo(new SubmitLoginInfoParam().accountId("account1").roleLevel("1").roleName("Hero")
                .serverId("server1").serverName("Server 1"));
        sub.exitGame(new ExitGameParam());
        // The positive button confirms the exit dialog, and idling the looper runs the work it
        // posts so isFinishing reports true.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        say("4.6 exitGame confirmed, game finishing: " + game.isFinishing());
    }
}
