/*
 * Stand-in for the phone's SMS network, a device: MicroEmulator's Connector loads this class for
 * sms:// addresses. Each message sent is printed to standard output with its number.
 */
package org.microemu.cldc.sms;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection {

	/**
	 * @param name sms://number
	 * @throws IllegalArgumentException for an address with no number
	 */
	public javax.microedition.io.Connection open(String name) {
		final String number = name.substring("sms://".length());
		if (number.length() == 0) {
			throw new IllegalArgumentException("No number in SMS address " + name);
		}
		return new MessageConnection() {
			// Any type gives a text message here; JSR-120 throws IllegalArgumentException for a
			// type it doesn't define.
			public Message newMessage(String type) {
				return new TextMessage() {
					private String text;

					public void setPayloadText(String data) {
						text = data;
					}

					public String getPayloadText() {
						return text;
					}
				};
			}

			public void send(Message msg) {
				System.out.println("SMS to " + number + ":\n" + ((TextMessage) msg).getPayloadText());
			}

			public void close() {
			}
		};
	}
}
