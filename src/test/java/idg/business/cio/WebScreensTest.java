/*
 * Checks each web-backed screen under Robolectric by launching the main tab screen, reaching a
 * screen by tab index or section button, and comparing the URL its web view was given. follow
 * reports whether the screen handled a link itself; true means the link was taken over rather than
 * loaded in place. Outcomes are read from the next started intent, the tab host's current tab and
 * whether the activity is finishing. Every test except the offline one starts with launch.
 */
package idg.business.cio;

import static idg.business.cio.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Section lists, galleries, whitepapers, search and external pages. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
	/**
	 * The Bilder tab and the Mobile section both load this same page.
	 */
	static final String GALLERIES = BASE + "assets/cfm/galleries.cfm";
	/**
	 * Unlike the other addresses, this one is not built from BASE.
	 */
	static final String WHITEPAPERS = "http://www.news-app.example/whitepaper_mobile/index.php";

	@Test
	public void sectionListsLoadTheirSections() throws Exception {
		MainTab main = launch();
		// tab(main, 4) is called again before each tap, so every section is opened from the
		// section tab.
		assertEquals(BASE + "assets/cfm/articlelist.cfm?csID=1", loaded(tap(tab(main, 4), R.id.mobi, Technologie.class)));
		assertEquals(BASE + "assets/cfm/articlelist.cfm?csID=2", loaded(tap(tab(main, 4), R.id.kar, Karriere.class)));
		Activity management = tap(tab(main, 4), R.id.man, Management.class);
		assertEquals(BASE + "assets/cfm/articlelist.cfm?csID=3", loaded(management));
		// The web view stays hidden until finished reports the load for the same URL, so these
		// three asserts must keep this order.
		assertEquals(View.INVISIBLE, web(management).getVisibility());
		finished(management, loaded(management));
		assertEquals(View.VISIBLE, web(management).getVisibility());
	}

	@Test
	public void galleriesLoadAndSendOtherLinksToWerbung() throws Exception {
		MainTab main = launch();
		Activity bilder = tab(main, 1);
		assertEquals(GALLERIES, loaded(bilder));
		// A link on another host is handed to Werbung instead of loading in the gallery.
		assertTrue(follow(bilder, "http://elsewhere.example/bild"));
		assertEquals(Werbung.class.getName(), nextStarted().getComponent().getClassName());
		// Following BASE itself returns to tab 0.
		assertTrue(follow(bilder, BASE));
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertTrue(follow(bilder, BASE + "index.cfm?type=back"));

		Activity mobile = tap(tab(main, 4), R.id.mob, Mobile.class);
		assertEquals(GALLERIES, loaded(mobile));
		assertTrue(follow(mobile, GALLERIES + "?id=3"));
		// A gallery detail link is kept in the application's addy field.
		assertEquals(GALLERIES + "?id=3", app().addy);
		assertTrue(follow(mobile, BASE + "index.cfm?type=back"));
		// Unlike the Bilder tab, the Mobile screen opened from the section tab finishes on the
		// back link.
		assertTrue(mobile.isFinishing());
	}

	@Test
	public void galleriesOfflineOfferToClose() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is the offline case, so it must be set before the activity is set
		// up.
		shadowOf(cm).setActiveNetworkInfo(null);
		Bilder bilder = Robolectric.setupActivity(Bilder.class);
		AlertDialog dialog = alert("Hinweis");
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(bilder.isFinishing());
	}

	@Test
	public void whitepapersGoHomeAsEachScreenSays() throws Exception {
		MainTab main = launch();
		Activity archive = tab(main, 2);
		assertEquals(WHITEPAPERS, loaded(archive));
		// Further whitepaper pages give false, so they stay in this web view.
		assertFalse(follow(archive, WHITEPAPERS + "?page=2"));
		archive.findViewById(R.id.home).performClick();
		assertEquals(0, main.getTabHost().getCurrentTab());
		// Home inside the tab only switches tabs, while the Whitepaper screen opened from a
		// section finishes.
		assertFalse(archive.isFinishing());

		Activity whitepaper = tap(tab(main, 4), R.id.wh, Whitepaper.class);
		assertEquals(WHITEPAPERS, loaded(whitepaper));
		whitepaper.findViewById(R.id.home).performClick();
		assertTrue(whitepaper.isFinishing());
		assertEquals(0, main.getTabHost().getCurrentTab());

		Video video = Robolectric.setupActivity(Video.class);
		assertEquals("http://www.news-app.example/whitepaper_newsapp/", loaded(video));
		// Leaving tab 0 first lets the later check for tab 0 show a real switch.
		tab(main, 4);
		assertTrue(follow(video, BASE));
		tab(main, 4);
		video.findViewById(R.id.back).performClick();
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertEquals(View.VISIBLE, tabBar());
		assertFalse(video.isFinishing());
	}

	@Test
	public void searchKeyOpensSearch() throws Exception {
		MainTab main = launch();
		tab(main, 4);
		assertTrue(main.onKeyDown(84, new KeyEvent(KeyEvent.ACTION_DOWN, 84)));
		Suche suche = open(nextStarted());
		assertEquals(BASE + "assets/cfm/search.cfm", loaded(suche));
		// A search query stays in place, while BASE closes Suche and returns to tab 0.
		assertFalse(follow(suche, BASE + "assets/cfm/search.cfm?q=cloud"));
		assertTrue(follow(suche, BASE));
		assertTrue(suche.isFinishing());
		assertEquals(0, main.getTabHost().getCurrentTab());
	}

	@Test
	public void werbungLoadsTheAddressAndHandsOnVideos() throws Exception {
		MainTab main = launch();
		assertTrue(follow(tab(main, 0), "http://elsewhere.example/anzeige"));
		Werbung werbung = open(nextStarted());
		assertEquals("http://elsewhere.example/anzeige", loaded(werbung));
		assertFalse(follow(werbung, "http://elsewhere.example/seite2"));
		assertTrue(follow(werbung, "http://elsewhere.example/clip.mp4?x=1"));
		Intent viewer = nextStarted();
		assertEquals("video/*", viewer.getType());
		werbung.findViewById(R.id.back).performClick();
		assertTrue(werbung.isFinishing());
	}
}
