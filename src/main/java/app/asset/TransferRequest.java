package app.asset;

import java.util.List;

/**
 * Sends the assets selected by a where clause to a sink, transcoding the content types asked for.
 * The transfer runs on the server as a background service (asset.sink.send through
 * service.execute); the listener is told its id, by which the transfer is followed and aborted.
 */
public class TransferRequest implements TransferRunner {

	private String where;
	private List transcodes;
	private XmlElement sink;
	private long totalSize;
	private long count;
	private Long serviceId;
	private boolean cancelled;

	/**
	 * @param where
	 *            the where clause selecting the assets.
	 * @param transcodes
	 *            the transcodes (TranscodeRequest), or null for none.
	 * @param sink
	 *            the sink and its settings ("sink" element).
	 * @param totalSize
	 *            the size of the content sent.
	 * @param count
	 *            the number of assets sent.
	 */
	public TransferRequest(String where, List transcodes, XmlElement sink, long totalSize, long count) {
		this.where = where;
		this.transcodes = transcodes;
		this.sink = sink;
		this.totalSize = totalSize;
		this.count = count;
		this.serviceId = null;
		this.cancelled = false;
	}

	/**
	 * Starts the transfer on a thread of its own and tells the listener the id of the background
	 * service, or null when it could not be started.
	 */
	@Override
	public void start(IdListener listener) {
		// The server call blocks, so it runs off the caller's thread. The listener is always told,
		// and gets null when sending failed.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				Long id = null;
				try {
					id = send();
				} catch (Throwable e) {
					LogHub.reportErrorWithMessage("Failed to start the transfer to the sink", e);
				}
				if (listener != null) {
					listener.onId(id);
				}
			}
		}, "Sink Transfer");
		// Daemon, so a start that is still running does not keep the JVM from exiting.
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Starts the background service and returns its id.
	 */
	private Long send() throws Exception {
		ArgWriter args = new ArgWriter();
		// push opens the service element. The where, sink and transcode arguments go inside it
		// until the pop after the loop.
		args.push("service", new String[] { "name", "asset.sink.send" });
		args.add("where", where);
		if (sink != null) {
			args.add(sink);
		}
		if (transcodes != null) {
			for (Object o : transcodes) {
				// Types that cannot be transcoded are mapped to null.
				if (o == null) {
					continue;
				}
				TranscodeRequest tr = (TranscodeRequest) o;
				// Each transcode is a nested element keyed by its source MIME type and holding the
				// children of the transcode element.
				args.push("transcode", new String[] { "from", tr.getType().getMimeType() });
				XmlElement spec = tr.getTranscode();
				if (spec != null && spec.getChildren() != null) {
					for (Object c : spec.getChildren()) {
						args.add((XmlElement) c);
					}
				}
				args.pop();
			}
		}
		args.pop();
		// These come after the pop, so they are arguments of service.execute itself, not of the
		// sink service.
		args.add("background", true);
		args.add("description", "Transfer of " + count + " asset(s), " + totalSize + " bytes, to a sink");
		args.add("reply", "last");

		ServerSession session = SessionManager.openSession();
		try {
			CancelHandle handle = new CancelHandle(session, "service.execute", args.build(), 0);
			try {
				XmlElement result = handle.execute();
				// A reply without an id gives null, which start passes on as a failed start.
				Long id = (result == null || result.value("id") == null) ? null
						: Long.valueOf(result.longValue("id", -1L));
				// This takes the same lock as cancel. A cancel that came before the id was known
				// has only set the flag, so it is carried out here. Either way the service ends up
				// aborted.
				synchronized (this) {
					serviceId = id;
					if (cancelled && id != null) {
						abortService(session, id);
					}
				}
				return id;
			} finally {
				handle.close();
			}
		} finally {
			session.disconnect();
		}
	}

	/**
	 * Aborts the background service; a transfer that has not started yet is aborted as soon as
	 * it starts.
	 */
	@Override
	public void cancel() {
		Long id;
		synchronized (this) {
			cancelled = true;
			id = serviceId;
		}
		// No id yet: the flag set above makes send abort the service once it has one.
		if (id == null) {
			return;
		}
		try {
			ServerSession session = SessionManager.openSession();
			try {
				abortService(session, id);
			} finally {
				session.disconnect();
			}
		} catch (Throwable e) {
			// A failed abort is only logged, and the transfer may keep running.
			LogHub.reportErrorWithMessage("Failed to abort the transfer to the sink", e);
		}
	}

	private static void abortService(ServerSession session, Long id) throws Exception {
		ArgWriter args = new ArgWriter();
		args.add("id", id);
		CancelHandle handle = new CancelHandle(session, "service.background.abort", args.build(), 0);
		try {
			handle.execute();
		} finally {
			handle.close();
		}
	}

	/**
	 * Drops what the request holds.
	 */
	@Override
	public synchronized void release() {
		// The held data is dropped, so send must not run after release.
		transcodes = null;
		sink = null;
	}
}
