/*
 * Builds the MIDlet's screens other than the canvas and sets them on PRS2SMS.getDisplay(): an
 * error alert when the Location API is missing, a form with the provider state while the first fix
 * is awaited, and a timed notice that no location data is available yet.
 */
package zaldelor.locate.ui;

import zaldelor.locate.PRS2SMS;
import zaldelor.locate.model.ConfigurationProvider;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.location.LocationProvider;

/**
 * Messages shown on the MIDlet's display while no fix can be shown on the canvas.
 */
public class MessageUI {

	/**
	 * Tells that the phone has no Location API.
	 */
	public static void showApiNotSupported() {
		Alert alert = new Alert("Information", "Location API is not supported by this phone!", null,
				AlertType.ERROR);
		// FOREVER keeps the alert up until the user dismisses it, instead of letting it time out.
		alert.setTimeout(Alert.FOREVER);
		PRS2SMS.getDisplay().setCurrent(alert);
	}

	/**
	 * Shows the selected provider's state while the first location is awaited.
	 */
	public static void showLocationProviderState() {
		Form form = new Form("PRS2SMS");
		form.append("Provider state: "
				+ providerStateText(ConfigurationProvider.getInstance().getSelectedProvider().getState()) + "\n");
		form.append("Waiting for location data...");
		PRS2SMS.getDisplay().setCurrent(form);
	}

	/**
	 * Tells that no location data is available yet, then returns to the current screen.
	 */
	public static void showLocationDataNotAvailable() {
		Alert alert = new Alert("Information", "Location data is not available yet!", null, AlertType.INFO);
		alert.setTimeout(3000);
		Display display = PRS2SMS.getDisplay();
		// With the current screen passed as the next one, the display goes back to it after the
		// alert's 3000 ms, so the user returns to the screen they had.
		display.setCurrent(alert, display.getCurrent());
	}

	/**
	 * @return a provider state in words
	 */
	public static String providerStateText(int state) {
		switch (state) {
			case LocationProvider.AVAILABLE:
				return "available";
			case LocationProvider.TEMPORARILY_UNAVAILABLE:
				return "temporarily unavailable";
			case LocationProvider.OUT_OF_SERVICE:
				return "out of service";
			default:
				// Any other value gives unknown rather than an error, so the canvas and the form
				// always get some text.
				return "unknown";
		}
	}
}
