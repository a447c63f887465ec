package com.eltetor.epl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.eltetor.epl.utils.FFPreferences;
import com.eltetor.stubs.FeedServer;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs each test against the feed stand-in, started on the tests' own data in
 * src/test/resources/feed, with eltetor.server pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected FeedServer server;
	private final AtomicInteger tasks = new AtomicInteger();

	@Before
	public void startFeedServer() throws Exception {
		server = new FeedServer(new File("src/test/resources/feed"));
		System.setProperty("eltetor.server", server.start(0));
		// The app's AsyncTasks still run one at a time on AsyncTask's serial executor, now counted.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			tasks.incrementAndGet();
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					task.run();
				} finally {
					tasks.decrementAndGet();
				}
			});
		});
	}

	/**
	 * Stops the server only once the downloads the test left running have ended: its AsyncTasks
	 * and the app's unnamed threads. Failing after the stop, they would post their error toasts
	 * into the next test.
	 */
	@After
	public void stopFeedServer() throws Exception {
		waitUntil(() -> tasks.get() == 0
				&& Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Thread-"))
				&& shadowOf(Looper.getMainLooper()).isIdle());
		System.clearProperty("eltetor.server");
		server.stop();
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** Waits for the activity to start another one, and returns that intent. */
	protected static Intent nextStarted(final Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** Starts the activity an intent names, as the system would. */
	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static FFPreferences prefs() {
		return new FFPreferences(RuntimeEnvironment.getApplication());
	}
}
