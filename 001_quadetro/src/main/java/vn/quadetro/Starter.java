/*
 * A MIDlet that, on start, asks the platform to open a fixed web address, shows a three-second
 * alert if that fails, then ends itself.
 */
package vn.quadetro;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Starter extends MIDlet {

    protected void destroyApp(boolean unconditional)
            throws MIDletStateChangeException {
    }

    protected void pauseApp() {
    }

    protected void startApp() throws MIDletStateChangeException {
        try {
            platformRequest("http://wapsite.example");            
        } catch (ConnectionNotFoundException e) {
            Alert alert = new Alert(e.getMessage());
            alert.setTimeout(3000);
            Display.getDisplay(this).setCurrent(alert);
            // Blocks for the alert's timeout so the message stays visible before the MIDlet ends.
            try { Thread.sleep(alert.getTimeout()); } catch (InterruptedException ie) { }
        }     
        
        // Exit the app
        try {
            notifyDestroyed();
            // Any exception thrown here is swallowed by the catch below.
            System.exit(0);
        } catch (Throwable t) {            
        }         
    }
}
