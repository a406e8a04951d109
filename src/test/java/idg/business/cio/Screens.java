/*
 * Static helpers shared by the tests. They launch MainTab through the full lifecycle, select tabs,
 * take the next started intent and build the activity it names, and find dialogs by title. They
 * also act in the WebView's place by calling its WebViewClient directly. The helpers keep no state
 * of their own; everything they read lives in Robolectric's shadows and in MyApp.
 */
package idg.business.cio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android would and does the WebView's part, which loads nothing under
 * Robolectric.
 */
class Screens {
	/**
	 * The address tests compare the start page's loaded URL against; other addresses are built
	 * from it.
	 */
	static final String BASE = "http://www.news-app.example/";

	static MainTab launch() {
		// setup runs create, start, resume and visible, so the tab host and its first tab exist on
		// return.
		return Robolectric.buildActivity(MainTab.class).setup().get();
	}

	static MyApp app() {
		return (MyApp) RuntimeEnvironment.getApplication();
	}

	/** Selects a tab the way a tap on it does and returns its activity. */
	static Activity tab(MainTab main, int index) {
		main.getTabHost().setCurrentTab(index);
		// The current activity is the one that the tab host has just started for that index.
		return main.getLocalActivityManager().getCurrentActivity();
	}

	static Intent nextStarted() {
		// Each call consumes one intent from the queue, so two starts need two calls, taken in
		// order.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity was started", intent);
		return intent;
	}

	/** Starts the activity that an intent names, with that intent. */
	static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// Built with the intent, so the activity finds its extras through getIntent.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps a view and starts the screen that its handler asks for. */
	static <T extends Activity> T tap(Activity activity, int id, Class<T> expected) throws ClassNotFoundException {
		activity.findViewById(id).performClick();
		Intent intent = nextStarted();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return open(intent);
	}

	static WebView web(Activity activity) {
		return (WebView) activity.findViewById(R.id.webview);
	}

	static String loaded(Activity activity) {
		// The shadow's last loaded URL, or null when the screen has loaded nothing.
		return shadowOf(web(activity)).getLastLoadedUrl();
	}

	/** Hands a link to the screen's own WebViewClient, as the WebView does on a tap. */
	static boolean follow(Activity activity, String url) {
		WebViewClient client = shadowOf(web(activity)).getWebViewClient();
		return client.shouldOverrideUrlLoading(web(activity), url);
	}

	static void finished(Activity activity, String url) {
		shadowOf(web(activity)).getWebViewClient().onPageFinished(web(activity), url);
	}

	static int background(View view) {
		Drawable drawable = view.getBackground();
		// Returns the resource id the drawable was inflated from, for comparison with R.drawable
		// constants.
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** Presses a dialog's button and lets its handler run. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling the main looper runs any work that the click handler posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The last alert shown with this title, or null. */
	static AlertDialog alert(String title) {
		AlertDialog found = null;
		// Walks all shown dialogs in order and keeps the last match, so a later alert with the
		// same title wins.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				found = (AlertDialog) dialog;
			}
		}
		return found;
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static int tabBar() {
		// Needs MyApp.tab, which only an online launch sets.
		return app().tab.getTabWidget().getVisibility();
	}
}
