/*
 * Receives the providers fetched for a domain; the collection is null when the lookup failed.
 */
package app.asset;

import java.util.Collection;

public interface ProviderCallback {

	void onProviders(Collection providers);

}
