// Stand-in for the asset server: sinks (folders content is sent to), transcodes and content statistics.
package stubs.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.w3c.dom.Element;

/**
 * The sinks of sinks.properties (name → folder on this machine), all of type file-system:
 * sink.describe, sink.type.describe, asset.sink.send (copies the content of the assets a where
 * clause picks into the sink's folder; the client runs it through service.execute in the
 * background), asset.transcode.describe (the stand-in has no transcoders) and
 * asset.content.status.statistics.
 */
final class SinkServices {

	private static final String TYPE = "file-system";

	private final State state;
	private final Model model;

	SinkServices(State state) {
		this.state = state;
		this.model = state.model;
	}

	void register(Services s) {
		s.on("sink.describe", this::describe);
		s.on("sink.type.describe", this::describeType);
		s.on("asset.sink.send", this::send);
		s.on("asset.transcode.describe", (c, r) -> new Where(model, c.required("where")).select());
		s.on("asset.content.status.statistics", this::statistics);
	}

	/** The folder of a sink; an error when there is no such sink. */
	private Path folder(String name) throws Fault {
		String dir = state.sinks.get(name);
		if (dir == null) {
			throw Fault.notFound("Sink '" + name + "'");
		}
		return Path.of(dir.trim());
	}

	/** sink.describe: name → <sink name><destination><type/><arg name="directory"/></destination></sink>. */
	private void describe(Call c, Reply r) throws Fault {
		String name = c.required("name");
		Path dir = folder(name);
		r.result.push("sink", "name", name).push("destination").add("type", TYPE)
			.add("arg", dir.toAbsolutePath().toString(), "name", "directory").pop().pop();
	}

	/** sink.type.describe: name (a type) → <sink type><description/><arg name><description/><parameter type/></arg></sink>. */
	private void describeType(Call c, Reply r) throws Fault {
		String type = c.required("name");
		if (!type.equals(TYPE)) {
			throw Fault.notFound("Sink type '" + type + "'");
		}
		r.result.push("sink", "type", TYPE).add("description", "A folder of the server's file system")
			.push("arg", "name", "directory").add("description", "The folder the content is written to")
			.add("parameter", null, "type", "string").pop().pop();
	}

	/**
	 * asset.sink.send: where, sink/name (sink/arg* are taken as they are) → <sent>N</sent>, the number of
	 * assets whose content was written to the sink's folder, each as a file named after the asset (its id
	 * and extension when it has no name).
	 */
	private void send(Call c, Reply r) throws Fault, IOException {
		Element sink = c.element("sink");
		if (sink == null) {
			throw Fault.missing("sink");
		}
		Path dir = folder(Xml.text(sink, "name"));
		Files.createDirectories(dir);
		int sent = 0;
		for (Model.Asset a : new Where(model, c.required("where")).select()) {
			byte[] bytes = model.content(a);
			if (bytes == null) {
				continue;
			}
			String file = a.name != null ? a.name : a.id + (a.contentExt == null ? "" : "." + a.contentExt);
			Files.write(dir.resolve(file), bytes);
			sent++;
		}
		r.result.add("sent", sent);
	}

	/**
	 * asset.content.status.statistics: where → <total><assets/><asset-with-content/><content-size/></total>
	 * and <statistics state="online"><total/><size/></statistics> when any has content.
	 */
	private void statistics(Call c, Reply r) throws Fault, IOException {
		List<Model.Asset> assets = new Where(model, c.required("where")).select();
		long withContent = 0;
		long size = 0;
		for (Model.Asset a : assets) {
			if (a.hasContent()) {
				withContent++;
				size += a.contentSize;
			}
		}
		r.result.push("total").add("assets", assets.size()).add("asset-with-content", withContent)
			.add("content-size", size).pop();
		if (withContent > 0) {
			r.result.push("statistics", "state", "online").add("total", withContent).add("size", size).pop();
		}
	}
}
