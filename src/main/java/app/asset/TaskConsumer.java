package app.asset;

import arc.mf.client.ServerClient;

import java.io.IOException;

/**
 * Runs the units of work queued by a producer.
 */
public interface TaskConsumer<T> {

	/**
	 * Connection and I/O failures propagate to the caller of consume.
	 */
	void consume(T task) throws ServerClient.ExNotConnected, IOException;
}
