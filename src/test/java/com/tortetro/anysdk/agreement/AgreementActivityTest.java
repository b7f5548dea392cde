/*
 * Tests the agreement flow the way a host starts it. start() builds a plain game activity, calls
 * showAgreement with a callback that records each agreeing context, and launches AgreementActivity
 * from the Intent the game recorded. The cases cover a first run with one countdown-locked dialog
 * per configured URL, a later run that calls back without a dialog, Exit, and a ShowCtrl that
 * decides instead. SnailAgreementContext is shared, so showCtrl is reset before each test, while
 * every start() replaces the callback.
 */
package com.tortetro.anysdk.agreement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    private final List<Context> agreed = new ArrayList<>();

    @Before
    public void resetShowCtrl() {
        // Without this, a ShowCtrl left in the shared context by an earlier test could hide every
        // dialog.
        SnailAgreementContext.getInstance().setShowCtrl(null);
    }

    private AgreementActivity start() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SnailAgreementSDK.showAgreement(game, new SnailAgreementSDK.AgreementCallback() {
            @Override
            public void onClickAgree(Context context) {
                agreed.add(context);
            }

            @Override
            public void onClickExit() {
            }
        });
        return Robolectric.buildActivity(AgreementActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    private static Button button(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on contained text, so "Agree" also finds
        // the button while it reads "Agree(n)"; get(0) throws if nothing matches.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.get(0);
    }

    /**
     * True when nothing was written to the preferences file named after the package.
     */
    private static boolean nothingSaved(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getAll().isEmpty();
    }

    @Test
    public void firstStartShowsEachAgreementWithCountdownThenCallsBack() {
        AgreementActivity activity = start();
        int waitSec = activity.getResources().getInteger(R.integer.snail_agreement_wait_sec);
        for (String url : activity.getResources().getStringArray(R.array.snail_agreement_urls)) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            ViewGroup page = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(url, shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
            // One idle runs the first countdown step. With waitSec 5, the disabled button then
            // reads "Agree(5)", and advancing 5 seconds enables it as plain "Agree".
            ShadowLooper.idleMainLooper();
            Button agree = button("Agree");
            assertFalse(agree.isEnabled());
            assertEquals("Agree(" + waitSec + ")", agree.getText().toString());
            ShadowLooper.idleMainLooper(waitSec, TimeUnit.SECONDS);
            assertTrue(agree.isEnabled());
            assertEquals("Agree", agree.getText().toString());
            // No callback fires until the last dialog is agreed; after the loop, it has fired
            // exactly once, with the AgreementActivity as its context.
            assertTrue(agreed.isEmpty());
            agree.performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of(activity), agreed);
    }

    @Test
    public void laterStartCallsBackWithoutDialog() {
        firstStartShowsEachAgreementWithCountdownThenCallsBack();
        Dialog last = ShadowDialog.getLatestDialog();
        AgreementActivity again = start();
        // The latest dialog is still the first run's last one, so no dialog showed, yet the new
        // activity reached onClickAgree.
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(again, agreed.get(1));
    }

    @Test
    public void exitFinishesWithoutCallbackOrSaving() {
        AgreementActivity activity = start();
        Button agree = button("Agree");
        button("Exit").performClick();
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Agree must stay disabled even after 10 seconds of queued work have run.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(agree.isEnabled());
        assertTrue(agreed.isEmpty());
        assertTrue(nothingSaved(activity));
    }

    @Test
    public void showCtrlDecidesAndFlagIsLeftAlone() {
        SnailAgreementContext.getInstance().setShowCtrl(() -> false);
        AgreementActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(List.of(activity), agreed);
        assertTrue(nothingSaved(activity));
    }
}
