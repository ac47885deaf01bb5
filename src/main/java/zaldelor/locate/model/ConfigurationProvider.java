/*
 * Keeps one shared instance that searches for a location provider on a new thread: autoSearch
 * calls LocationProvider.getInstance with empty criteria, stores the result in the provider field
 * and calls providerSelectedEvent only when that result is not null. Other classes read the result
 * through getSelectedProvider, so they should wait for that event before reading it.
 */
package zaldelor.locate.model;

import javax.microedition.location.Criteria;
import javax.microedition.location.LocationException;
import javax.microedition.location.LocationProvider;

/**
 * Finds the phone's location provider and keeps the selected one for PositionData and MessageUI.
 */
public class ConfigurationProvider {

	private static ConfigurationProvider instance = null;
	private LocationProvider provider = null;

	/**
	 * @return true when the phone has the Location API (JSR-179), which such a phone tells by
	 *         the system property microedition.location.version
	 */
	public static boolean isLocationApiSupported() {
		return System.getProperty("microedition.location.version") != null;
	}

	public static ConfigurationProvider getInstance() {
		if (instance == null) {
			instance = new ConfigurationProvider();
		}
		return instance;
	}

	/**
	 * @return the provider found by the last search, or null
	 */
	public LocationProvider getSelectedProvider() {
		return provider;
	}

	/**
	 * Searches for a provider off the UI thread and tells the listener once one is selected.
	 */
	public void autoSearch(final ProviderStatusListener listener) {
		new Thread() {
			public void run() {
				try {
					provider = LocationProvider.getInstance(new Criteria());
				} catch (LocationException e) {
					// A failed search and a null result end alike: nothing is selected and the
					// listener is never called.
					provider = null;
				}
				if (provider != null) {
					listener.providerSelectedEvent();
				} else {
					System.out.println("No location provider found");
				}
			}
		}.start();
	}
}
