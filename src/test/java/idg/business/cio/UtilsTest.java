/*
 * Unit checks for IDGUtils and ResultList. The screen-size test switches resource qualifiers, and
 * the ad request test toggles the static isTestMode and restores it. The mail subject test expects
 * a URL-decoded title and an IllegalArgumentException for a broken escape. The list test works on
 * the static bookmark list shared by ResultList's methods.
 */
package idg.business.cio;

import static org.junit.Assert.*;

import com.google.ads.AdRequest;

import idg.business.utils.IDGUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** IDGUtils and ResultList. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void onlyExtraLargeScreensCount() {
		// A large screen is not enough; only xlarge counts.
		RuntimeEnvironment.setQualifiers("large");
		assertFalse(IDGUtils.isExtraLargeScreen(RuntimeEnvironment.getApplication()));
		RuntimeEnvironment.setQualifiers("xlarge");
		assertTrue(IDGUtils.isExtraLargeScreen(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void adRequestNamesTheEmulatorOnlyInTestMode() {
		IDGUtils.isTestMode = false;
		assertFalse(IDGUtils.createAdRequest().isTestDevice(AdRequest.TEST_EMULATOR));
		IDGUtils.isTestMode = true;
		assertTrue(IDGUtils.createAdRequest().isTestDevice(AdRequest.TEST_EMULATOR));
		// Restored because the static flag outlives this test.
		IDGUtils.isTestMode = false;
	}

	@Test
	public void mailSubjectIsTheDecodedTitle() {
		assertEquals("Gro\u00dfe Neuigkeit", IDGUtils.mailSubjectFromString("Gro%C3%9Fe+Neuigkeit"));
		try {
			// A percent sign without two hex digits makes decoding throw, and
			// mailSubjectFromString lets the exception through.
			IDGUtils.mailSubjectFromString("100%");
			fail("a malformed escape is not caught");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void resultListAddsAndRemovesByIndexAndObject() {
		ArrayList<Bookmark> list = ResultList.getBookmarks();
		// Cleared first because the static list is shared with other tests.
		list.clear();
		Bookmark first = new Bookmark();
		Bookmark second = new Bookmark();
		ResultList.addToBookmarks(first);
		ResultList.addToBookmarks(second);
		// Duplicates are kept: adding the same object twice gives three entries.
		ResultList.addToBookmarks(first);
		assertEquals(3, list.size());
		ResultList.removeBookmark(0);
		assertSame(second, list.get(0));
		// After index 0 is removed the list is [second, first], so removing second by object
		// leaves only first.
		ResultList.removeBookmark(second);
		assertEquals(1, list.size());
		assertSame(first, ResultList.getBookmarks().get(0));
	}
}
