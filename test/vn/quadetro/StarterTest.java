/*
 * Checks that the Starter MIDlet, run headless in MicroEmulator, asks the platform to open the URL
 * held in the midlet.url system property and then destroys itself, both when the request is
 * accepted and when it is refused. Each test calls start, which builds an emulator context whose
 * platformRequest either records the URL or throws, and whose display hook keeps the first Alert
 * shown. A Common subclass stamps when the MIDlet is destroyed, so the tests can check the order
 * and timing afterwards.
 */
package vn.quadetro;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

// Runs the part's Starter in MicroEmulator, on a device that records or refuses what it is asked to open.
public class StarterTest {

	/**
	 * A Vector, so appends from emulator callbacks are synchronized; the accepting test expects
	 * exactly one entry.
	 */
	final List<String> asked = new Vector<String>();
	volatile Display display;
	volatile Alert shown;
	volatile long refused, ended;

	@BeforeClass
	public static void refuseExit() {
		// Allows every permission except exiting, so a System.exit call throws instead of ending
		// the test JVM.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("MIDP refuses System.exit");
			}
		});
	}

	@AfterClass
	public static void allowExit() {
		System.setSecurityManager(null);
	}

	@Test
	public void opensItsOwnSiteAndEnds() {
		start(false);
		assertEquals(Arrays.asList(System.getProperty("midlet.url")), asked);
		assertTrue(ended > 0);
	}

	@Test
	public void showsTheRefusalAndStillEnds() {
		start(true);
		assertEquals("refused " + System.getProperty("midlet.url"), shown.getTitle());
		assertEquals(3000, shown.getTimeout());
		// The MIDlet must be destroyed no sooner than the Alert's 3000 ms timeout after the
		// refusal.
		assertTrue(ended - refused >= shown.getTimeout());
	}

	void start(final boolean refuse) {
		EmulatorContext context = new EmulatorContext() {
			DisplayComponent component = new NoUiDisplayComponent() {
				public void repaintRequest(int x, int y, int width, int height) {
					// Only the first Alert is kept, and repaints before platformRequest has set
					// display are ignored.
					if (shown == null && display != null && display.getCurrent() instanceof Alert) {
						shown = (Alert) display.getCurrent();
					}
				}
			};
			InputMethod inputMethod = new J2SEInputMethod();
			DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
			FontManager fontManager = new J2SEFontManager();

			public DisplayComponent getDisplayComponent() {
				return component;
			}

			public InputMethod getDeviceInputMethod() {
				return inputMethod;
			}

			public DeviceDisplay getDeviceDisplay() {
				return deviceDisplay;
			}

			public FontManager getDeviceFontManager() {
				return fontManager;
			}

			public InputStream getResourceAsStream(String name) {
				return null;
			}

			public boolean platformRequest(String url) {
				display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
				if (refuse) {
					refused = System.currentTimeMillis();
					// ConnectionNotFoundException is checked and this override declares none, so
					// sneakyThrow passes it through unchecked; the return is never reached.
					return StarterTest.<RuntimeException>sneakyThrow(new ConnectionNotFoundException("refused " + url));
				}
				asked.add(url);
				return false;
			}
		};
		Common emulator = new Common(context) {
			public void notifyDestroyed(MIDletContext midlet) {
				// Stamped before super, so the time is set even if destruction throws.
				ended = System.currentTimeMillis();
				super.notifyDestroyed(midlet);
			}
		};
		emulator.initParams(new ArrayList<String>(Arrays.asList("--appclassloader", "system", Starter.class.getName())),
				new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
		emulator.initMIDlet(true);
	}

	@SuppressWarnings("unchecked")
	static <T extends Throwable> boolean sneakyThrow(Throwable e) throws T {
		throw (T) e;
	}
}
