/*
 * Feeds the Offline screen a stored "Offline" string and checks its rows and the article view.
 * article(i) writes one article in the "$$$/tag$$$" layout that the screen parses: topline, title,
 * subtitle, author, date, abstract, paragraphs and a closing article tag. Sections wrap their
 * articles between a section name and "$$$/section$$$". Rows show topline and title in text0 to
 * text17, two views per article, and tapping a row starts Offarticle for that article.
 */
package idg.business.cio;

import static idg.business.cio.Screens.*;
import static org.junit.Assert.*;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Offline reading from the stored "Offline" string. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

	static String article(int i) {
		// The title is padded with spaces, and the screen is expected to show it trimmed, as
		// "Titel 2" and "Titel 8" show.
		return "Topline " + i + "$$$/topline$$$  Titel   " + i + " $$$/title$$$Unter$$$/subtitle$$$Autor " + i
				+ "$$$/author$$$1.1.2013$$$/date$$$Abstract " + i + "$$$/abstract$$$Absatz eins$$$/paragraph$$$"
				+ "$$$/text$$$Absatz zwei$$$/article$$$\n";
	}

	@Test
	public void rowsOpenTheirArticles() throws Exception {
		StringBuilder stored = new StringBuilder();
		for (int section = 0; section < 2; section++) {
			stored.append("Sektion$$$/sectionname$$$");
			// Section 0 gets articles 0 to 4 and section 1 gets 5 to 8, capped at nine articles,
			// which fill exactly 18 text views.
			for (int i = section * 5; i < Math.min(9, section * 5 + 5); i++) stored.append(article(i));
			stored.append("$$$/section$$$\n");
		}
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("Offline", stored.toString()).commit();
		Offline offline = Robolectric.setupActivity(Offline.class);
		assertNotNull(alert("Hinweis"));
		assertEquals("Topline 0", ((TextView) offline.findViewById(R.id.text0)).getText().toString());
		// text17 is the title of the ninth article, index 8: 8×2+1 = 17.
		assertEquals("Titel 8", ((TextView) offline.findViewById(R.id.text17)).getText().toString());

		((View) offline.findViewById(R.id.text4).getParent()).performClick();
		Offarticle article = open(nextStarted());
		assertEquals("Titel 2", ((TextView) article.findViewById(R.id.title)).getText().toString());
		// The article body joins the paragraphs with newlines, then adds a blank line and the
		// author.
		assertEquals("Absatz eins\nAbsatz zwei\n\nAutor 2", ((TextView) article.findViewById(R.id.article)).getText().toString());

		// fewer than nine stored articles leave the other rows empty
		PreferenceManager.getDefaultSharedPreferences(app()).edit()
				.putString("Offline", "Sektion$$$/sectionname$$$" + article(0) + "$$$/section$$$\n").commit();
		offline = Robolectric.setupActivity(Offline.class);
		assertEquals("Titel 0", ((TextView) offline.findViewById(R.id.text1)).getText().toString());
		// With one stored article, the later views stay empty instead of failing.
		assertEquals("", ((TextView) offline.findViewById(R.id.text17)).getText().toString());
	}
}
