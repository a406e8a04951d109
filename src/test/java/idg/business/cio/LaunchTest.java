/*
 * Covers MainTab's startup and the News tab's SplashScreenActivity. Online, MainTab builds five
 * labelled tabs, publishes its TabHost in MyApp.tab, and the News tab loads BASE. Offline, no tab
 * host is published and a single dialog offers to close the app. Further tests drive
 * onPageFinished to check the tips dialog and its hinweis preference, and check the back key's
 * reload of the start page with its loading dialogs. The last test checks that the page counter
 * started by opening tab 4 makes its connection off the test thread, detected through a temporary
 * default ProxySelector.
 */
package idg.business.cio;

import static idg.business.cio.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The launch and the start page. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void onlineLaunchShowsFiveTabsAndLoadsTheStartPage() {
		MainTab main = launch();
		// The label order is the index order that Screens.tab uses in all tests.
		String[] labels = {"News", "Bilder", "WP-Archiv", "QR-Scan", "Mehr"};
		assertEquals(labels.length, main.getTabWidget().getChildCount());
		for (int i = 0; i < labels.length; i++) {
			TextView title = (TextView) main.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			assertEquals(labels[i], title.getText().toString());
		}
		assertSame(main.getTabHost(), app().tab);
		// Tab activities are registered in the LocalActivityManager under their label, so "News"
		// finds tab 0.
		SplashScreenActivity news = (SplashScreenActivity) main.getLocalActivityManager().getActivity("News");
		assertEquals(BASE, loaded(news));
	}

	@Test
	public void offlineLaunchOffersOnlyToCloseTheApp() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes MainTab treat the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainTab main = Robolectric.buildActivity(MainTab.class).setup().get();
		AlertDialog dialog = alert("Keine Internetverbindung");
		assertNull(app().tab);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void startPageShowsTipsUntilTheyAreDeclined() {
		MainTab main = launch();
		SplashScreenActivity news = (SplashScreenActivity) tab(main, 0);
		// The web view stays hidden until the first page finishes; onPageFinished then hides t, t2
		// and the ad view and shows the web view and tab bar.
		assertEquals(View.INVISIBLE, web(news).getVisibility());
		finished(news, BASE);
		assertEquals(View.INVISIBLE, app().t.getVisibility());
		assertEquals(View.INVISIBLE, app().t2.getVisibility());
		assertEquals(View.INVISIBLE, news.findViewById(R.id.adView).getVisibility());
		assertEquals(View.VISIBLE, web(news).getVisibility());
		assertEquals(View.VISIBLE, tabBar());
		AlertDialog tips = alert("Tipps zur Nutzung der App");
		// The negative button declines the tips, which is stored as hinweis=1.
		press(tips, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(news).getInt("hinweis", 0));

		// the next launch reads hinweis and shows no dialog
		MainTab next = launch();
		SplashScreenActivity news2 = (SplashScreenActivity) tab(next, 0);
		finished(news2, BASE);
		// Getting the same dialog instance back means the second launch showed no new tips alert.
		assertSame(tips, alert("Tipps zur Nutzung der App"));
		assertEquals(View.VISIBLE, web(news2).getVisibility());
	}

	@Test
	public void backKeyOffTheStartPageReloadsIt() {
		MainTab main = launch();
		SplashScreenActivity news = (SplashScreenActivity) tab(main, 0);
		assertFalse(follow(news, BASE + "assets/cfm/articlelist.cfm?csID=4"));
		Dialog loading = ShadowDialog.getLatestDialog();
		// follow only returns the client's decision, so the page is loaded here to move the web
		// view off the start page.
		web(news).loadUrl(BASE + "assets/cfm/articlelist.cfm?csID=4");
		assertEquals(View.INVISIBLE, tabBar());
		// Back is consumed (true), loads BASE again and shows the tab bar.
		assertTrue(news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(BASE, loaded(news));
		assertEquals(View.VISIBLE, tabBar());
		// the second loading dialog replaced the first, which doesn't stay behind
		finished(news, BASE);
		assertFalse(loading.isShowing());

		// before the first page has an address, back gets the default handling
		ReflectionHelpers.setField(shadowOf(web(news)), "originalUrl", null);
		Dialog last = ShadowDialog.getLatestDialog();
		news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// An unchanged latest dialog means the handler neither reloaded nor showed a loading
		// dialog.
		assertSame(last, ShadowDialog.getLatestDialog());
	}

	@Test
	public void pageCounterLeavesTheUiThreadFree() throws Exception {
		MainTab main = launch();
		// Filled with the thread that asks the default ProxySelector for a route, which URL
		// connections do when they connect.
		final BlockingQueue<Thread> counters = new LinkedBlockingQueue<Thread>();
		final ProxySelector proxies = ProxySelector.getDefault();
		// Replaced process-wide and restored in finally, so later tests see the original selector.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				counters.add(Thread.currentThread());
				return proxies.select(uri);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		try {
			tab(main, 4);
			// Waits up to ten seconds for the first connection attempt; null means no request
			// reached the selector.
			Thread counter = counters.poll(10, TimeUnit.SECONDS);
			assertNotNull(counter);
			// A thread other than the test thread, which runs the main looper under Robolectric,
			// shows that the count does not block the UI thread.
			assertNotSame(Thread.currentThread(), counter);
		} finally {
			ProxySelector.setDefault(proxies);
		}
	}
}
