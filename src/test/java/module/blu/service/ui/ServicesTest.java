/*
 * Robolectric tests that run the category-list and frame-URL intent services against a local JDK
 * HTTP server and check their broadcasts and error Toasts. Each test first calls serve to answer
 * one JSON path, then run builds the service, handles one intent and pumps the main looper until
 * enough broadcasts or a Toast appear. The server field is shared with stopServer, which shuts it
 * after every test.
 */
package module.blu.service.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import module.base.Session;
import module.been.CategoryBeen;
import module.constants.AppConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each service as its host does, against a JDK HttpServer on 127.0.0.1:80 (stubs/hosts).
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	private HttpServer server;

	private void serve(String path, int code, String json) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext(path, exchange -> {
			byte[] body = json.getBytes("UTF-8");
			// Length must be the byte count, so it is taken after encoding.
			exchange.sendResponseHeaders(code, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		// Stays null when a test never calls serve, as in the server-down case.
		if (server != null) {
			server.stop(0);
		}
	}

	/** Runs the service and gathers its broadcasts of action until want arrive or a Toast shows, for at most ten seconds. */
	private List<Intent> run(Class<? extends IntentService> service, String action, int want) throws InterruptedException {
		final List<Intent> received = new ArrayList<Intent>();
		Context context = RuntimeEnvironment.getApplication();
		// Registered before the service runs so no broadcast sent during handling is missed.
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				received.add(intent);
			}
		}, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
		// Broadcasts are queued on the main looper and reach the receiver only when it is idled
		// below.
		Robolectric.buildIntentService(service, new Intent(context, service)).create().handleIntent();
		long end = System.currentTimeMillis() + 10000;
		// A Toast ends the wait early so error cases skip the ten seconds; the final idle flushes
		// anything still queued, so the list can exceed want and tests can catch extra broadcasts.
		while (received.size() < want && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return received;
	}

	private static final String CATEGORIES = "/json/frame/hunk/maincategory.json";
	private static final String ITEMS = "/json/frame/hunk/item.json";

	@Test
	public void categoryListBroadcastsEachCategoryInOrder() throws Exception {
		// Two categories, expected as two broadcasts in the same order: id 7 then 3.
		serve(CATEGORIES, 200, "{\"data\":[{\"id\":7,\"category_name\":\"Actors\"},{\"id\":3,\"category_name\":\"Models\"}]}");
		List<Intent> got = run(ServiceCatList.class, AppConstants.RECEIVER_CAT_LIST, 2);
		assertEquals(2, got.size());
		CategoryBeen first = (CategoryBeen) got.get(0).getSerializableExtra(AppConstants.EXTRA_CAT_LIST);
		CategoryBeen second = (CategoryBeen) got.get(1).getSerializableExtra(AppConstants.EXTRA_CAT_LIST);
		assertEquals(7, first.id);
		assertEquals("Actors", first.catName);
		assertEquals(3, second.id);
		assertEquals("Models", second.catName);
	}

	@Test
	public void categoryWithoutNameEndsTheList() throws Exception {
		// The middle entry has no category_name, so only A is expected and C must not arrive.
		serve(CATEGORIES, 200, "{\"data\":[{\"id\":1,\"category_name\":\"A\"},{\"id\":2},{\"id\":3,\"category_name\":\"C\"}]}");
		List<Intent> got = run(ServiceCatList.class, AppConstants.RECEIVER_CAT_LIST, 1);
		assertEquals(1, got.size());
		assertEquals("A", ((CategoryBeen) got.get(0).getSerializableExtra(AppConstants.EXTRA_CAT_LIST)).catName);
	}

	@Test
	public void categoryListHttpErrorShowsToast() throws Exception {
		// The expected Toast joins Error: with the reason phrase for 404.
		serve(CATEGORIES, 404, "");
		List<Intent> got = run(ServiceCatList.class, AppConstants.RECEIVER_CAT_LIST, 1);
		assertEquals("Error:Not Found", ShadowToast.getTextOfLatestToast());
		assertEquals(0, got.size());
	}

	@Test
	public void frameUrlsOfTheCategoryAtTheSessionPosition() throws Exception {
		serve(ITEMS, 200, "{\"data\":[{\"count\":\"1\",\"frame_image\":\"a\"},{\"count\":\"2\",\"frame_image\":\"b\"}]}");
		// Position 1 selects the second entry, frame_image b with count 2, which the test expects
		// as b1.png and b2.png after Frame_url.
		Session.getInstance().setCategoriesID(1);
		List<Intent> got = run(ServiceCatUrlList.class, AppConstants.RECEIVER_CAT_URL_LIST, 2);
		assertEquals(2, got.size());
		assertEquals(AppConstants.Frame_url + "b1.png", got.get(0).getStringExtra(AppConstants.EXTRA_CAT_URL_LIST));
		assertEquals(AppConstants.Frame_url + "b2.png", got.get(1).getStringExtra(AppConstants.EXTRA_CAT_URL_LIST));
	}

	@Test
	public void frameUrlsWithServerDownShowToast() throws Exception {
		// No server is started, so the request is expected to fail and show the network error
		// Toast.
		List<Intent> got = run(ServiceCatUrlList.class, AppConstants.RECEIVER_CAT_URL_LIST, 1);
		assertEquals("Error:network error", ShadowToast.getTextOfLatestToast());
		assertEquals(0, got.size());
	}
}
