/*
 * Checks Utils: formatDouble cuts extra decimals toward zero, with no rounding and no trailing
 * zeros, and the hemisphere formatters take N/S or E/W from the sign and print the degrees
 * unsigned.
 */
package zaldelor.locate;

import static org.junit.Assert.assertEquals;

import javax.microedition.location.QualifiedCoordinates;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void truncatesAndWritesHemispheres() {
		assertEquals("-32.756", Utils.formatDouble(-32.75678, 3));
		assertEquals("-32", Utils.formatDouble(-32.9, 0));
		assertEquals("46.5", Utils.formatDouble(46.5, 3));

		QualifiedCoordinates south = new QualifiedCoordinates(-32.5, -19.25, 0);
		assertEquals("S 32:30", Utils.formatNSDecMinutes(south));
		assertEquals("W 19:15", Utils.formatEWDecMinutes(south));
		assertEquals("S 32:30:00", Utils.formatNSDecMinutesSeconds(south));
		assertEquals("W 19:15:00", Utils.formatEWDecMinutesSeconds(south));
		QualifiedCoordinates north = new QualifiedCoordinates(61.5625, 19.001, 0);
		assertEquals("N 61:33.75", Utils.formatNSDecMinutes(north));
		// 19.001 degrees has 0.001 × 3600 = 3.6 seconds.
		assertEquals("E 19:00:03.6", Utils.formatEWDecMinutesSeconds(north));
	}
}
