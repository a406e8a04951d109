/*
 * Tests the reader screen, which takes its address from MyApp.addy, against a local HttpServer on
 * a free port that answers 200 with no body. A reachable address is loaded and its links are
 * routed. A malformed address appears in an "Inhalt" alert and an unreachable one raises a
 * "Hinweis" alert; neither is loaded.
 */
package idg.business.cio;

import static idg.business.cio.Screens.*;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

/** The reader screen connects to its address before it loads it. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	HttpServer server;
	String page;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back into page.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A length of -1 sends the 200 status with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		page = "http://127.0.0.1:" + server.getAddress().getPort() + "/artikel";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void readerLoadsAReachablePage() {
		app().addy = page;
		reader screen = Robolectric.setupActivity(reader.class);
		assertEquals(page, loaded(screen));
		assertFalse(follow(screen, page + "?seite=2"));
		assertTrue(follow(screen, "http://m.youtube.com/watch?v=1"));
		assertEquals("video/*", nextStarted().getType());
	}

	@Test
	public void readerShowsWhyItLoadsNothing() {
		app().addy = "kein Link";
		reader malformed = Robolectric.setupActivity(reader.class);
		assertEquals("kein Link", message(alert("Inhalt")));
		assertNull(loaded(malformed));

		// Stopping the server first makes the same address unreachable for the second screen.
		server.stop(0);
		app().addy = page;
		reader closed = Robolectric.setupActivity(reader.class);
		assertNotNull(alert("Hinweis"));
		assertNull(loaded(closed));
	}
}
