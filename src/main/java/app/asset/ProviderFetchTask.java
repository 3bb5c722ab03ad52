/*
 * Carries one provider lookup's domain and connection details so it can run on a worker:
 * ServerEntry.requestProviders submits it to ExecutorPool, and run calls
 * ServerEntry.fetchProviders, which invokes the callback even when the lookup fails.
 */
package app.asset;

import arc.mf.desktop.server.Transport;

class ProviderFetchTask implements Runnable {

	final String domain;
	final String host;
	final Transport transport;
	final int port;

	final ProviderCallback callback;

	ProviderFetchTask(String domain, String host, Transport transport, int port, ProviderCallback callback) {
		this.domain = domain;
		this.host = host;
		this.transport = transport;
		this.port = port;
		this.callback = callback;
	}

	@Override
	public void run() {
		ServerEntry.fetchProviders(this.domain, this.host, this.transport, this.port, this.callback);
	}

}
