// Stand-in for the asset server: the services that hand out content: bytes, icons, archives.
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * asset.content.size / get, asset.icon.get, asset.archive.create, asset.namespace.archive.create,
 * asset.export.record and asset.meta.transform.profile.list. Outputs go only to a caller that takes them
 * (data-out-max &gt; 0).
 */
final class ContentServices {

	private final Model model;
	/** The export records written with asset.export.record, as their argument XML. */
	private final List<String> exportRecords = new ArrayList<>();

	ContentServices(State state) {
		this.model = state.model;
	}

	void register(Services s) {
		s.on("asset.content.size", this::size);
		s.on("asset.content.get", this::get);
		s.on("asset.icon.get", this::icon);
		s.on("asset.archive.create", (c, r) -> archive(c, r, new Where(model, c.arg("where")).select()));
		s.on("asset.namespace.archive.create", (c, r) -> {
			String ns = c.required("namespace");
			if (model.namespace(ns) == null) {
				throw Fault.noNamespace(ns);
			}
			archive(c, r, new Where(model, "namespace>='" + ns.replace("'", "\\'") + "'").select());
		});
		s.on("asset.export.record", this::exportRecord);
		s.on("sink.list", (c, r) -> { }); // the stand-in has no sinks to send content to
		s.on("asset.meta.transform.profile.list", (c, r) -> { });
	}

	/** asset.content.size: id[@version]*, display → <size id>BYTES</size>* (left out for display=total), <total>. */
	private void size(Call c, Reply r) throws Fault {
		long total = 0;
		for (String id : c.all("id")) {
			Model.Asset a = AssetServices.find(model, id);
			long size = Math.max(0, a.contentSize);
			total += size;
			if (!"total".equals(c.arg("display"))) {
				r.result.add("size", size, "id", String.valueOf(a.id));
			}
		}
		r.result.add("total", total);
	}

	/** asset.content.get: id → one output, the content, its record type the content's MIME type. */
	private void get(Call c, Reply r) throws Fault, IOException {
		Model.Asset a = AssetServices.find(model, c.required("id"));
		if (!a.hasContent()) {
			throw Fault.invalid("Asset " + a.id + " has no content");
		}
		r.output(a.contentType, model.content(a));
	}

	/**
	 * asset.icon.get: id, size → one output, a PNG at most size pixels square: the picture itself, scaled,
	 * for an image ImageIO reads, else a drawn page (or folder, for a collection) coloured by type.
	 */
	private void icon(Call c, Reply r) throws Fault, IOException {
		Model.Asset a = AssetServices.find(model, c.required("id"));
		int size = (int) Math.max(8, Math.min(512, c.number("size", 32)));
		if (c.outputsMax == 0) {
			return;
		}
		BufferedImage picture = null;
		if (a.hasContent() && a.contentType != null && a.contentType.startsWith("image/")) {
			picture = ImageIO.read(new ByteArrayInputStream(model.content(a)));
		}
		BufferedImage icon = picture != null ? scale(picture, size) : drawn(a, size);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(icon, "png", png);
		r.output("image/png", png.toByteArray());
	}

	private static BufferedImage scale(BufferedImage picture, int size) {
		double f = Math.min(1.0, (double) size / Math.max(picture.getWidth(), picture.getHeight()));
		int w = Math.max(1, (int) Math.round(picture.getWidth() * f));
		int h = Math.max(1, (int) Math.round(picture.getHeight() * f));
		BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(picture, 0, 0, w, h, null);
		g.dispose();
		return out;
	}

	private static BufferedImage drawn(Model.Asset a, int size) {
		BufferedImage out = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int m = Math.max(1, size / 8);
		if (a.collection) {
			g.setColor(new Color(232, 184, 64));
			g.fillRoundRect(m, 2 * m, size / 2, 2 * m, m, m);
			g.fillRoundRect(m, 3 * m, size - 2 * m, size - 4 * m, m, m);
		} else {
			String type = a.type == null ? "" : a.type;
			g.setColor(type.startsWith("text/") ? new Color(90, 120, 160) : type.startsWith("image/")
				? new Color(80, 150, 90) : new Color(200, 110, 50));
			g.fillRect(2 * m, m, size - 4 * m, size - 2 * m);
			g.setColor(Color.WHITE);
			for (int y = 3 * m; y < size - 2 * m; y += m + 1) {
				g.fillRect(3 * m, y, size - 6 * m, Math.max(1, m / 2));
			}
		}
		g.dispose();
		return out;
	}

