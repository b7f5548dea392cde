/*
 * Tests DialogPage through an anonymous subclass that only names a platform layout, hosted by
 * Host, which counts backward() calls. JUnit builds a new instance for each test, so the host, the
 * page and the count start fresh every time.
 */
package com.cyrorel.os;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogPageTest {

    public static class Host extends Activity implements IPageManager {
        int backwards;

        @Override
        public void backward() {
            backwards++;
        }
    }

    /**
     * Field initializers run before the instance initializer below, so host exists when the page
     * is attached to it.
     */
    private final Host host = Robolectric.buildActivity(Host.class).setup().get();
    private final DialogPage page = new DialogPage() {
        @Override
        public int createLayoutId() {
            return android.R.layout.simple_list_item_1;
        }
    };

    {
        page.setActivity(host);
    }

    @Test
    public void pageInflatesItsLayoutAndSizesToScreen() {
        View view = page.onCreateView();
        host.setContentView(view);
        // The layout's root is the TextView with id text1, so the lookup returns the inflated view
        // itself.
        assertSame(view, page.findViewById(android.R.id.text1));

        DisplayMetrics metrics = host.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = page.getLayoutParams();
        assertEquals(metrics.widthPixels, params.width);
        assertEquals(metrics.heightPixels, params.height);

        // The shared Configuration is changed in place. With an undefined orientation, the page is
        // expected to ask for WRAP_CONTENT in both directions instead of the screen size.
        host.getResources().getConfiguration().orientation = Configuration.ORIENTATION_UNDEFINED;
        params = page.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
    }

    @Test
    public void backGoesBackwardThroughHost() {
        page.onBackPressed();
        assertEquals(1, host.backwards);
    }
}
