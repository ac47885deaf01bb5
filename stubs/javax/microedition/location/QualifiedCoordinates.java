/*
 * Stand-in for the phone's Location API (JSR-179), which no registry serves: the members that
 * PRS2SMS calls.
 */
package javax.microedition.location;

/**
 * Coordinates as a location provider measures them.
 */
public class QualifiedCoordinates extends Coordinates {

	/**
	 * JSR-179's constructor also takes two accuracies.
	 */
	public QualifiedCoordinates(double latitude, double longitude, float altitude) {
		super(latitude, longitude, altitude);
	}
}
