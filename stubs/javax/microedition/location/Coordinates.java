/*
 * Stand-in for the phone's Location API (JSR-179), which no registry serves: the members that
 * PRS2SMS calls.
 */
package javax.microedition.location;

/**
 * A point in WGS84 degrees with an altitude in metres.
 */
public class Coordinates {

	/** convert's format: degrees, minutes, seconds and the decimals of the seconds */
	public static final int DD_MM_SS = 1;
	/** convert's format: degrees, minutes and the decimals of the minutes */
	public static final int DD_MM = 2;

	private static final double EARTH_RADIUS = 6371008.8;

	private double latitude;
	private double longitude;
	private float altitude;

	/**
	 * JSR-179 throws IllegalArgumentException for a latitude or longitude out of range; this stub
	 * stores any values.
	 */
	public Coordinates(double latitude, double longitude, float altitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getAltitude() {
		return altitude;
	}

	/**
	 * @return the great-circle distance to to, in metres, on a sphere of the earth's mean radius
	 */
	public float distance(Coordinates to) {
		// JSR-179 measures on the WGS84 ellipsoid; this stub's sphere gives slightly different
		// distances.
		double lat1 = Math.toRadians(latitude), lat2 = Math.toRadians(to.latitude);
		double sinLat = Math.sin((lat2 - lat1) / 2);
		double sinLon = Math.sin(Math.toRadians(to.longitude - longitude) / 2);
		double a = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLon * sinLon;
		return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a))));
	}

	/**
	 * Writes a coordinate as [-]DD:MM.mmmmm (DD_MM, up to 5 decimals of minutes) or as
	 * [-]DD:MM:SS.sss (DD_MM_SS, up to 3 decimals of seconds).
	 *
	 * @throws IllegalArgumentException for a value outside -180 <= coordinate < 180 or an unknown
	 *           format
	 */
	public static String convert(double coordinate, int outputType) {
		if (!(coordinate >= -180 && coordinate < 180) || (outputType != DD_MM && outputType != DD_MM_SS)) {
			throw new IllegalArgumentException("Cannot convert " + coordinate);
		}
		// the last unit in its decimals: 1/100000 of a minute or 1/1000 of a second
		long perDegree = outputType == DD_MM ? 60L * 100000 : 3600L * 1000;
		long units = Math.round(Math.abs(coordinate) * perDegree);
		String text = (coordinate < 0 ? "-" : "") + units / perDegree;
		units %= perDegree;
		if (outputType == DD_MM) {
			return text + ":" + twoDigits(units / 100000) + decimals(units % 100000, 5);
		}
		return text + ":" + twoDigits(units / 60000) + ":" + twoDigits(units / 1000 % 60) + decimals(units % 1000, 3);
	}

	private static String twoDigits(long value) {
		return (value < 10 ? "0" : "") + value;
	}

	/**
	 * @return "." and the digits of value over 10^digits with no trailing zeros, or "" for 0
	 */
	private static String decimals(long value, int digits) {
		String text = "" + value;
		while (text.length() < digits) {
			text = "0" + text;
		}
		while (text.endsWith("0")) {
			text = text.substring(0, text.length() - 1);
		}
		return text.length() == 0 ? "" : "." + text;
	}
}
