/*
 * A MIDlet that, on start, asks the device to open a web address, shows the error for three
 * seconds if that fails, then ends itself.
 */
package vn.quadetro;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Starter extends MIDlet {
	public Starter() { }
	
	protected void startApp() throws MIDletStateChangeException {
		
	try {
	platformRequest("http://portal.example");
	} catch (ConnectionNotFoundException ex){
	Alert alert = new Alert(ex.getMessage());
	// Timeout is in milliseconds: 3000 shows the alert for three seconds.
	alert.setTimeout(3000);Display.getDisplay(this).setCurrent(alert);
	// Blocking here keeps the alert on screen before the MIDlet ends.
	try { Thread.sleep(alert.getTimeout()); } catch (InterruptedException ie){}
	}
	try {
	notifyDestroyed();
	// The catch absorbs any exception raised here, such as a refusal to exit.
	System.exit(0);
	} catch (Throwable e){}
	
	}
	
	protected void pauseApp() {
	}
	
	protected void destroyApp(boolean unconditional)
	throws MIDletStateChangeException {
	}
	
	}
