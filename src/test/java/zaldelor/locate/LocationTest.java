/*
 * Runs PRS2SMS against replayed tracks to check the location screens: the waiting form and the
 * canvas before the first fix, the canvas's fix lines, the SMS command refused without a fix, and
 * Exit ending the MIDlet with or without a fix. A phone without the Location API must show the
 * not-supported alert.
 */
package zaldelor.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class LocationTest {

	static final String DEFAULTS = "Zed\n0038641\n";

	@Test
	public void canvasFollowsTheTrack() throws Exception {
		Phone phone = new Phone(DEFAULTS, "nofix\n46.5 14.25 420\n-46.51 -14.3 430\n", true);
		Form waiting = phone.waitFor(Form.class);
		// The stub provider starts temporarily unavailable, and the first track line, nofix, keeps
		// it in that state.
		assertEquals("Provider state: temporarily unavailable\n", ((StringItem) waiting.get(0)).getText());
		assertEquals(Arrays.asList("Provider state: temporarily unavailable"), phone.waitForCanvas("Provider"));
		assertEquals(Arrays.asList("Provider state: available", "Lat, Lon (46.5, 14.25)", "NS N 46:30",
				"EW E 14:15", "ALT 420.0"), phone.waitForCanvas("Lat, Lon (46.5"));
		List<String> lines = phone.waitForCanvas("Lat, Lon (-46.51");
		assertEquals("Lat, Lon (-46.51, -14.3)", lines.get(1));
		// -46.51 degrees gives 0.51 × 60 = 30.6 minutes, written with S because the latitude is
		// negative.
		assertEquals("NS S 46:30.6", lines.get(2));
	}

	@Test
	public void noLocationApiNoSearch() throws Exception {
		Phone phone = new Phone(DEFAULTS, "46.5 14.25 420\n", false);
		Thread.sleep(1500);
		assertEquals("Location API is not supported by this phone!", ((Alert) phone.current()).getString());
	}

	@Test
	public void smsCommandNeedsAFixAndExitEnds() throws Exception {
		// Three nofix lines, reported one a second, keep the canvas without a fix when SMS is
		// pressed the first time.
		Phone phone = new Phone(DEFAULTS, "nofix\nnofix\nnofix\n46.5 14.25 420\n", true);
		phone.waitFor(Canvas.class);
		phone.press("SMS");
		assertEquals("Location data is not available yet!", phone.waitFor(Alert.class).getString());
		Form form = phone.openSmsForm();
		String[] labels = {"Status", "Pilot Id", "Number", "NS Lat", "EW Lng"};
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], form.get(i).getLabel());
		}
		phone.press("Exit");
		assertTrue(phone.ended());

		phone = new Phone(DEFAULTS, "46.5 14.25 420\n", true);
		phone.waitFor(Canvas.class);
		phone.press("Exit");
		assertTrue(phone.ended());
	}
}
