/*
 * Connects the selected location provider to the GPSInfoUI canvas. The constructor takes the
 * provider that ConfigurationProvider has already chosen and registers itself as its listener, so
 * it needs a selected provider and must be built after providerSelectedEvent. Until setTrackUI
 * attaches a canvas, each location update calls the midlet's firstLocationUpdateEvent. After that,
 * valid fixes and state changes go to the canvas, which is repainted each time.
 */
package zaldelor.locate.model;

import zaldelor.locate.PRS2SMS;
import zaldelor.locate.ui.GPSInfoUI;
import zaldelor.locate.ui.MessageUI;

import javax.microedition.location.Location;
import javax.microedition.location.LocationListener;
import javax.microedition.location.LocationProvider;
import javax.microedition.location.QualifiedCoordinates;

/**
 * Listens to the selected location provider and hands its fixes and states to the canvas.
 */
public class PositionData implements LocationListener {

	private PRS2SMS              midlet   = null;
	private LocationProvider     provider = null;
	private GPSInfoUI            trackUI  = null;
	private QualifiedCoordinates previous = null;

	public PositionData(PRS2SMS midlet) {
		this.midlet = midlet;
		provider = ConfigurationProvider.getInstance().getSelectedProvider();
		// -1: the provider's default interval, timeout and maximum age
		provider.setLocationListener(this, -1, -1, -1);
	}

	public void setTrackUI(GPSInfoUI ui) {
		trackUI = ui;
		trackUI.setProviderState(MessageUI.providerStateText(provider.getState()));
	}

	public void locationUpdated(LocationProvider provider, Location location) {
		if (trackUI == null) {
			midlet.firstLocationUpdateEvent();
		}
		if (location.isValid()) {
			QualifiedCoordinates coord = location.getQualifiedCoordinates();
			// The first valid fix gets distance 0; invalid locations leave previous unchanged, so
			// later distances run from the last valid fix.
			float dist = previous == null ? 0 : previous.distance(coord);
			previous = coord;
			trackUI.setInfo(coord, dist);
			trackUI.repaint();
		}
	}

	public void providerStateChanged(LocationProvider provider, int newState) {
		if (trackUI != null) {
			trackUI.setProviderState(MessageUI.providerStateText(newState));
			trackUI.repaint();
		}
	}
}
