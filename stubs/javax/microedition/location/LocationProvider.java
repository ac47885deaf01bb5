/*
 * Stand-in for the phone's Location API (JSR-179) and its GPS receiver, a device: the members
 * that PRS2SMS calls. The receiver replays the text file named by the system property
 * location.track, one line for each listener interval: "lat lon alt" (decimal degrees, metres)
 * is a fix, "nofix" a location that is not valid yet. After the last line it keeps reporting the
 * last one.
 */
package javax.microedition.location;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationProvider {

	public static final int AVAILABLE = 1;
	public static final int TEMPORARILY_UNAVAILABLE = 2;
	public static final int OUT_OF_SERVICE = 3;

	/** seconds between two reports when the listener asks for the default interval */
	private static final int DEFAULT_INTERVAL = 1;

	private final List<Location> track;
	private volatile int state = TEMPORARILY_UNAVAILABLE;

	private LocationProvider(List<Location> track) {
		this.track = track;
	}

	/**
	 * @return the receiver, or null when no track is set
	 * @throws LocationException when the track cannot be read
	 */
	public static LocationProvider getInstance(Criteria criteria) throws LocationException {
		String name = System.getProperty("location.track");
		if (name == null) {
			return null;
		}
		List<Location> track = new ArrayList<Location>();
		try (BufferedReader in = new BufferedReader(new FileReader(name))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] value = line.trim().split("\\s+");
				if (value[0].equals("nofix")) {
					track.add(new Location(null));
				} else if (value.length == 3) {
					track.add(new Location(new QualifiedCoordinates(Double.parseDouble(value[0]),
							Double.parseDouble(value[1]), Float.parseFloat(value[2]))));
				}
			}
		} catch (IOException | NumberFormatException e) {
			throw new LocationException("Cannot read track " + name + ": " + e);
		}
		if (track.isEmpty()) {
			throw new LocationException("Track " + name + " has no location");
		}
		return new LocationProvider(track);
	}

	public int getState() {
		return state;
	}

	/**
	 * Starts reporting to the listener, one line every interval seconds (-1: the default
	 * interval), the first after one interval.
	 * Timeout and maximum age are not used: each report is new.
	 */
	public void setLocationListener(final LocationListener listener, int interval, int timeout, int maxAge) {
		// JSR-179 takes interval 0 as state changes only, with no locations; this stub treats 0
		// like -1.
		final long pause = 1000L * (interval > 0 ? interval : DEFAULT_INTERVAL);
		// In JSR-179 a null listener cancels the registration and a new listener replaces the old
		// one; here each call starts another thread, and a null listener makes it throw.
		Thread receiver = new Thread() {
			public void run() {
				for (int i = 0;; i = Math.min(i + 1, track.size() - 1)) {
					try {
						Thread.sleep(pause);
					} catch (InterruptedException e) {
						return;
					}
					Location location = track.get(i);
					int newState = location.isValid() ? AVAILABLE : TEMPORARILY_UNAVAILABLE;
					if (newState != state) {
						state = newState;
						listener.providerStateChanged(LocationProvider.this, newState);
					}
					listener.locationUpdated(LocationProvider.this, location);
				}
			}
		};
		receiver.setDaemon(true);
		receiver.start();
	}
}
