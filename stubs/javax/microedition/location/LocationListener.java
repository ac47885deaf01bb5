/*
 * Stand-in for the phone's Location API (JSR-179), which no registry serves: the members that
 * PRS2SMS calls.
 */
package javax.microedition.location;

public interface LocationListener {

	void locationUpdated(LocationProvider provider, Location location);

	void providerStateChanged(LocationProvider provider, int newState);
}
