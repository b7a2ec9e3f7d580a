package com.ralnedex.ibn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnedex.ibn.customviews.HorizonatalListView;
import com.ralnedex.ibnkhabar.R;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import newsstub.NewsStubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The app's start on these machines, where Robolectric is its host: launches SplashActivity as the
 * launcher does, against the news stand-in, runs its looper, timers and worker threads until the
 * next screen is up, prints the texts that screen shows and saves it as target/start.png.
 * Run with `mvn -B test -Pstart`; it is not part of the normal test run. Its static helpers are the
 * other tests' shared set-up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Rule
	public final TestRule standIn = onStandIn();

	@Test
	public void start() throws Exception {
		// Native graphics look up their Java classes on first use; done here on the main thread, as
		// a worker thread that decodes an image first can't find them.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		Activity screen = launch();
		run(8000);
		View root = screen.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		for (String text : shownTexts(root)) {
			System.out.println("  " + text);
		}
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/start.png");
	}

	/** For a test class's @Rule: the news stand-in serves during each test, and the device is on Wi-Fi. */
	static TestRule onStandIn() {
		return new ExternalResource() {
			private NewsStubServer server;

			@Override
			protected void before() throws Exception {
				server = NewsStubServer.start();
				onWifi();
			}

			@Override
			protected void after() {
				server.stop();
			}
		};
	}

	/**
	 * The app started as the launcher starts it: SplashActivity from the launcher's intent, and once
	 * its timer has run, the screen it starts (the home screen) built from the intent it started and set up.
	 */
	static RefinedHomeActivity launch() throws InterruptedException {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		run(2500);
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(RefinedHomeActivity.class, next).setup().get();
	}

	/** The screen an intent starts, set up as Android starts it, once its fetches have run for two seconds. */
	static Activity open(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		run(2000);
		return activity;
	}

	/** The device is on Wi-Fi, where the app fetches its feeds. */
	static void onWifi() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Lets worker threads run in real time while the main looper's clock moves on with them. */
	static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		}
	}

	/** The non-empty texts a view shows, in the order they are drawn. */
	static List<String> shownTexts(View view) {
		List<String> out = new ArrayList<>();
		if (!view.isShown()) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/**
	 * Scrolls the home list to the first photo or video strip whose item opens the given screen, taps
	 * that item and returns the screen's intent.
	 */
	static Intent tapStripItem(Activity home, Class<? extends Activity> screen, int item) throws InterruptedException {
		ListView list = (ListView) home.findViewById(R.id.home_parallax_listView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			for (View strip : views(rowAt(list, i), HorizonatalListView.class)) {
				ViewGroup items = (ViewGroup) ((ViewGroup) strip).getChildAt(0);
				if (items.getChildCount() > item) {
					items.getChildAt(item).performClick();
					Intent next = shadowOf(home).getNextStartedActivity();
					if (next != null && screen.getName().equals(next.getComponent().getClassName())) {
						return next;
					}
				}
			}
		}
		throw new AssertionError("no strip item opens " + screen.getSimpleName());
	}

	/** The views of a type under view, itself included. */
	static List<View> views(View view, Class<?> type) {
		List<View> found = new ArrayList<>();
		if (type.isInstance(view)) {
			found.add(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found.addAll(views(((ViewGroup) view).getChildAt(i), type));
		}
		return found;
	}

	/**
	 * Scrolls the list to row i and returns the row once it is on screen, or null. A screen that
	 * rebuilds its list meanwhile (the home screen, on fresh data, scrolls back to where it was) is
	 * scrolled again, as a person would.
	 */
	static View rowAt(ListView list, int i) throws InterruptedException {
		View row = null;
		for (int tries = 0; row == null && tries < 10; tries++) {
			list.setSelection(i);
			run(100);
			row = list.getChildAt(i - list.getFirstVisiblePosition());
		}
		return row;
	}

	/** Scrolls the list row by row, as a person does, to the first row showing text, and returns it. */
	static View rowShowing(ListView list, String text) throws InterruptedException {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = rowAt(list, i);
			if (row != null && shownTexts(row).contains(text)) {
				return row;
			}
		}
		throw new AssertionError("no row showing " + text);
	}

	/** Scrolls the home screen's drawer list to the entry named name, taps it and returns the screen it starts. */
	static Intent clickDrawerEntry(Activity home, String name) throws InterruptedException {
		ListView menu = (ListView) home.findViewById(R.id.category_listView);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			View row = rowAt(menu, i);
			if (name.equals(((TextView) row.findViewById(R.id.category_name)).getText().toString())) {
				row.performClick();
				return shadowOf(home).getNextStartedActivity();
			}
		}
		throw new AssertionError("no drawer entry " + name);
	}
}
