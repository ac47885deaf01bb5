package zaldelor.locate;

import javax.microedition.location.QualifiedCoordinates;

/**
 * Static helpers that format numbers and coordinates for display and SMS text.
 */
public class Utils {
  /**
   * Format double to string
   * @param num double number
   * @param fraction count of fraction digits
   * @return string representation of the double value
   */
  public static String formatDouble(double num, int fraction) {
  	// Truncates rather than rounds, working on the string form. With num = -32.75678 and fraction
  	// = 3: i1 = 3, i2 = 7, result "-32.756".
  	String s1 = "" + num;
  	// Exponent notation (below 0.001 or from 1e7 up) has no plain fraction to cut, so such a
  	// value is truncated by arithmetic instead.
  	if (s1.indexOf('E') != -1) {
  		double scale = 1;
  		for (int i = 0; i < fraction; i++) { scale *= 10; }
  		return String.valueOf((long) (num * scale) / scale);
  	}
  	String sep = ".";
  	int i1 = 0, i2 = 0;
  	// for sure there should be a better way ..
  	// use string methods for i18n
    i1 = s1.indexOf(sep) != -1 ? s1.indexOf(sep) :  s1.indexOf(",");
  	// A value without a separator is returned unchanged.
  	if (i1 == -1) return s1;
  	if (fraction == 0) {
    	// Truncates toward zero, so -32.9 gives "-32".
    	return s1.substring(0, i1);
  	}
  	i2 = i1 + fraction + 1; // build substring up to the given number of fractions
  	// max
  	if (i2 >= s1.length()) { i2 = s1.length(); }
  	s1 = s1.substring(0,i2);
  	// Parsing and printing again normalises the cut string back to Java's double format.
  	return String.valueOf(Double.parseDouble(s1));
  }

  /**
   * get EW decimal minutes string
   * @param cew coordinates
   * @return EW Decimal minutes string
   */
  public static String formatEWDecMinutes(QualifiedCoordinates cew) {
  	double lon = cew.getLongitude();
    String ew = "E ";
    // The hemisphere letter carries the sign, so convert always receives a non-negative value.
    if (lon < 0) { ew = "W "; lon = -1.0 * lon; }
    ew += QualifiedCoordinates.convert(lon, QualifiedCoordinates.DD_MM);
    return ew;
  }
  
  /**
   * get NS decimal minutes string
   * @param cns coordinates
   * @return NS decimal minutes string
   */
  public static String formatNSDecMinutes(QualifiedCoordinates cns) {
    double lat = cns.getLatitude();
    String ns = "N ";
    if (lat < 0) { ns = "S "; lat = -1.0 * lat; }
    ns += QualifiedCoordinates.convert(lat, QualifiedCoordinates.DD_MM);
    return ns;
  }
  /**
   * get EW decimal minutes and seconds string
   * @param cew coordinates
   * @return EW degrees, minutes and seconds string
   */
  public static String formatEWDecMinutesSeconds(QualifiedCoordinates cew) {
  	double lon = cew.getLongitude();
    String ew = "E ";
    if (lon < 0) { ew = "W "; lon = -1.0 * lon; }
    ew += QualifiedCoordinates.convert(lon, QualifiedCoordinates.DD_MM_SS);
    return ew;
  }
  
  /**
   * get NS decimal minutes and seconds string
   * @param cns coordinates
   * @return NS degrees, minutes and seconds string
   */
  public static String formatNSDecMinutesSeconds(QualifiedCoordinates cns) {
    double lat = cns.getLatitude();
    String ns = "N ";
    if (lat < 0) { ns = "S "; lat = -1.0 * lat; }
    ns += QualifiedCoordinates.convert(lat, QualifiedCoordinates.DD_MM_SS);
    return ns;
  }
  
}
