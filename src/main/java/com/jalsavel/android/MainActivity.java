/*
 * Hosts a five-tab bottom navigation in which each tab runs its own child activity inside a
 * TabHost backed by a LocalActivityManager. onCreate styles the status bar, creates the manager,
 * looks up the views and then builds the tabs. The lifecycle callbacks forward to the manager, so
 * the child activities resume, pause, stop and are destroyed together with this one. Radio-button
 * clicks switch tabs by tag, a new intent switches by index and re-checks the matching button, and
 * the back key must be pressed twice within two seconds to leave.
 */
package com.jalsavel.android;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.jalsavel.android.activity.home.HomeActivity;
import com.jalsavel.android.activity.manufactor.ManufactorActivity;
import com.jalsavel.android.activity.search.SearchActivity;
import com.jalsavel.android.activity.shopcar.UserCreadShopActivity;
import com.jalsavel.android.activity.usercenter.UserCenterActivity;

public class MainActivity extends Activity implements View.OnClickListener {

	public static final String ONLINE = "onLine";// 线上
	public static final String DOWNLINE = "downLine";// 线下
	public static final String ZDXY = "zdxy";
	public static final String SHOP_CART = "shopCart";// 购物车
	public static final String MY = "me";// 我的
	ImageView image_new_guide_first_invset;

	View view;
	Gson json;

	LinearLayout ll_invest;
	public Request<String> request;
	public RequestQueue requestQueue;

