/*
 * Base class for the screen tests. Before each test it creates a ShopServer with port 0 and reads
 * its real port back through port(). It routes both http and https through that server with the
 * JVM proxy properties and installs the server's TLS socket factory. It also tees System.out, so
 * that smsCode can find the codes the server prints. The helpers launch activities through
 * Robolectric controllers kept in a static map, use settle to run the main looper until the
 * request and image threads end, and chain screens with next, which starts whatever the previous
 * activity queued. After each test the map is cleared, System.out is restored and the server is
 * stopped.
 */
package com.example.sellshoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.example.sellshoes.login.LoginActivity;
import com.example.sellshoes.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import shopapi.ShopServer;

/** Starts the shop API stand-in as the app's HTTP and HTTPS proxy and drives the app's screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

	protected static final String PHONE = "13800000000";
	protected static final String PASSWORD = "123456";
	protected ShopServer server;
	/**
	 * Static so the static helpers can find an activity's controller for reshow; it is cleared
	 * after each test so one test's activities are not kept for the next.
	 */
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();
	private PrintStream console;
	/**
	 * Everything written to System.out during the test, the server's SMS lines included.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void startServer() throws IOException {
		server = new ShopServer(0);
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		// Default HttpsURLConnection sockets come from the server's client TLS context; the proxy
		// properties alone only route the traffic.
		HttpsURLConnection.setDefaultSSLSocketFactory(server.clientTls().getSocketFactory());
		console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				// Single bytes go through the array form, so both copies get every byte in the
				// same order.
				write(new byte[] { (byte) b }, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				printed.write(b, off, len);
				// Still echoed to the original console, so test output stays visible.
				console.write(b, off, len);
			}
		}, true, "UTF-8"));
	}

	@After
	public void stopServer() {
		controllers.clear();
		System.setOut(console);
		server.stop();
	}

	/** Runs the main looper until no request or image load is under way. */
	protected static void settle() {
		// At most 1000 rounds, each sleeping about 10 ms, so roughly ten seconds of waiting plus
		// idle time before the test fails.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean busy = false;
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				// Background work is recognised only by thread name: ApiTool for requests, and
				// ImageLoader for the threads that com.toocms.frame.image.ImageLoader starts.
				busy |= t.isAlive() && (t.getName().equals("ApiTool") || t.getName().equals("ImageLoader"));
			}
			// The looper is checked again after the thread scan, because a thread that has just
			// ended may have posted its result; the next round idles to run it.
			if (!busy && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		fail("requests did not finish");
	}

	/** The last verify code the server sent to the phone. */
	protected String smsCode(String phone) {
		// The loop keeps the last match, so when a code is sent twice in one test the later code
		// is returned.
		Matcher m = Pattern.compile("\\[SMS\\] " + phone + " \\(\\w+\\) verify code: (\\d{6})").matcher(printed.toString());
		String code = null;
		while (m.find()) {
			code = m.group(1);
		}
		assertNotNull("no code sent to " + phone, code);
		return code;
	}

	protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		// setup() runs create, start, postCreate, resume and visible, so the returned activity is
		// already on screen.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		controllers.put(controller.get(), controller);
		settle();
		return controller.get();
	}

	/** Brings the activity back to the front, as when the user returns to it. */
	protected static void reshow(Activity activity) {
		// Only activities built by launch are in the map; any other activity gives null here and
		// throws.
		controllers.get(activity).pause().stop().restart().start().resume();
		settle();
	}

	/** Starts the activity that the given one started last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Takes the intent off Robolectric's queue, so a second next for the same single start
		// finds nothing and fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// The app's own intent is used for the new controller, so the extras it set reach the new
		// activity.
		return launch(expected, intent);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Lets any request or image load that the click started finish before the caller asserts.
		settle();
	}

	protected static void clickItem(AdapterView<?> list, int position) {
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		// A fresh row is built so that performItemClick gets a real view for the position, even if
		// the list was never laid out.
		View row = adapter.getView(position, null, list);
		list.performItemClick(row, position, adapter.getItemId(position));
		settle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static LoginActivity startApp() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.sellshoes");
		// Fails early if the manifest's launcher activity is no longer the login screen.
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		return launch(LoginActivity.class, intent);
	}

	/** Starts the app and submits the login form with these values. */
	protected static LoginActivity submitLogin(String phone, String password) {
		LoginActivity login = startApp();
		type(login, R.id.login_edit_name, phone);
		type(login, R.id.login_edit_password, password);
		click(login, R.id.activity_login_bt);
		return login;
	}

	/** Logs in with the seeded merchant and returns the main screen. */
	protected static MainActivity logIn() {
		// next asserts that the login queued MainActivity, so a failed login fails here rather
		// than in a later step.
		return next(submitLogin(PHONE, PASSWORD), MainActivity.class);
	}
}
