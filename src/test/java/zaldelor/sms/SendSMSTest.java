/*
 * Checks the SMS form's send command. With a fix, it sends the pilot, status and position to the
 * file's number and shows SMS sent. With the Number field emptied, it shows SMS failed. After each
 * alert, the same form comes back.
 */
package zaldelor.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import zaldelor.locate.Phone;

public class SendSMSTest {

	@Test
	public void formSendsTheMessageToTheNumber() throws Exception {
		Phone phone = new Phone("Zed\n0038641\n", "46.0561 14.5081 412\n", true);
		Form form = phone.openSmsForm();
		ByteArrayOutputStream network = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(network, true));
		try {
			phone.press("SMS");
		} finally {
			System.setOut(out);
		}
		// 46.0561 degrees gives NS 46.056, and 0.0561 × 60 = 3.366 minutes, or 21.96 seconds past
		// 3 minutes.
		assertTrue(network.toString(), network.toString().startsWith("SMS to 0038641:\nPilot Zed\nStatus Need Help\n"
				+ "NS 46.056\nEW 14.508\n N 46:03.366\n E 14:30.486\n N 46:03:21.96\n E 14:30:29.16\n"));
		assertEquals("SMS sent", phone.waitFor(Alert.class).getString());

		assertTrue(phone.waitFor(Form.class) == form);
		((TextField) form.get(2)).setString("");
		phone.press("SMS");
		assertEquals("SMS failed", phone.waitFor(Alert.class).getString());
		assertTrue(phone.waitFor(Form.class) == form);
	}
}
