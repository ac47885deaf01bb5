/*
 * Runs PRS2SMS in MicroEmulator's headless launcher inside the test JVM and works it like a user.
 * The constructor writes this phone's files to a new temporary home, sets the system properties
 * the stubs read, starts the MIDlet and waits for the provider search to finish. The other methods
 * poll the current screen every 50 ms, deliver commands through DisplayAccess, and read the canvas
 * by painting it into a Graphics that keeps only the drawn strings.
 */
package zaldelor.locate;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import zaldelor.locate.model.ConfigurationProvider;

/**
 * Starts PRS2SMS in headless MicroEmulator as README's start command does in a window, with the
 * phone's C: drive in a temporary folder, and works its screens.
 */
public class Phone {

	public final PRS2SMS midlet;
	private final DisplayAccess display;

	/**
	 * @param defaults the text of prs2sms.txt, or null for no file
	 * @param track the GPS receiver's track lines, or null for no receiver
	 * @param locationApi whether the phone has the Location API
	 */
	public Phone(String defaults, String track, boolean locationApi) throws Exception {
		File home = Files.createTempDirectory("phone").toFile();
		System.setProperty("user.home", home.getPath());
		File images = new File(home, ".microemulator/filesystem/C:/Data/Images");
		images.mkdirs();
		if (defaults != null) {
			Files.write(new File(images, "prs2sms.txt").toPath(), defaults.getBytes());
		}
		// Cleared first so an earlier phone's track doesn't carry over; without the property the
		// stub getInstance returns null and no provider is selected.
		System.clearProperty("location.track");
		if (track != null) {
			File trackFile = new File(home, "track.txt");
			Files.write(trackFile.toPath(), track.getBytes());
			System.setProperty("location.track", trackFile.getPath());
		}
		// isLocationApiSupported checks only that this property exists, so leaving it cleared
		// gives a phone without the API.
		System.clearProperty("microedition.location.version");
		if (locationApi) {
			System.setProperty("microedition.location.version", "1.0");
		}
		Headless.main(new String[] {"--appclassloader", "system", "--impl", "org.microemu.cldc.file.FileSystem",
				PRS2SMS.class.getName()});
		// A provider search reads this phone's settings, so it ends before the next phone sets its own.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// The search thread is an anonymous class in ConfigurationProvider, named like
			// ConfigurationProvider$1; joining it ensures the search is done before the
			// constructor returns.
			if (thread.getClass().getName().startsWith(ConfigurationProvider.class.getName())) {
				thread.join();
			}
		}
		midlet = (PRS2SMS) MIDletBridge.getCurrentMIDlet();
		display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	public Displayable current() {
		return display.getCurrent();
	}

	/**
	 * Waits up to ten seconds for a current screen of the given class.
	 */
	public <T> T waitFor(Class<T> screen) throws InterruptedException {
		// 200 polls of 50 ms make the ten seconds; after a timeout the cast throws
		// ClassCastException for a screen of another class and gives null when no screen is
		// current.
		for (int i = 0; i < 200 && !screen.isInstance(current()); i++) {
			Thread.sleep(50);
		}
		return screen.cast(current());
	}

	/**
	 * Chooses the current screen's command of that label.
	 */
	public void press(String label) {
		Vector<?> commands = display.getCurrentUI().getCommandsUI();
		for (Object command : commands) {
			if (((CommandUI) command).getCommand().getLabel().equals(label)) {
				display.commandAction(((CommandUI) command).getCommand(), current());
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + current());
	}

	/**
	 * Waits up to ten seconds for the canvas to draw a line that starts with the given text.
	 *
	 * @return the lines that the canvas draws then
	 */
	public List<String> waitForCanvas(String start) throws InterruptedException {
		List<String> lines = new ArrayList<String>();
		// The sleep sits in the update part, so the first check runs at once; the last lines read
		// go into the failure message.
		for (int i = 0; i < 200; i++, Thread.sleep(50)) {
			if (current() instanceof Canvas) {
				lines = canvasText();
				for (String line : lines) {
					if (line.startsWith(start)) {
						return lines;
					}
				}
			}
		}
		throw new AssertionError("no line " + start + " in " + lines);
	}

	/**
	 * Waits for a fix on the canvas, then chooses its SMS command.
	 *
	 * @return the SMS form
	 */
	public Form openSmsForm() throws InterruptedException {
		waitForCanvas("Lat, Lon");
		press("SMS");
		return waitFor(Form.class);
	}

	/**
	 * @return the lines that the current canvas draws
	 */
	private List<String> canvasText() {
		final List<String> lines = new ArrayList<String>();
		// Every drawing call is ignored except drawString, which records the text in the order the
		// canvas draws it.
		display.paint(new Graphics() {
			public void setFont(Font font) {}
			public void setColor(int rgb) {}
			public void fillRect(int x, int y, int width, int height) {}
			public void drawString(String text, int x, int y, int anchor) {
				lines.add(text);
			}
		});
		return lines;
	}

	/**
	 * @return whether PRS2SMS is no longer the running MIDlet
	 */
	public boolean ended() {
		// This compares identity, so a null current MIDlet also counts as ended.
		return MIDletBridge.getCurrentMIDlet() != midlet;
	}
}
