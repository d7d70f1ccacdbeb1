/*
 * Checks MainActivity's tab host with the demo member logged in before each test. Radio buttons
 * switch both the tab index and the screen shown inside it. The chosen tab survives recreation. A
 * select_tab extra sent to the running instance picks a tab. Back must be pressed twice within two
 * seconds to exit.
 */
package com.jalsavel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.jalsavel.android.activity.home.HomeActivity;
import com.jalsavel.android.activity.manufactor.ManufactorActivity;
import com.jalsavel.android.activity.search.SearchActivity;
import com.jalsavel.android.activity.shopcar.UserCreadShopActivity;
import com.jalsavel.android.activity.usercenter.UserCenterActivity;

import org.junit.Before;
import org.junit.Test;

import host.AppHost;

public class MainActivityTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void openMain() {
        loginDemo();
        main = (MainActivity) host.start(MainActivity.class);
    }

    private TabHost tabs() {
        return (TabHost) host.current().findViewById(R.id.tab_host);
    }

    @Test
    public void theRadioButtonsSwitchTheFiveTabs() {
        int[] buttons = {R.id.radio_safety, R.id.radio_investment, R.id.radio_mine, R.id.radio_more, R.id.radio_five};
        Class<?>[] screens = {HomeActivity.class, SearchActivity.class, ManufactorActivity.class,
                UserCreadShopActivity.class, UserCenterActivity.class};
        // Clicking from the last button down to the first means the first click already moves away
        // from the default tab 0. The final check of tab 0 therefore proves a real switch, not the
        // starting state.
        for (int i = buttons.length - 1; i >= 0; i--) {
            click(main, buttons[i]);
            assertEquals(i, tabs().getCurrentTab());
            assertTrue(screens[i].isInstance(AppHost.innermost(main)));
        }
    }

    @Test
    public void theTabIsKeptAcrossRecreation() {
        click(main, R.id.radio_mine);
        // Index 2 is radio_mine's place in the button order, so the recreated activity must
        // restore that tab.
        Activity again = host.recreate();
        assertEquals(2, ((TabHost) again.findViewById(R.id.tab_host)).getCurrentTab());
    }

    @Test
    public void selectTabInANewIntentPicksTheTab() {
        host.start(new Intent(app, MainActivity.class).putExtra("select_tab", 4));
        // The intent goes to the existing instance rather than stacking a second MainActivity.
        assertEquals(main, host.current());
        assertEquals(4, tabs().getCurrentTab());
        assertEquals(R.id.radio_five, ((RadioGroup) main.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndOnceOrSlowerShowsTheToast() throws InterruptedException {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100); // exitApp counts wall-clock time
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A press more than two seconds after the first shows the toast again instead of exiting,
        // and it starts a new window. The next press, inside that window, finishes the activity.
        assertFalse(main.isFinishing());
        Activity tab = AppHost.innermost(main);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // Running the host lets the finish take effect, so the tab's inner activity is destroyed
        // along with MainActivity.
        host.run(300);
        assertTrue(tab.isDestroyed());
    }
}
