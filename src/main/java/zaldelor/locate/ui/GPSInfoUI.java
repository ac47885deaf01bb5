/*
 * Shows the current location on a canvas and builds an SMS form that sends a pilot's status and
 * position. The canvas paints the provider state and, once setInfo has stored coordinates, those
 * coordinates in three notations. The canvas's SMS command opens a lazily built Form, but only
 * when coordinates are present. The form's SMS command runs handle_sms, which reads the form
 * fields, sends through the shared SendSMS object and shows a success or failure alert before
 * returning to the form. Both screens' exit commands close the MIDlet through PRS2SMS.
 */
package zaldelor.locate.ui;

import zaldelor.locate.PRS2SMS;
import zaldelor.locate.Utils;
import zaldelor.locate.model.PositionData;
import zaldelor.sms.SendSMS;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.location.QualifiedCoordinates;

public class GPSInfoUI extends Canvas implements CommandListener {

	private String																providerState	= "Unknown";
	private TextField 					  								pilotId        = null;
	private TextField                           ewLng          = null;
	private TextField                           nsLat          = null;
	private TextField                           cellNumber     = null;
	private ChoiceGroup                         pstatus        = null;
	/**
	 * Both alerts are built once in the constructor and reused for every send. The failure alert
	 * stays up for 6 seconds and the success alert for 3.
	 */
	private Alert                               ok             = null;
	private Alert                               notok          = null;
	private PRS2SMS                             myMidlet       = null;
	private QualifiedCoordinates 		  				coord					= null;
	private float										distance		= 0;
	SendSMS																			mySMS         = new SendSMS();
  Form                                     prsform        = null;

	/**
	 * There are two command pairs. The form uses the lazily created exitCommand and smsCommand,
	 * and the canvas uses sendSMS_Cmd and exitCmd. commandAction tells them apart by object
	 * identity, so each pair only works on the screen it was added to.
	 */
	private Command exitCommand;
	private Command smsCommand;

	private Command 													sendSMS_Cmd		= new Command("SMS", Command.OK, 1);
	private Command														exitCmd			= new Command("Exit", Command.EXIT, 1);

	public GPSInfoUI(PositionData data, PRS2SMS midlet) {
		myMidlet = midlet; // need to display the PRS_data form !
		ok = new Alert("ok","SMS sent",null,AlertType.CONFIRMATION);
		ok.setTimeout(3000);
		notok = new Alert("notok","SMS failed",null,AlertType.ERROR);
		notok.setTimeout(6000);
		addCommand(sendSMS_Cmd);
		addCommand(exitCmd);
		setCommandListener(this);
	}


	/**
	 * getExitCommand -- Returns exitCommand
	 */
	public Command getExitCommand() {
		if (exitCommand == null) {
			exitCommand = new Command("Exit", Command.EXIT, 0);
		}
		return exitCommand;
	}

	public Form getForm() {
		if (prsform == null) {
			// The item order here sets the form layout. The form is built once and cached, so
			// later calls return it unchanged. The lat/lon fields keep the text they had at that
			// first build unless getNSLat or getEWLng is called again, though the user may still
			// edit them.
			prsform = new Form("PRS2SMS", new Item[]{getPstatus(), getPilotId(), getCellNumber(), getNSLat(), getEWLng()});
			prsform.addCommand(getExitCommand());
			prsform.addCommand(getSmsCommand());
			prsform.setCommandListener(this);
		}
		return prsform;
	}

	public TextField getPilotId() {
		if (pilotId == null) {
			// Read once at creation. MIDP rejects initial text longer than maxSize, so each field
			// grows past its usual 10 or 12 chars to fit a longer default; defaults[1] must hold
			// valid phone-number chars.
			pilotId = new TextField("Pilot Id", myMidlet.defaults[0], Math.max(10, myMidlet.defaults[0].length()), TextField.ANY);
			pilotId.setInitialInputMode("IS_LATIN");      
		}
		return pilotId;
	}

	public TextField getCellNumber() {
		if (cellNumber == null) {
			cellNumber = new TextField("Number", myMidlet.defaults[1], Math.max(12, myMidlet.defaults[1].length()), TextField.PHONENUMBER);      
		}
		return cellNumber;
	}

	public TextField getNSLat() {
		// This placeholder text is used only while no coordinates are present. With a fix, the
		// latitude is cut to three fraction digits: -32.75123 gives index of '.' 3, substring
		// "-32.751", and that is 7 chars, within the field's max size of 10.
		String slat = "-32.75";
		if (coord != null) {
			double lat = coord.getLatitude();
			slat = Utils.formatDouble(lat, 3);
		}
		if (nsLat == null) {
			nsLat = new TextField("NS Lat", slat, 10, TextField.DECIMAL);
			nsLat.setInitialInputMode("IS_LATIN_DIGITS");            
		}
		else { nsLat.setString(slat); }
		return nsLat;
	}

	public TextField getEWLng() {
		String slon = "19.001";
		if (coord != null) {
			double lon = coord.getLongitude();
			slon = Utils.formatDouble(lon, 3);
		}
		if (ewLng == null) {
			ewLng = new TextField("EW Lng", slon, 10, TextField.DECIMAL);
			ewLng.setInitialInputMode("IS_LATIN_DIGITS");
		}
		else { ewLng.setString(slon); }
		return ewLng;
	}

