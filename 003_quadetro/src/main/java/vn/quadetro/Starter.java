/*
 * A MIDlet whose only work is in startApp: it asks the platform to open a URL, shows a
 * three-second alert when no handler exists, then ends itself.
 */
package vn.quadetro;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Starter extends MIDlet {

	@Override
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
	}

	@Override
	protected void pauseApp() {
	}

	// Hands the site URL to the platform browser, then exits the MIDlet.
	@Override
	protected void startApp() throws MIDletStateChangeException {
		try {
			this.platformRequest("http://launcher.example");
		} catch (ConnectionNotFoundException e) {
			Alert alert = new Alert(e.getMessage());
			alert.setTimeout(3000);
			Display.getDisplay(this).setCurrent(alert);
			// The sleep keeps the alert on screen for its whole timeout, because the MIDlet
			// destroys itself right after.
			try { Thread.sleep(alert.getTimeout()); } catch (InterruptedException ie) { }
		}
		// Any throwable here is swallowed, since MIDP may reject System.exit with a
		// SecurityException.
		try {
			this.notifyDestroyed();
			System.exit(0);
		} catch (Throwable throwable) {
		}
	}
}
