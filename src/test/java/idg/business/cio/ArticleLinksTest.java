/*
 * Checks how the WebViewClients of the start page (tab 0) and of the Technologie section list
 * route links. Screens.follow hands each URL to the client, and the test then reads the started
 * intent, the tab bar visibility and MyApp fields. Share and external links go to Werbung with the
 * address stored in MyApp.addy, and on the start page video links go to the system viewer. List
 * pages and unknown article types load in place and hide the tab bar, while the base address
 * returns to the news. Email and bookmark links are checked for their subject and the stored
 * "+++"-joined lists.
 */
package idg.business.cio;

import static idg.business.cio.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Link routing, e-mail and bookmarks on the start page and a section list. */
@RunWith(RobolectricTestRunner.class)
public class ArticleLinksTest {
	/**
	 * Article links carry type, id and title as query parameters, and type selects the handling.
	 */
	static final String ARTICLE = BASE + "assets/cfm/showArticle.cfm";

	/**
	 * Tab 4 is the Mehr menu; its mobi button starts Technologie, which tap then builds from the
	 * started intent.
	 */
	static Technologie technologie(MainTab main) throws Exception {
		return tap(tab(main, 4), R.id.mobi, Technologie.class);
	}

	/**
	 * A true return means the client consumed the link instead of letting the WebView load it.
	 */
	static void assertWerbung(Activity screen, String url) {
		assertTrue(follow(screen, url));
		assertEquals(Werbung.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(url, app().addy);
	}

	static void assertVideoViewer(Activity screen, String url) {
		assertTrue(follow(screen, url));
		Intent viewer = nextStarted();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("video/*", viewer.getType());
		assertEquals(url, viewer.getDataString());
	}

	@Test
	public void startPageRoutesItsLinks() {
		MainTab main = launch();
		Activity news = tab(main, 0);
		assertWerbung(news, "http://mobile.twitter.com/home?status=Lesenswert");
		assertWerbung(news, "http://elsewhere.example/page");
		// A false return lets the WebView load list pages itself, and the tab bar is hidden while
		// they show.
		assertFalse(follow(news, BASE + "assets/cfm/articlelist.cfm?csID=2"));
		assertEquals(View.INVISIBLE, tabBar());
		// an article of unknown type loads in place
		assertFalse(follow(news, ARTICLE + "?type=print&id=7&title=X"));
		assertFalse(follow(news, BASE));
		assertEquals(View.VISIBLE, tabBar());
		assertVideoViewer(news, "http://download.news-publisher.example/cio-tv/clip.mp4");
	}

	@Test
	public void sectionListRoutesItsLinks() throws Exception {
		MainTab main = launch();
		Technologie list = technologie(main);
		assertWerbung(list, "http://m.facebook.com/sharer.php?u=x");
		// On the section list the same video address goes to Werbung, unlike on the start page,
		// where it opens the viewer.
		assertWerbung(list, "http://download.news-publisher.example/cio-tv/clip.mp4");
		assertFalse(follow(list, BASE + "assets/cfm/articlelist.cfm?csID=1&page=2"));
		assertEquals(View.INVISIBLE, tabBar());
		// On a section list the base address finishes the list, switches back to tab 0 and shows
		// the tab bar again.
		assertTrue(follow(list, BASE));
		assertTrue(list.isFinishing());
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertEquals(View.VISIBLE, tabBar());
		Technologie again = technologie(main);
		// A link with type=back also closes the list.
		assertTrue(follow(again, BASE + "index.cfm?type=back"));
		assertTrue(again.isFinishing());
	}

	/**
	 * Expects a chooser wrapping a SEND intent whose text contains the article phrase, and returns
	 * the inner SEND intent.
	 */
	static Intent mail(Activity screen, String url) {
		assertTrue(follow(screen, url));
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Zum Artikel"));
		return send;
	}

	@Test
	public void emailCarriesTheTitleAsSubject() throws Exception {
		MainTab main = launch();
		Intent send = mail(technologie(main), ARTICLE + "?type=email&id=5&title=Gro%C3%9Fe+Neuigkeit");
		// The section list uses the URL-decoded title parameter as the subject.
		assertEquals("Gro\u00dfe Neuigkeit", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(View.INVISIBLE, tabBar());
		send = mail(tab(main, 0), ARTICLE + "?type=email&id=5&title=Gro%C3%9Fe+Neuigkeit");
		// The start page ignores the title and uses a fixed subject.
		assertEquals("lesenswerter Artikel", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void bookmarksArePrependedAndKept() throws Exception {
		MainTab main = launch();
		Activity news = tab(main, 0);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(news);
		assertTrue(follow(news, ARTICLE + "?type=bookmark&id=1&title=Erster"));
		assertTrue(follow(news, ARTICLE + "?type=bookmark&id=2&title=Zweiter"));
		// Each new bookmark is prepended to Name and Addy with "+++" after every entry, and the
		// stored address drops the title parameter: the id=2 link is kept ending in id=2.
		assertEquals("Zweiter+++Erster+++", prefs.getString("Name", null));
		assertEquals(ARTICLE + "?type=bookmark&id=2+++" + ARTICLE + "?type=bookmark&id=1+++", prefs.getString("Addy", null));
		assertEquals("Der Artikel wurde gespeichert", message(alert("Bookmark")));

		// after a restart the lists in MyApp are empty: the stored ones come back first
		app().gesamtname = "";
		app().gesamtaddy = "";
		// Dritter goes in front of the two entries read back from preferences, giving three names
		// rather than one.
		assertTrue(follow(technologie(main), ARTICLE + "?type=bookmark&id=3&title=Dritter"));
		assertEquals("Dritter+++Zweiter+++Erster+++", prefs.getString("Name", null));
		assertTrue(prefs.getString("Addy", null).startsWith(ARTICLE + "?type=bookmark&id=3+++" + ARTICLE + "?type=bookmark&id=2+++"));
	}
}
