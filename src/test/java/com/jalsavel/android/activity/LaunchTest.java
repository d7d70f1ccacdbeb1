/*
 * Walks the WelcomeActivitys launch paths. A first run shows the guide, whose go button appears
 * only on the last page and leads to login. A later run without a stored login goes straight to
 * login. With a stored login, the splash shows the start ad with a countdown and then the home
 * tab. A failed ad request still reaches the home tab. The ad's goods open its detail screen, and
 * backing out of it continues to the home tab. Leaving the splash early opens nothing.
 */
package com.jalsavel.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.home.ProductDetailsActivity;

import org.junit.Test;

import mallserver.Fail;

public class LaunchTest extends AppTestBase {

    private void notFirstRun() {
        // commit writes at once, so the splash sees firstapp as false when it starts.
        app.getSharedPreferences("hailinongFirst", Context.MODE_PRIVATE).edit().putBoolean("firstapp", false).commit();
    }

    /** A later run with a stored login, until the splash shows the start ad. */
    private WelcomeActivitys startAdShown() {
        notFirstRun();
        loginDemo();
        WelcomeActivitys splash = (WelcomeActivitys) host.start(WelcomeActivitys.class);
        // The ad layout only becomes visible after the server answers, so the test waits up to six
        // seconds.
        assertTrue(host.waitFor(() -> splash.findViewById(R.id.add_lay).getVisibility() == View.VISIBLE, 6000));
        return splash;
    }

    @Test
    public void firstRunShowsTheGuideThenTheLoginScreen() {
        host.start(WelcomeActivitys.class);
        AndyViewPagerActivity guide = awaitScreen(AndyViewPagerActivity.class);
        assertNotNull(guide);
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        View go = guide.findViewById(R.id.btn_guide_go);
        assertEquals(View.GONE, go.getVisibility());
        // The go button should appear only on the last page, whose index is the page count minus
        // one.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        host.run(100);
        assertEquals(View.VISIBLE, go.getVisibility());
        host.click(go);
        assertNotNull(awaitScreen(LogActivity.class));
    }

    @Test
    public void aLaterRunWithoutALoginGoesStraightToTheLoginScreen() {
        notFirstRun();
        host.start(WelcomeActivitys.class);
        assertNotNull(awaitScreen(LogActivity.class));
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNoScreen() {
        notFirstRun();
        Activity splash = host.start(WelcomeActivitys.class);
        host.run(1000);
        back();
        // Running well past the delay after going back, and finding no started activity, shows the
        // splash dropped its pending navigation.
        host.run(4000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aFailedStartAdAnswerGoesOnToTheHomeTab() {
        // Every start-ad request fails on the server, so the splash must move on without an ad.
        server.route("theme/homestart", r -> {
            throw new Fail("no ad");
        });
        notFirstRun();
        loginDemo();
        host.start(WelcomeActivitys.class);
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 6000));
    }

    @Test
    public void aStoredLoginShowsTheStartAdCountingDownThenTheHomeTab() {
        WelcomeActivitys splash = startAdShown();
        TextView count = splash.findViewById(R.id.logo_time);
        host.run(1000);
        String first = text(count);
        host.run(1000);
        // One second of running lowers the label by one; for example "3" becomes "2".
        assertEquals(Integer.parseInt(first) - 1, Integer.parseInt(text(count)));
        MainActivity main = awaitScreen(MainActivity.class);
        assertNotNull(main);
        assertEquals(0, ((android.widget.TabHost) main.findViewById(R.id.tab_host)).getCurrentTab());
    }

    @Test
    public void theStartAdOpensItsGoodsAndClosingThemShowsTheHomeTab() {
        WelcomeActivitys splash = startAdShown();
        click(splash, R.id.qidong_img);
        ProductDetailsActivity details = awaitScreen(ProductDetailsActivity.class);
        // The ad passes its goods id, here "1", as the "id" extra.
        assertEquals("1", details.getIntent().getStringExtra("id"));
        String count = text(splash.findViewById(R.id.logo_time));
        host.run(2000);
        // The countdown is paused while the details screen is in front: the text is unchanged
        // after two seconds.
        assertEquals(count, text(splash.findViewById(R.id.logo_time)));
        // Backing out of the details lets the splash carry on to the main screen on tab 0.
        details.onBackPressed();
        MainActivity main = awaitScreen(MainActivity.class);
        assertNotNull(main);
        assertEquals(0, ((android.widget.TabHost) main.findViewById(R.id.tab_host)).getCurrentTab());
    }
}
