package com.cylaria.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.cylaria.fileExplorer.FileExplorer;
import com.cylaria.storage.model.FileInfo;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** What the tests and the start command do as the host and as a user: start the app, wait, tap. */
public final class Ui {

	private Ui() {
	}

	/** Starts the app as a user does; a folder, when given, is written as its "directory" setting first. */
	public static FileExplorer launch(String folder) {
		// With a null folder, the app starts once on the settings it already has.
		if (folder != null) {
			// the app writes its default settings at its first start: let it, then point it at the folder
			settle(Robolectric.buildActivity(FileExplorer.class).setup().get());
			// commit writes synchronously, so the value is stored before the second start below
			// reads the settings.
			RuntimeEnvironment.getApplication().getSharedPreferences("FileExplorer", 0).edit()
					.putString("directory", folder).commit();
		}
		return settle(Robolectric.buildActivity(FileExplorer.class).setup().get());
	}

	/** A new empty folder on the sdcard (the app's storage root), where the normal menus apply. */
	public static File sdcardFolder(String name) {
		File folder = new File(Environment.getExternalStorageDirectory(), name);
		// mkdirs returns false when the folder exists; that is ignored, so an existing folder is
		// reused as it is.
		folder.mkdirs();
		return folder;
	}

	/** Runs the main looper until the explorer's progress dialog is gone. */
	public static FileExplorer settle(FileExplorer explorer) {
		// A null dialog counts as settled, as does one that was dismissed.
		waitFor(() -> explorer.getProgressDialog() == null || !explorer.getProgressDialog().isShowing());
		return explorer;
	}

	/** Runs the main looper until the condition holds (background threads post to it), 20 s at the most. */
	public static void waitFor(BooleanSupplier condition) {
		// On timeout this returns without failing, so the caller's own assertions must catch a
		// condition that never held.
		long end = System.currentTimeMillis() + 20000;
		// Posted work runs once before the first check, so a condition that earlier work made true
		// ends the wait at once.
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			try {
				// The sleep gives background threads time to post their results before the looper
				// runs again.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A finger's tap on a view: down, then up, through its touch listener. */
	public static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// Both events share one down time and the point (0, 0), so the view sees a tap with no
			// movement.
			MotionEvent event = MotionEvent.obtain(now, now, action, 0, 0, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// Runs the click handlers that the touch events posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap on a view of a window that a background thread made (the dialogs of the update check): on that thread. */
	public static void tapOnItsThread(View view) {
		java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
		// post queues the taps on the looper of the thread that owns the view's window; touching
		// the view from the main thread would go to the wrong thread.
		view.post(() -> {
			long now = SystemClock.uptimeMillis();
			for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
				MotionEvent event = MotionEvent.obtain(now, now, action, 0, 0, 0);
				view.dispatchTouchEvent(event);
				event.recycle();
			}
			done.countDown();
		});
		// Waits at most 20 s; if the posted taps never run, this returns anyway.
		waitFor(() -> done.getCount() == 0);
	}

	/**
	 * Only controllers made by start() are kept here, and pauseStarted empties the list.
	 */
	private static final List<ActivityController<?>> started = new ArrayList<>();

	/** Pauses the activities that start() started, as the host does when they leave the screen: their threads stop. */
	public static void pauseStarted() {
		for (ActivityController<?> controller : started) {
			controller.pause();
		}
		started.clear();
	}

	/** Starts the activity that an intent names, as the host does, on a host that can run an ActivityGroup's tabs. */
	public static <T extends Activity> T start(Intent intent) {
		// a tab's start asks the system context whether it is an SDK sandbox's: Robolectric has no system context,
		// and its package service does not answer that question (none is, here)
		Context base = ((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext();
		// This runs once: after the first call the field is set and the patch is skipped.
		if (ReflectionHelpers.getField(RuntimeEnvironment.getActivityThread(), "mSystemContext") == null) {
			Object service = ReflectionHelpers.getField(base.getPackageManager(), "mPM");
			Class<?> type = ReflectionHelpers.loadClass(Ui.class.getClassLoader(), "android.content.pm.IPackageManager");
			// The proxy answers getSdkSandboxPackageName with null and passes every other call on
			// to the original service.
			ReflectionHelpers.setField(base.getPackageManager(), "mPM", Proxy.newProxyInstance(type.getClassLoader(),
					new Class<?>[] {type}, (proxy, method, args) -> method.getName().equals("getSdkSandboxPackageName")
							? null : method.invoke(service, args)));
			ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext", base);
		}
		try {
			// The intent must name its class explicitly; getComponent() is null otherwise and this
			// throws.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
			started.add(controller);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Sets or clears a file's immutable flag: locked, not even root can change it or a folder's entries. */
	public static void lock(File file, boolean on) throws Exception {
		// Needs chattr on the path and the right to set the flag; any nonzero exit status throws.
		if (new ProcessBuilder("chattr", on ? "+i" : "-i", file.getPath()).inheritIO().start().waitFor() != 0) {
			throw new IllegalStateException("chattr failed on " + file);
		}
	}

	/** The dialog shown last. */
	public static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The names that the shown list or grid holds, in order. */
	public static List<String> rowNames(FileExplorer explorer) {
		// The list view is used when it exists, the grid otherwise.
		AdapterView view = explorer.getLayoutHolder().getFileListView() != null
				? explorer.getLayoutHolder().getFileListView() : explorer.getLayoutHolder().getFileGridView();
		ListAdapter adapter = (ListAdapter) view.getAdapter();
		List<String> names = new ArrayList<>();
		// A null adapter yields an empty list.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			names.add(((FileInfo) adapter.getItem(i)).getFile().getName());
		}
		return names;
	}
}
