/*
 * Tests the Mehr tab (index 4) and the screens behind it. Three parallel arrays pair each menu
 * button with the drawable it must show once pressed and with the activity it must start.
 * menuOpensEveryScreen walks these arrays in portrait, in landscape and with a set device model.
 * Other tests cover the settings screen's orientation toggle and mail buttons, the privacy toggle
 * stored as spring, and the imprint's four pages. The toggles write ints to the default
 * preferences and mirror them in MyApp fields.
 */
package idg.business.cio;

import static idg.business.cio.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;

/** The Mehr menu, settings, privacy and imprint. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * BUTTONS, PRESSED and SCREENS are read at the same index, so a new menu entry needs the same
	 * position in all three.
	 */
	static final int[] BUTTONS = {R.id.mobi, R.id.kar, R.id.man, R.id.mob, R.id.wh, R.id.suche, R.id.imp, R.id.book, R.id.eins};
	static final int[] PRESSED = {R.drawable.mobi2, R.drawable.karr2, R.drawable.stra2, R.drawable.bil2, R.drawable.whitepaper2,
			R.drawable.s2, R.drawable.impressum2, R.drawable.bookk2, R.drawable.einst2};
	static final Class<?>[] SCREENS = {Technologie.class, Karriere.class, Management.class, Mobile.class, Whitepaper.class,
			Datenschutz.class, Impressum.class, Bookmarks.class, Einstellungen.class};

	/**
	 * Each click is checked at once, so a button that starts the wrong screen fails at its own
	 * index; the pressed drawable is read right after the click.
	 */
	static Activity menuOpensEveryScreen(MainTab main) {
		Activity mehr = tab(main, 4);
		for (int i = 0; i < BUTTONS.length; i++) {
			mehr.findViewById(BUTTONS[i]).performClick();
			assertEquals(SCREENS[i].getName(), nextStarted().getComponent().getClassName());
			assertEquals(PRESSED[i], background(mehr.findViewById(BUTTONS[i])));
		}
		return mehr;
	}

	/**
	 * Searches the whole window for views showing this text and returns the first match; a missing
	 * label throws IndexOutOfBoundsException.
	 */
	static View button(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app());
	}

	@Test
	public void menuButtonsOpenTheirScreensAndHomeShowsTheNews() {
		MainTab main = launch();
		Activity mehr = menuOpensEveryScreen(main);
		// Hides the tab bar first, so that the home button visibly shows it again.
		app().tab.getTabWidget().setVisibility(View.INVISIBLE);
		mehr.findViewById(R.id.home).performClick();
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertEquals(View.VISIBLE, tabBar());
	}

	@Test
	public void landscapeMenuHasWiderRowsAndItsOwnToggle() throws Exception {
		// The +land qualifier makes the following launch resolve landscape layouts.
		RuntimeEnvironment.setQualifiers("+land");
		MainTab main = launch();
		Activity mehr = menuOpensEveryScreen(main);
		// Landscape menu rows hold five buttons.
		assertEquals(5, ((ViewGroup) mehr.findViewById(R.id.mobi).getParent()).getChildCount());
		Einstellungen settings = tap(mehr, R.id.eins, Einstellungen.class);
		// The landscape settings layout has no btn toggle, only btnland, which stores the same
		// landscape key.
		assertNull(settings.findViewById(R.id.btn));
		settings.findViewById(R.id.btnland).performClick();
		assertEquals(0, prefs().getInt("landscape", 1));
	}

	@Test
	public void galaxyTabMenuWorks() {
		// Runs the whole menu walk with a device model set through ShadowBuild.
		ShadowBuild.setDevice("GT-P1000");
		menuOpensEveryScreen(launch());
	}

	@Test
	public void settingsLockPortraitAndSendMail() throws Exception {
		MainTab main = launch();
		Einstellungen settings = tap(tab(main, 4), R.id.eins, Einstellungen.class);
		ToggleButton toggle = (ToggleButton) settings.findViewById(R.id.btn);
		assertFalse(toggle.isChecked());
		// The first click stores landscape=0 and orient=0 and locks portrait, both on this screen
		// and on screens opened later.
		toggle.performClick();
		assertEquals(0, prefs().getInt("landscape", 1));
		assertEquals(0, app().orient);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, settings.getRequestedOrientation());
		// A screen opened afterwards also requests portrait, so each screen applies the setting
		// when it starts.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tap(tab(main, 4), R.id.kar, Karriere.class).getRequestedOrientation());
		toggle.performClick();
		assertEquals(1, prefs().getInt("landscape", 0));
		// With landscape=1, new screens request UNSPECIFIED and leave orientation to the system.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, tap(tab(main, 4), R.id.kar, Karriere.class).getRequestedOrientation());

		settings.findViewById(R.id.emp).performClick();
		// Both buttons start a chooser whose EXTRA_INTENT holds the SEND intent; the report mail's
		// text includes Build.MODEL.
		Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		settings.findViewById(R.id.mel).performClick();
		send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(Build.MODEL));
		assertEquals(R.drawable.empfehlen2, background(settings.findViewById(R.id.emp)));
		assertEquals(R.drawable.melden2, background(settings.findViewById(R.id.mel)));

		// Back resets both buttons to their normal drawables.
		settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(R.drawable.empfehlen, background(settings.findViewById(R.id.emp)));
		assertEquals(R.drawable.melden, background(settings.findViewById(R.id.mel)));
	}

	@Test
	public void privacyToggleStoresSpring() throws Exception {
		MainTab main = launch();
		Datenschutz privacy = tap(tab(main, 4), R.id.suche, Datenschutz.class);
		ToggleButton toggle = (ToggleButton) privacy.findViewById(R.id.btn);
		assertTrue(toggle.isChecked());
		// The toggle starts checked; a click stores spring=0 both in preferences and in
		// MyApp.spring.
		toggle.performClick();
		assertEquals(0, prefs().getInt("spring", 1));
		assertEquals(0, app().spring);
		// opened again, the screen shows the stored choice
		assertFalse(((ToggleButton) tap(tab(main, 4), R.id.suche, Datenschutz.class).findViewById(R.id.btn)).isChecked());
		// Clicks the first screen's toggle again, which stores spring=1.
		toggle.performClick();
		assertEquals(1, prefs().getInt("spring", 0));
		assertEquals(1, app().spring);
	}

	@Test
	public void imprintOpensItsPagesAndHomeReturnsToTheNews() throws Exception {
		MainTab main = launch();
		Impressum imprint = tap(tab(main, 4), R.id.imp, Impressum.class);
		String[] labels = {"Mitglied", "Allgemein", "Daten", "Entwicklung"};
		Class<?>[] pages = {Mitglied.class, Allgemein.class, Daten.class, Entwicklung.class};
		for (int i = 0; i < labels.length; i++) {
			button(imprint, labels[i]).performClick();
			assertEquals(pages[i].getName(), nextStarted().getComponent().getClassName());
		}
		// Checked after the loop, once all four pages have been started from this screen.
		assertTrue(imprint.isFinishing());
		button(imprint, "Entwicklung").performClick();
		Entwicklung page = open(nextStarted());
		// Selecting tab 4 moves away from the news tab, so the page's home button visibly switches
		// back to tab 0.
		tab(main, 4);
		page.findViewById(R.id.home).performClick();
		assertTrue(page.isFinishing());
		assertEquals(0, main.getTabHost().getCurrentTab());
	}
}
