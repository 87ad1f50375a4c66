package fennofen;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

public class mobi extends MIDlet {

public void startApp() {
	try {
	// The URL is handed to the platform, and the MIDlet exits next whether or not the request
	// succeeded.
	platformRequest("http://portal.example");
	} catch (ConnectionNotFoundException ex) {
	ex.printStackTrace(); // Error handling
	}
	destroyApp(true); // Destroy this MIDlet - its no longer needed
	}

	public void pauseApp(){
	
	}

	public void destroyApp(boolean unconditional) {
	
	notifyDestroyed();

	}
	}
