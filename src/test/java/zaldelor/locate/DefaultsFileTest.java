/*
 * Checks that prs2sms.txt, on the phone's C: drive under Data/Images, sets the SMS form's
 * defaults: line one fills the Pilot Id field and line two the Number field, each kept whole with
 * its spaces and a leading plus. A missing file and an empty file each show their own alert, and a
 * missing file leaves the built-in values Pilot and 1234567.
 */
package zaldelor.locate;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class DefaultsFileTest {

	@Test
	public void fileValuesFillTheSmsForm() throws Exception {
		Phone phone = new Phone("Zed\n0038641\n", "46.5 14.25 420\n", true);
		Form form = phone.openSmsForm();
		assertEquals("Zed", ((TextField) form.get(1)).getString());
		assertEquals("0038641", ((TextField) form.get(2)).getString());

		phone = new Phone("Zed Zedson Jr\n+38641123456789\n", "46.5 14.25 420\n", true);
		form = phone.openSmsForm();
		assertEquals("Zed Zedson Jr", ((TextField) form.get(1)).getString());
		assertEquals("+38641123456789", ((TextField) form.get(2)).getString());
	}

	@Test
	public void missingOrEmptyFileKeepsBuiltInDefaults() throws Exception {
		Phone phone = new Phone(null, null, true);
		assertEquals("Defaults File prs2sms.txt does not exist!", phone.waitFor(Alert.class).getString());
		assertEquals("Pilot", phone.midlet.defaults[0]);
		assertEquals("1234567", phone.midlet.defaults[1]);

		phone = new Phone("", null, true);
		assertEquals("prs2sms.txt is empty?!!", phone.waitFor(Alert.class).getString());
	}
}
