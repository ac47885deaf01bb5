package zaldelor.locate.model;

/**
 * Receives the location provider events, in the order of the two methods.
 */
public interface ProviderStatusListener {
	/**
	 * A location provider has been found and selected.
	 */
	void providerSelectedEvent();

	/**
	 * The selected provider has reported its first location.
	 */
	void firstLocationUpdateEvent();
}