	/**
	 * asset.archive.create (where) and asset.namespace.archive.create (namespace): format zip (the default),
	 * tar or tar.gz, clevel, remove-path-prefix → one output, an archive of the assets' contents, each under
	 * its path (less the prefix and the leading '/').
	 */
	private void archive(Call c, Reply r, List<Model.Asset> assets) throws Fault, IOException {
		String format = c.arg("format") == null ? "zip" : c.arg("format");
		String prefix = c.arg("remove-path-prefix");
		int level = (int) c.number("clevel", Deflater.DEFAULT_COMPRESSION);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Set<String> names = new HashSet<>();
		switch (format) {
		case "zip":
			try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
				zip.setLevel(Math.max(-1, Math.min(9, level)));
				for (Model.Asset a : assets) {
					if (a.hasContent()) {
						ZipEntry e = new ZipEntry(entryName(a, prefix, names));
						e.setTime(a.mtime.getTime());
						zip.putNextEntry(e);
						zip.write(model.content(a));
						zip.closeEntry();
					}
				}
			}
			r.output("application/zip", bytes.toByteArray());
			break;
		case "tar":
			tar(bytes, assets, prefix, names);
			r.output("application/x-tar", bytes.toByteArray());
			break;
		case "tar.gz": case "tgz":
			try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
				tar(gz, assets, prefix, names);
			}
			r.output("application/x-gzip", bytes.toByteArray());
			break;
		default:
			throw Fault.invalid("The stand-in writes zip, tar and tar.gz archives, not " + format);
		}
	}

	/** An asset's path as an archive entry name, made unique with a " (n)" before any extension. */
	private String entryName(Model.Asset a, String prefix, Set<String> taken) {
		String path = model.path(a);
		if (prefix != null && !prefix.isEmpty() && path.startsWith(Model.normal(prefix) + "/")) {
			path = path.substring(Model.normal(prefix).length());
		}
		String name = path.replaceFirst("^/+", "");
		int dot = name.lastIndexOf('.') > name.lastIndexOf('/') ? name.lastIndexOf('.') : name.length();
		String unique = name;
		for (int n = 2; !taken.add(unique); n++) {
			unique = name.substring(0, dot) + " (" + n + ")" + name.substring(dot);
		}
		return unique;
	}

	/** Writes a ustar archive of the assets with content. */
	private void tar(OutputStream out, List<Model.Asset> assets, String prefix, Set<String> names) throws IOException {
		for (Model.Asset a : assets) {
			if (!a.hasContent()) {
				continue;
			}
			byte[] data = model.content(a);
			byte[] name = entryName(a, prefix, names).getBytes(StandardCharsets.UTF_8);
			byte[] header = new byte[512];
			int split = name.length <= 100 ? -1 : lastSlashWithin(name);
			if (split < 0) {
				System.arraycopy(name, 0, header, 0, Math.min(100, name.length));
			} else {
				System.arraycopy(name, split + 1, header, 0, Math.min(100, name.length - split - 1));
				System.arraycopy(name, 0, header, 345, Math.min(155, split));
			}
			octal(header, 100, 8, 0644);
			octal(header, 108, 8, 0);
			octal(header, 116, 8, 0);
			octal(header, 124, 12, data.length);
			octal(header, 136, 12, a.mtime.getTime() / 1000);
			header[156] = '0';
			System.arraycopy("ustar\u000000".getBytes(StandardCharsets.US_ASCII), 0, header, 257, 8);
			for (int i = 148; i < 156; i++) {
				header[i] = ' ';
			}
			long sum = 0;
			for (byte b : header) {
				sum += b & 0xff;
			}
			octal(header, 148, 7, sum);
			out.write(header);
			out.write(data);
			out.write(new byte[(512 - data.length % 512) % 512]);
		}
		out.write(new byte[1024]);
	}

	/** The last '/' that leaves at most 155 bytes before it and 100 after it, or -1. */
	private static int lastSlashWithin(byte[] name) {
		for (int i = Math.min(155, name.length - 1); i >= 0; i--) {
			if (name[i] == '/' && name.length - i - 1 <= 100) {
				return i;
			}
		}
		return -1;
	}

	/** A number in octal, zero-padded, NUL-terminated, in a header field. */
	private static void octal(byte[] header, int at, int length, long value) {
		String s = String.format("%0" + (length - 1) + "o", value);
		System.arraycopy(s.getBytes(StandardCharsets.US_ASCII), 0, header, at, length - 1);
		header[at + length - 1] = 0;
	}

	/**
	 * asset.export.record: where, id, cid, model, stime, namespace, note, usage, collection-type → kept (the
	 * where must parse) and answered with <assets>N</assets>, how many assets it names now.
	 */
	private void exportRecord(Call c, Reply r) throws Fault, IOException {
		int n = new Where(model, c.required("where")).select().size();
		exportRecords.add(Xml.inner(c.args));
		r.result.add("assets", n);
	}
}
