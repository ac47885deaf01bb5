/*
 * Stand-in for the phone's Wireless Messaging API (JSR-120), which no registry serves: the
 * members that PRS2SMS calls.
 */
package javax.wireless.messaging;

public interface Message {
}
