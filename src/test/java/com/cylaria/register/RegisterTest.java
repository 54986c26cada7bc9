/*
 * Checks that the app registers the device with the server only once. Each start launches the
 * explorer and waits until no StartupThread or RegisterThread is alive. Then the forms recorded by
 * the local VendorServer are counted, keeping only those whose "mob_userid" is this test's device
 * id.
 */
package com.cylaria.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.cylaria.launcher.Ui;
import com.cylaria.task.StartupThread;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * This stays null when a test starts the app with no server, and stopServer then skips it.
	 */
	private VendorServer server = null;

	/** This device's id: the registrations this test's app sends carry it. */
	private static final String DEVICE = "358240051111110";

	@Before
	public void setDevice() {
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId(DEVICE);
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Starts the app and waits for its start-up work, the registration included, to end. */
	private static void start() {
		Ui.launch(null);
		Ui.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> (t instanceof StartupThread || t instanceof RegisterThread) && t.isAlive()));
	}

	private List<Map<String, String>> registrations() {
		// The list is a Collections.synchronizedList, and streaming it does not take its lock, so
		// the lock is held by hand here.
		synchronized (server.getRegistrations()) {
			return server.getRegistrations().stream().filter(form -> DEVICE.equals(form.get("mob_userid")))
					.collect(Collectors.toList());
		}
	}

	@Test
	public void twoStartsRegisterOnce() throws Exception {
		server = new VendorServer(tmp.newFolder()).start();
		start();
		// The second start must find the first registration recorded and send no second form.
		start();

		List<Map<String, String>> forms = registrations();
		assertEquals(1, forms.size());
		assertEquals("com.cylaria.fileExplorer", forms.get(0).get("softwarename"));
		assertEquals("Other1022", forms.get(0).get("softwareid"));
		assertEquals("1.0", forms.get(0).get("version"));
	}

	@Test
	public void aStartWithoutTheServerLeavesTheRegistrationToTheNext() throws Exception {
		start();
		// The default is true, so this passes only if the failed start stored false explicitly.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("ALovePhone", 0).getBoolean("registered", true));

		server = new VendorServer(tmp.newFolder()).start();
		start();
		assertEquals(1, registrations().size());
	}
}
