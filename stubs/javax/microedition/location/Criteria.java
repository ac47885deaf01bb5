/*
 * Stand-in for the phone's Location API (JSR-179), which no registry serves: the members that
 * PRS2SMS calls. The stand-in has one receiver, which meets any criteria.
 */
package javax.microedition.location;

public class Criteria {
}