	/**
	 * 下面部分是state栏的
	 */
	protected ImmersionBar mImmersionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// On KitKat and later the status bar is made translucent and tinted with bg_home; the
		// immersion bar setup that follows runs on every version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.bg_home);//通知栏所需颜色
		}
		if (isImmersionBarEnabled()) {
			initImmersionBar();
		}
		// The manager must exist and receive dispatchCreate before initTabHost, because
		// tabHost.setup(manager) uses it to launch the Intent-based tab contents. initViews and
		// initTabHost must both run before any callback that touches radioderGroup or tabHost.
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);
		init();
		initViews();
		initTabHost();
	}
	/**
	 * 是否可以使用沉浸式,
	 * Is immersion bar enabled boolean.
	 *
	 * @return the boolean
	 */
	protected boolean isImmersionBarEnabled() {
		return true;
	}
	protected void initImmersionBar() {
		// The first builder makes both bars transparent, with fitsSystemWindows and keyboard
		// handling; a second builder then switches to dark status-bar icons and sets navigation
		// bar alpha 1.
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.init();
		mImmersionBar.fitsSystemWindows(true).
				statusBarColor(R.color.transparent).
				navigationBarColor(R.color.transparent).
				keyboardEnable(true).init();
		ImmersionBar.with(this)
				.statusBarDarkFont(true, 0.2f)
				.navigationBarAlpha(1)
				.init();
	}
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Setting the flag with OR or clearing it with AND-NOT leaves the other window flags
		// untouched; setAttributes is needed to apply the change.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	private void initTabHost() {
		json = new Gson();
		intent = getIntent();
		tabHost = (TabHost) findViewById(R.id.tab_host);
		tabHost.setup();

		// The order of the addTab calls below fixes the tab indices 0 to 4, which getCheckId and
		// the saved "tab_index" both rely on.
		tabHost.setup(manager);

		tabHost.addTab(tabHost.newTabSpec(ONLINE).setIndicator(ONLINE).setContent(new Intent(MainActivity.this, HomeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec(DOWNLINE).setIndicator(DOWNLINE).setContent(new Intent(MainActivity.this, SearchActivity.class)));
		tabHost.addTab(tabHost.newTabSpec(ZDXY).setIndicator(ZDXY).setContent(new Intent(MainActivity.this, ManufactorActivity.class)));
		tabHost.addTab(tabHost.newTabSpec(SHOP_CART).setIndicator(SHOP_CART).setContent(new Intent(MainActivity.this, UserCreadShopActivity.class)));
		tabHost.addTab(tabHost.newTabSpec(MY).setIndicator(MY).setContent(new Intent(MainActivity.this, UserCenterActivity.class)));

	}

	private void init() {
		image_new_guide_first_invset = (ImageView) findViewById(R.id.image_new_guide_first_invset);
		ll_invest = (LinearLayout) findViewById(R.id.ll_invest);
	}

	private TabHost tabHost = null;
	private LocalActivityManager manager = null;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The current index is stored under "tab_index" and read back in onRestoreInstanceState,
		// which runs after onCreate has rebuilt tabHost.
		int tabIndex = tabHost.getCurrentTab();
		outState.putInt("tab_index", tabIndex);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		int tabIndex = savedInstanceState.getInt("tab_index");
		tabHost.setCurrentTab(tabIndex);
	}

	@Override
	public void onResume() {
		super.onResume();
		manager.dispatchResume();
	}

	/*
	 * onNewIntent
	 * 
	 * @see android.app.Activity#onNewIntent(android.content.Intent)
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing "select_tab" extra defaults to 0, the first tab.
		int tabIndex = intent.getIntExtra("select_tab", 0);
		tabHost.setCurrentTab(tabIndex);
		radioderGroup.check(getCheckId(tabIndex));
	}

	/**
	 * Maps a tab index to the radio button in the same position, so the bar shows the tab that was
	 * selected by index. For example, 3 gives radio_more, whose click selects SHOP_CART. An index
	 * outside 0 to 4 returns 0.
	 */
	private int getCheckId(int tabIndex) {
		int radioGroupId = 0;
		switch (tabIndex) {
		case 0:
			radioGroupId = R.id.radio_safety;
			break;
		case 1:
			radioGroupId = R.id.radio_investment;
			break;
		case 2:
			radioGroupId = R.id.radio_mine;
			break;
		case 3:
			radioGroupId = R.id.radio_more;
			break;
		case 4:
			radioGroupId = R.id.radio_five;
			break;
		}
		return radioGroupId;
	}

	@Override
	public void onPause() {
		super.onPause();
		// isFinishing tells the manager whether its child activities are being paused for good.
		manager.dispatchPause(isFinishing());
	}

	@Override
	protected void onStop() {
		super.onStop();
		manager.dispatchStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.dispatchDestroy(isFinishing());
	}

	private RadioGroup radioderGroup;
	Intent intent;

	protected void initViews() {
		radioderGroup = (RadioGroup) findViewById(R.id.radio_group);
		RadioButton radioSafety = (RadioButton) findViewById(R.id.radio_safety);
		RadioButton radioInvestment = (RadioButton) findViewById(R.id.radio_investment);
		RadioButton radioMine = (RadioButton) findViewById(R.id.radio_mine);
		RadioButton radioMore = (RadioButton) findViewById(R.id.radio_more);
		RadioButton radioFive = (RadioButton) findViewById(R.id.radio_five);

		radioSafety.setOnClickListener(this);
		radioInvestment.setOnClickListener(this);
		radioMine.setOnClickListener(this);
		radioMore.setOnClickListener(this);
		radioFive.setOnClickListener(this);

		radioderGroup.check(R.id.radio_safety);

		// The request queue is created here and kept in a public field.
		requestQueue = NoHttp.newRequestQueue();

	}

	protected void initEvents() {
	}

	private long exitTime = 0;// 退出时间

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every back-key event is consumed. Only the first ACTION_DOWN (repeat count 0) calls
		// exitApp, so holding the key does not count as a second press.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				exitApp();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private void exitApp() {
		// Because exitTime starts at 0, the first press always shows the toast and records the
		// time. For example, a press at 10000 ms followed by another at 11500 ms gives a gap of
		// 1500, which is within 2000, so the activity finishes. A second press at 12500 ms instead
		// shows the toast again and restarts the window.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Each button id selects the tab tag registered in initTabHost. Ids not listed here are
		// ignored.
		switch (v.getId()) {
		case R.id.radio_safety:
			tabHost.setCurrentTabByTag(ONLINE);
			break;
		case R.id.radio_investment:
			tabHost.setCurrentTabByTag(DOWNLINE);
			break;
		case R.id.radio_mine:
			tabHost.setCurrentTabByTag(ZDXY);
			break;
		case R.id.radio_more:
			tabHost.setCurrentTabByTag(SHOP_CART);
			break;
		case R.id.radio_five:
			tabHost.setCurrentTabByTag(MY);
			break;
		}

	}
}
