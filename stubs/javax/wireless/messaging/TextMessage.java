/*
 * Stand-in for the phone's Wireless Messaging API (JSR-120), which no registry serves: the
 * members that PRS2SMS calls, and getPayloadText for the stand-in network.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

	void setPayloadText(String data);

	String getPayloadText();
}