	public ChoiceGroup getPstatus() {
		if (pstatus == null) {
			pstatus = new ChoiceGroup("Status", Choice.EXCLUSIVE);
			pstatus.append("Need Help", null);
			pstatus.append("Landed Ok", null);
			pstatus.append("Walking", null);
			pstatus.append("Waiting", null);
			pstatus.append("Got a Lift", null);
			pstatus.append("Recovered", null);
			pstatus.append("Back", null);
			// "Need Help" starts selected. In an EXCLUSIVE group one entry stays chosen, so
			// getSelectedIndex in handle_sms returns a valid index.
			pstatus.setSelectedFlags( new boolean[] {true, false, false, false, false, false, false} );
			// The default font for each entry. MIDP also takes a null font for it, which MicroEmulator
			// refuses with a NullPointerException.
			pstatus.setFont(0, Font.getDefaultFont());
			pstatus.setFont(1, Font.getDefaultFont());
			pstatus.setFont(2, Font.getDefaultFont());
			pstatus.setFont(3, Font.getDefaultFont());
			pstatus.setFont(4, Font.getDefaultFont());
			pstatus.setFont(5, Font.getDefaultFont());
			pstatus.setFont(6, Font.getDefaultFont());
		}
		return pstatus;
	}

	/**
	 * getSmsCommand -- Returns smsCommand
	 */
	public Command getSmsCommand() {
		if (smsCommand == null) {
			smsCommand = new Command("SMS", Command.OK, 0);
		}
		return smsCommand;
	}



	public void setProviderState(String state) { this.providerState = state; }

	/**
	 * setInfo only stores values and does not repaint. paint reads coord on its next call, and a
	 * null coord hides the coordinate rows and keeps the form closed.
	 */
	public void setInfo(QualifiedCoordinates coord, float dist) { this.coord = coord; this.distance = dist; }

	protected void paint(Graphics graphics) {
		// Set font for all drawings and wtite string
		final Font font = Font.getFont(Font.FACE_SYSTEM,
				Font.STYLE_PLAIN, Font.SIZE_SMALL);
		graphics.setFont(font);
		int fontHeight = font.getHeight(); 
		// Each drawString uses row and then increments it, so lines stack fontHeight pixels apart.
		// For example, the altitude line is the fifth one, drawn at y = 4 * fontHeight.
		int row = 0;
    // Fill background
    graphics.setColor(0xffffff);
    graphics.fillRect(0, 0, getWidth(),getHeight());
    // Set foreground color
    graphics.setColor(0x000000ff);
		graphics.drawString("Provider state: " + providerState, 0, fontHeight * row++, Graphics.TOP
				| Graphics.LEFT);
		if (coord != null) {
			double lat = coord.getLatitude();
			double lon = coord.getLongitude();
			graphics.drawString("Lat, Lon (" + Utils.formatDouble(lat, 3) + ", " + Utils.formatDouble(lon, 3) +
					")", 0, fontHeight * row++, Graphics.TOP
			| Graphics.LEFT);
			graphics.drawString("NS " + Utils.formatNSDecMinutes(coord), 0, fontHeight * row++, Graphics.TOP
			| Graphics.LEFT);
			graphics.drawString("EW " + Utils.formatEWDecMinutes(coord), 0, fontHeight * row++, Graphics.TOP
			| Graphics.LEFT);
			graphics.drawString("ALT " + coord.getAltitude(), 0, fontHeight * row++, Graphics.TOP
			| Graphics.LEFT);
		}
	}

	private void handle_sms() {
		// The form fields read here exist only after getForm has built them, which holds because
		// only the form's SMS command calls this. The message holds the pilot, the status, the
		// lat/lon text as shown in the fields, and then the position in degrees-minutes and
		// degrees-minutes-seconds taken from coord.
		String msg = "Pilot " + pilotId.getString(); 				
		msg += "\nStatus " + pstatus.getString(pstatus.getSelectedIndex());
		msg += "\nNS " + nsLat.getString(); 				
		msg += "\nEW " + ewLng.getString();
		// Format coordinates
		msg += "\n " + Utils.formatNSDecMinutes(coord);
		msg += "\n " + Utils.formatEWDecMinutes(coord);
		msg += "\n " + Utils.formatNSDecMinutesSeconds(coord);
		msg += "\n " + Utils.formatEWDecMinutesSeconds(coord);

		// The number is read from the field at send time, so the user's edits apply.
		mySMS.set_sms_number(cellNumber.getString()); // set the number to send the SMS to   		
		mySMS.send_PRS_message(msg);

		// mySMS.ok is read right after the send to choose the alert. switchDisplayable plays the
		// alert's sound and returns to prsform once the alert times out.
		if(mySMS.ok) {
			// Launch OK dialog     	      	    
			myMidlet.switchDisplayable(ok, prsform);
		} else {
			myMidlet.switchDisplayable(notok, prsform);        		  
		}
	}

	// methods to handle user commands

	public void commandAction(Command c, Displayable d) {

		// Events from the form are told apart from events on the canvas by comparing the source
		// object with prsform.
		if (d == prsform) {
			if (c == exitCommand) {
				myMidlet.exitMIDlet();
			}
			else if (c == smsCommand) {
				handle_sms();
			}
		}

		else {
    	if (c == exitCmd) {
    		myMidlet.exitMIDlet();    		
    	}
    	else if (c == sendSMS_Cmd) {
    		// The form opens only once a fix has been stored. Without one, a message is shown
    		// instead, so handle_sms is not reached from here while coord is null.
    		if (coord != null) {
    			myMidlet.switchDisplayable(null, getForm());      		  		
    		} else {
    			MessageUI.showLocationDataNotAvailable();      		  		
    		}
    	}
		}
	}
}
