package zaldelor.locate;

import zaldelor.locate.model.ConfigurationProvider;
import zaldelor.locate.model.PositionData;
import zaldelor.locate.model.ProviderStatusListener;
import zaldelor.locate.ui.GPSInfoUI;
import zaldelor.locate.ui.MessageUI;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * MIDlet entry point and provider status listener. It loads the defaults that GPSInfoUI reads for
 * its pilot and number fields, then starts the location provider search.
 */
public class PRS2SMS extends MIDlet	implements ProviderStatusListener {

  private static Display    display			= null;
  private PositionData      data				= null;
  private boolean					started		= false;
  /**
   * Slot 0 is the pilot id and slot 1 the SMS number, both read by GPSInfoUI. Slot 2 is filled
   * only from the defaults file.
   */
  public 	String[]					defaults	= new String[3];
	/**
	 * Both provider callbacks hold this lock. firstLocationUpdateEvent uses the data object
	 * created in providerSelectedEvent, and the lock keeps the two from interleaving.
	 */
	private Object mutex = new Object();
	
  public PRS2SMS() {
  	// built-in defaults, overridden by the defaults file
  	defaults[0] = "Pilot";
  	defaults[1] = "1234567";
  }
  
	protected void startApp() throws MIDletStateChangeException {
		// Stored in the static field so getDisplay and switchDisplayable can reach it from the UI
		// classes.
		display = Display.getDisplay(this);
		// Must run before the provider search so the GPSInfoUI fields, created later, start with
		// the file values.
		readDefaultsFile(defaults);
    // Check if location api is supported
    if (ConfigurationProvider.isLocationApiSupported()) {
      // auto search data providers
      ConfigurationProvider.getInstance().autoSearch(this);
    } else {
      MessageUI.showApiNotSupported();
    }
  }
  
	protected void pauseApp() {}
    
	protected void destroyApp(final boolean unconditional) {}

  /**
   * Close the application
   */
  public void exitMIDlet() {
    switchDisplayable(null, null);
    destroyApp(true);
    notifyDestroyed();
  }
  
  /**
   * Display change
   * @param alert optional alert to be displayed
   * @param nextDisplayable may be form (usually)
   */
	public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
		display = getDisplay();
		if (alert == null) { display.setCurrent(nextDisplayable); } 
		else {
			alert.getType().playSound(display); // play alert sound
			// Shows the alert, then nextDisplayable once it ends. In this two-argument form MIDP
			// rejects a null nextDisplayable.
			display.setCurrent(alert, nextDisplayable);
		}
	}

  /**
   * @return the display
   */
  public static Display getDisplay() {
    return display;
  }

	/**
	 * Called by the implementation provider when event is received
	 * Update PRS2 user interface
	 */
	public void providerSelectedEvent() {
		synchronized (mutex) {
			MessageUI.showLocationProviderState();
			// This object must exist before firstLocationUpdateEvent runs, because that method
			// dereferences it.
			data = new PositionData(this);
		}
	}

  /**
   * Called by the implementation provider when new location
   * data event is received
   */
	public void firstLocationUpdateEvent() {
		synchronized (mutex) {
			GPSInfoUI ui = new GPSInfoUI(data, this);
			// Ties the screen to the position data so updates reach the canvas.
			data.setTrackUI(ui);
			display.setCurrent(ui);
		}
	}
	
	/**
	 * Reads up to 1024 bytes in one read, one value per line. Only lines ending in the platform
	 * line separator are taken; a last line without one is dropped. A fourth terminated line
	 * overruns the array, and the catch below reports it. Values not found keep their built-in
	 * defaults.
	 */
	void readDefaultsFile(String[] defaultValues) {
		String fname = "prs2sms.txt";
		String url = "file:///C:/Data/Images/" + fname;
		FileConnection fc = null;
		try {
			// read defaults file, one value per line
  		fc = (FileConnection) Connector.open(url, Connector.READ);
  		// If file does not exist display message
  		if (!fc.exists()) {
  			Alert missingfile = new Alert(null,
  					"Defaults File " +  fname + " does not exist!", 
  	                              null, AlertType.INFO);
  	    missingfile.setTimeout(3000);
  	    Display.getDisplay(this).setCurrent(missingfile);
  		} else {
  			int fsize = (int) fc.fileSize();
  			if (fsize > 0) {
  			   String sep = System.getProperty("line.separator");
  			   InputStream is = fc.openInputStream();
  			   int i1 = 0, i2 = 0, num	= 0;
  			   byte[] buf = new byte[1024];
  			   int rc = is.read(buf, 0, buf.length);
  			   is.close();
  			   // Bytes are decoded with the platform default encoding.
  			   String theInfo = new String(buf, 0, rc);
  			   while ( (i2 = theInfo.indexOf(sep, i1) ) >= 0) {
  			   	 defaultValues[num] = theInfo.substring(i1, i2).trim();
  			     // Skips one character only. With "\r\n" the next value starts with '\n', and
  			     // trim() removes it. For "Pilot\r\n", i2 = 5 and i1 becomes 6.
  			     i1 = i2 + 1;
  			     num++;
  			   }
  			} else {
  		     Alert emptyfile = new Alert(null, fname + " is empty?!!", 
  	                              null, AlertType.INFO);
  	       emptyfile.setTimeout(3000);
  	       Display.getDisplay(this).setCurrent(emptyfile);
  			}
  	  }
		} catch (Exception e) {
			// Any failure, such as a file permission or IO error, only shows a 3-second alert.
			// Startup continues with the built-in defaults.
			System.out.println("Exception: " + e.getMessage());
			Alert exc = new Alert(null, e.getMessage(), 
                              null, AlertType.INFO);
      exc.setTimeout(3000);
      Display.getDisplay(this).setCurrent(exc);
		} finally {
			// Closed on every path, a missing file and a failed read included.
			try { if (fc != null) fc.close(); } catch (Exception e) {}
		}
	}
}
