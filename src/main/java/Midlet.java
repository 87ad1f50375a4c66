import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * The mobile application that runs in a mobile device.
 */
public class Midlet extends MIDlet implements CommandListener{
	TextBox editer=new TextBox("edit", " ", 500, 0);
	Form form = new Form("j");
	tb store=new tb();
	/** The display for this MIDlet. */
	Display display;
	Command exit;
	Command edit,save;

	/**
	 * Initialize the MIDlet and create a Display object.
	 */
	public Midlet() {
		super();
		display = Display.getDisplay(this);
		edit=new Command("edit",Command.EXIT,1);
		exit = new Command("exit",Command.BACK,1);
		save=new Command("luu",Command.OK,1);
	}
	public void commandAction(Command c, Displayable d){
		if (c==exit) {
			notifyDestroyed();
		}
		if (c== save) {
			Alert alert = new Alert("save", "file duoc luu o e:/ThanBaiKS", null,AlertType.INFO);
			// put returns null on any failure, which swaps the default info alert for the error
			// one.
			if (store.put(store.s2a(editer.getString(), "|")) == null) {
				alert = new Alert("save", "khong luu duoc file e:/ThanBaiKS", null, AlertType.ERROR);
			}
		    display.setCurrent(alert);
		}	
	}
	/**
	 * Perform any initialization, application start logic, or resumption of the
	 * application in this method. This method will be called every time the
	 * MIDlet moves into the active state.
	 */
	public void startApp() {
		// startApp runs on every resume, so a loaded list means setup is done; returning keeps
		// commands from being added twice and keeps unsaved edits.
		if (store.data != null) {
			return;
		}
		// get fills data with two message lines on any failure, so data is non-null from here on.
		store.get("tb");
		String st="";		
		// Entries are joined with a trailing "|", so {"a","b"} becomes "a|b|", which s2a splits
		// back into the same two entries on save.
		for (int i = 0; i < store.data.length; i++) {
			st+=store.data[i]+"|";
		}	
		editer.addCommand(edit);
		// The limit is raised before setString, since setString rejects text longer than the
		// current maximum.
		editer.setMaxSize(Math.max(editer.getMaxSize(), st.length()));
		editer.setString(st);
		editer.addCommand(exit);
		editer.addCommand(save);
		editer.setCommandListener(this);
		form.append(st);
		display.setCurrent(editer);
	}

	/**
	 * Called every time the MIDlet moves into the paused state.
	 */
	public void pauseApp() {
	}

	/**
	 * Called when the MIDlet moves into the terminated state.
	 * 
	 * @param unconditional
	 *            if true, then the MIDlet has to be unconditionally terminated
	 *            and all resources has to be released.
	 */
	public void destroyApp(boolean unconditional) {
	}

}
