/*
 * Builds the XML manifest of one export run and writes it into the output directory. Callers set
 * options and counts through the setters, then call buildManifest to record settings, licence
 * names, starting metrics and the start time. They may add licence entries with addLicence, call
 * finishMetrics to append completion time, counts and duration, and call save to write
 * export-manifest.xml. The writer and the direct element edits change the same document, and close
 * resets and drops both, so nothing can be built or saved afterwards.
 */
package app.asset;

import arc.xml.XmlDocMaker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class ExportManifest {

    private String collisionPolicy;
    private boolean decompress;
    private boolean contentExport;
    private boolean assetsWithContentOnly;
    private boolean closed;
    private String metadataProfile;
    private List layoutPaths;
    private File outputDir;
    private String where;
    private long selectedCount;
    private long sizeBytes;
    /**
     * Set by buildManifest from Clock and subtracted in finishMetrics to give the duration.
     */
    private long startTime;
    private long processedCount;
    private long exportedCount;
    private XmlDocMaker manifestDoc;
    /**
     * Writes into manifestDoc; buildManifest goes through it, while finishMetrics edits the
     * document's elements directly.
     */
    private XmlDocWriter manifestWriter;
    private String context;
    private String assetNaming;
    private LicenceList licences;

    public ExportManifest(File outputDir) {
        this.outputDir = outputDir;
        // Defaults are to rename on collisions and to decompress and export content, with no
        // metadata profile, layout, filter, context or naming; assets-with-content-only stays
        // false and licences stays null.
        collisionPolicy = "rename";
        decompress = true;
        contentExport = true;
        metadataProfile = null;
        layoutPaths = null;
        where = null;
        selectedCount = 0;
        sizeBytes = 0;
        processedCount = 0;
        exportedCount = 0;
        context = null;
        assetNaming = null;
        closed = false;
        manifestDoc = new XmlDocMaker("manifest");
        manifestWriter = new XmlDocWriter(manifestDoc);
    }

    public void setDecompress(boolean decompress) {
        this.decompress = decompress;
    }

    public void setContentExport(boolean contentExport) {
        this.contentExport = contentExport;
    }

    public void setLicences(LicenceList licences) {
        this.licences = licences;
    }

    public void setCollisions(String collisionPolicy) {
        this.collisionPolicy = collisionPolicy;
    }

    public void setAssetsWithContentOnly(boolean assetsWithContentOnly) {
        this.assetsWithContentOnly = assetsWithContentOnly;
    }

    public void setMetadataProfile(String metadataProfile) {
        this.metadataProfile = metadataProfile;
    }

    public void setLayoutPaths(List layoutPaths) {
        this.layoutPaths = layoutPaths;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setAssetNaming(String assetNaming) {
        this.assetNaming = assetNaming;
    }

    public void setSelectedCount(long selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    /**
     * Reads every option at call time, so setters called later do not change what is written.
     */
    public void buildManifest() {
        startTime = Clock.currentTimeMillis();
        manifestWriter.push("settings");
        manifestWriter.addBoolean("assets-with-content-only", assetsWithContentOnly);
        manifestWriter.addBoolean("content-export", contentExport);
        manifestWriter.add("collisions", collisionPolicy);
        manifestWriter.addBoolean("decompress", decompress);
        manifestWriter.add("context", context);
        manifestWriter.add("asset-naming", assetNaming);
        // The metadata flag is true exactly when a profile name is set, and in that case the
        // profile is written next to it.
        manifestWriter.addBoolean("metadata", metadataProfile != null);
        if (metadataProfile != null) {
            manifestWriter.add("metadata-profile", metadataProfile);
        }
        if (where != null) {
            manifestWriter.add("where", where);
        }
        if (layoutPaths != null) {
            manifestWriter.push("layout");
            // Unchecked cast: every item of layoutPaths must be a String, or the loop throws
            // ClassCastException.
            for (String layoutPath : (List<String>) layoutPaths) {
                manifestWriter.add("path", layoutPath);
            }
            manifestWriter.pop();
        }
        manifestWriter.pop();
        if (licences != null) {
            manifestWriter.push("licences");
            // Every item of the licence list must be a Licence for the same reason.
            for (Licence licence : (List<Licence>) licences.getItems()) {
                manifestWriter.add("licence", licence.getName());
            }
            manifestWriter.pop();
        }
        manifestWriter.push("metrics");
        manifestWriter.push("assets");
        // The size is written with a unit attribute of bytes next to the selected count.
        manifestWriter.add("size", new String[] {"unit", "bytes"},
                String.valueOf(sizeBytes));
        manifestWriter.add("selected", String.valueOf(selectedCount));
        manifestWriter.pop();
        // Wall-clock start date; the duration in finishMetrics comes from Clock.currentTimeMillis instead.
        manifestWriter.add("started", Calendar.getInstance().getTime());
        manifestWriter.pop();
    }

    /**
     * Example: with outputDir /out and licenceFile /out/lic/terms, the path attribute is /lic.
     * Content false gives the text terms.xml and a null content value, while content true gives
     * the text terms and content true.
     */
    public void addLicence(long licenceId, boolean content, File licenceFile) {
        String[] attrs = new String[] { "id", String.valueOf(licenceId), "path",
                licenceFile.getParent().replace(outputDir.getAbsolutePath(), ""), "content",
                (content ? String.valueOf(content) : null) };
        manifestWriter.add("licence", attrs, licenceFile.getName() + (content ? "" : ".xml"));
    }

    public void finishMetrics() {
        // Requires buildManifest to have run first, because the metrics element and startTime both
        // come from it.
        XmlElement me = manifestDoc.getRoot().element("metrics");
        me.add(new XmlElement("completed", Calendar.getInstance().getTime()));
        XmlElement ae = me.element("assets");
        ae.add(new XmlElement("processed", Long.valueOf(processedCount)));
        ae.add(new XmlElement("exported", Long.valueOf(exportedCount)));
        // Example: start at 5000 ms and finish at 12500 gives a duration of 7500.
        XmlElement de = new XmlElement("duration", Long.valueOf(Clock.currentTimeMillis() - startTime));
        de.addAttribute(new XAttribute("unit", "ms"));
        me.add(de);
    }

    public void save() throws IOException {
        writeTo(outputDir);
    }

    /**
     * A null root writes nothing. An existing manifest is kept and a numbered name is used
     * instead, e.g. export-manifest_1.xml and then export-manifest_2.xml.
     */
    public void writeTo(File dstDir) throws IOException {
        XmlElement me = manifestDoc.getRoot();
        if (me == null) {
            return;
        }
        File manifestFile = new File(dstDir, "export-manifest.xml");
        if (manifestFile.exists()) {
            manifestFile = FileNameUtil.uniqueFile(manifestFile, null);
        }
        // Creates the destination directory if it is missing.
        manifestFile.getParentFile().mkdirs();
        FileOutputStream os = new FileOutputStream(manifestFile);
        try {
            // The whole document is written as one UTF-8 byte array, and the stream is closed even
            // when the write fails.
            os.write(me.toString().getBytes("UTF-8"));
        } finally {
            os.close();
        }
    }

    /**
     * Each member is checked for null, so a second call does nothing. After close, save and
     * finishMetrics throw NullPointerException because manifestDoc is null.
     */
    public void close() {
        if (manifestWriter != null) {
            manifestWriter.reset();
        }
        manifestWriter = null;
        if (manifestDoc != null) {
            manifestDoc.reset();
        }
        manifestDoc = null;
    }
}
