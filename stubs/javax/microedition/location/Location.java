/*
 * Stand-in for the phone's Location API (JSR-179), which no registry serves: the members that
 * PRS2SMS calls.
 */
package javax.microedition.location;

/**
 * One report of the provider: a fix, or none while the receiver has not locked on.
 */
public class Location {

	private QualifiedCoordinates coordinates;

	/**
	 * @param coordinates the fix, or null for an invalid location
	 */
	Location(QualifiedCoordinates coordinates) {
		this.coordinates = coordinates;
	}

	public boolean isValid() {
		return coordinates != null;
	}

	public QualifiedCoordinates getQualifiedCoordinates() {
		return coordinates;
	}
}
