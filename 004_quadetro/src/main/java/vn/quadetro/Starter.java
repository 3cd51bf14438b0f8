/*
 * A MIDlet that, when started, asks the platform to open a web address, shows any failure message
 * for three seconds, and then ends itself.
 */
package vn.quadetro;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Starter extends MIDlet {

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    }

    protected void pauseApp() {
    }

    protected void startApp() throws MIDletStateChangeException {
        try {
            this.platformRequest("http://portal.example");
        } catch(ConnectionNotFoundException e) {
            Alert alert = new Alert(e.getMessage());
            alert.setTimeout(3000);
            Display.getDisplay(this).setCurrent(alert);
            // Blocks startApp for the alert's timeout so the message stays on screen before the
            // MIDlet destroys itself below.
            try { Thread.sleep(alert.getTimeout()); } catch(InterruptedException ie) { }
        }
        try {
            // notifyDestroyed comes first so the runtime learns of the exit even if System.exit
            // throws.
            notifyDestroyed();
            System.exit(0);
        } catch(Throwable t) {
            // System.exit may be refused by the MIDP runtime
        }
    }
}
