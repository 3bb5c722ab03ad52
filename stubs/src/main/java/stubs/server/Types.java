// Stand-in for the asset server: the MIME types it knows.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A small table of MIME types with a description and file extensions; types that assets use are added as
 * they come.
 */
final class Types {

	/**
	 * One type: its name, description and extensions.
	 */
	static final class Type {
		final String name;
		final String description;
		final List<String> extensions;

		Type(String name, String description, List<String> extensions) {
			this.name = name;
			this.description = description;
			this.extensions = extensions;
		}
	}

	private final Map<String, Type> types = new LinkedHashMap<>();

	Types() {
		add("application/octet-stream", "Binary data", "bin");
		add("application/pdf", "PDF document", "pdf");
		add("application/xml", "XML document", "xml");
		add("application/json", "JSON document", "json");
		add("application/zip", "Zip archive", "zip");
		add("application/x-tar", "Tar archive", "tar");
		add("image/png", "PNG image", "png");
		add("image/jpeg", "JPEG image", "jpg", "jpeg");
		add("image/gif", "GIF image", "gif");
		add("text/plain", "Plain text", "txt", "text");
		add("text/csv", "Comma separated values", "csv");
		add("text/html", "HTML document", "html", "htm");
		add("posix/symlink", "Symbolic link");
	}

	private void add(String name, String description, String... extensions) {
		types.put(name, new Type(name, description, List.of(extensions)));
	}

	/** The type with a name, or null. */
	Type get(String name) {
		return name == null ? null : types.get(name);
	}

	/** All types, in the order they were added. */
	List<Type> all() {
		return new ArrayList<>(types.values());
	}

	/** Makes a type known (no-op when it is). */
	void use(String name) {
		if (name != null && !name.isBlank() && !types.containsKey(name)) {
			add(name, name);
		}
	}

	/** The type of a file extension or file name ("a.png" or "png"), or null when none has it. */
	String byExtension(String nameOrExt) {
		if (nameOrExt == null) {
			return null;
		}
		String ext = nameOrExt.substring(nameOrExt.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		for (Type t : types.values()) {
			if (t.extensions.contains(ext)) {
				return t.name;
			}
		}
		return null;
	}

	/** The usual extension of a type, or null. */
	String extension(String type) {
		Type t = get(type);
		return t == null || t.extensions.isEmpty() ? null : t.extensions.get(0);
	}
}
