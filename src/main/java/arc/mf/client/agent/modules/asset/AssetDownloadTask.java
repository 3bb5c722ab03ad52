/*
 * Downloads server assets into a local directory and reports progress as a transfer task. Each
 * constructor fixes one selection source (explicit asset keys, a namespace, or a collection), and
 * applyControls sets the shared defaults. runTask opens a server session, measures item count and
 * total bytes, and may build an export manifest. It then dispatches to the collection, namespace
 * or query download, each of which stores its ExportOperation in currentTransfer, which the
 * progress getters read while it is set. Licences, an export record, the manifest and a metadata
 * CSV are then written as configured, and the session is disconnected in a finally block.
 */
package arc.mf.client.agent.modules.asset;

import app.asset.ArchiveEntry;
import app.asset.ArchiveExtractor;
import app.asset.ArchiveInput;
import app.asset.ArgWriter;
import app.asset.AssetData;
import app.asset.AssetSelection;
import app.asset.ByteReader;
import app.asset.CacheEntryKey;
import app.asset.CollectionUtils;
import app.asset.Action;
import app.asset.CsvColumn;
import app.asset.CsvDownloadCallback;
import app.asset.CsvTemplate;
import app.asset.NullOutputStream;
import app.asset.DownloadProgressListener;
import app.asset.EntryName;
import app.asset.AssetProfile;
import app.asset.ExportManifest;
import app.asset.ExportOperation;
import app.asset.ExportOptions;
import app.asset.ExportSettings;
import app.asset.ProgressCallback;
import app.asset.FileLocalFile;
import app.asset.FileNameUtil;
import app.asset.FileUtils;
import app.asset.LevelRange;
import app.asset.Licence;
import app.asset.LicenceList;
import app.asset.MetaInfo;
import app.asset.MimeTypeDownloadCallback;
import app.asset.ProgressInputStream;
import app.asset.ArgumentList;
import app.asset.Attachment;
import app.asset.RequestLimits;
import app.asset.SelectionResolver;
import app.asset.ServerSession;
import app.asset.SessionManager;
import app.asset.StateFlags;
import app.asset.Strings;
import app.asset.TaskStateListener;
import app.asset.XmlElement;
import arc.archive.ArchiveRegistry;
import arc.export.matching.ObjectRefCompiler;
import arc.mf.client.agent.task.Task;
import arc.mf.model.asset.export.AssetExportRecord;
import arc.mf.model.asset.task.AssetDownloadControls;
import arc.mf.widgets.asset.transfer.TransferTask;
import arc.streams.StreamCopy;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AssetDownloadTask extends Task implements ProgressCallback, TransferTask {
	private Collection			assets;
	private Collection			subCollections;
	private Collection			namespaces;
	private AssetData				collection;
	private String				extraWhere;
	private boolean				includeMetadata;
	private boolean				contentOnly;
	private boolean				includeSymlinks;
	private boolean				preserveStructure;
	private File				outputDir;
	private File				outputFile;
	private String				csvTemplateName;
	private String				renamePattern;
	private List				exportItems;
	private long				itemCount;
	private long				totalBytes;
	private long				processedCount;
	private long				bytesDone;
	private long				estimatedSkipped;
	private long				skippedExtra;
	private long				transferredBytes;
	private long				completedCount;
	private long				sizeAccumulated;
	private long				startMillis;
	private long				totalUnits;
	private long				progressTotal;
	private int					errorCount;
	/**
	 * Set to RENAME by applyControls. The three download methods switch on it, so a null value
	 * would throw a NullPointerException there; its display name also goes into the manifest.
	 */
	public AssetDownloadTask.CollisionProcessing collisionProcessing;
	private List	 cleanupTasks;
	private List			finishTasks;
	private boolean				reportEnabled;
	private String				description;
	private long				lastExportTime;
	private LicenceList		licences;
	private AssetExportRecord exportRecord;
	private String				sortField;
	private String				assetFilter;
	private Boolean				useParentDir;
	private Boolean				includeDescendants;
	/**
	 * The most recent ExportOperation built by a download method. While it is non-null, the
	 * progress, byte and skip getters delegate to it, and cancel finishes it.
	 */
	private ExportOperation currentTransfer;

	/**
	 * Explicit-asset download. computeTotalSize, runTask and getId cast every element of the list
	 * to CacheEntryKey, so the list must hold only such keys.
	 */
	public AssetDownloadTask(List assets,
			AssetDownloadControls controls, FileLocalFile destination) {
		super(null, "asset.download");
		this.assets = assets;

		this.outputDir = destination.getFile();
		this.errorCount = 0;
		applyControls(controls);
	}

	/**
	 * Same as the list constructor, but it also records the symlink flag before the controls are
	 * applied.
	 */
	public AssetDownloadTask(List assets,
			AssetDownloadControls controls, FileLocalFile destination, boolean links) {
		super(null, "asset.download");
		this.assets = assets;

		this.outputDir = destination.getFile();
		this.errorCount = 0;
		this.includeSymlinks = links;
		applyControls(controls);
	}

	public AssetDownloadTask(String namespace,
			AssetDownloadControls controls, FileLocalFile destination, long itemCount,
			boolean tryRecurse, boolean links) {
		// A null namespace leaves namespaces null, so runTask falls through to the query and asset
		// branches, and with nothing else set, no transfer starts.
		super(null, "asset.download");

		this.includeDescendants = tryRecurse;
		this.includeSymlinks = links;

		if (namespace != null) {
			this.namespaces = new ArrayList(1);
			this.namespaces.add(namespace);
		}

		this.outputDir = destination.getFile();
		applyControls(controls);
		// A positive count seeds totalBytes so getTotalBytes has a value before the task runs.
		// computeTotalSize overwrites it once runTask calls updateStatistics.
		if (itemCount > 0) {
			this.totalBytes = itemCount;
		}
	}

	/**
	 * Download collection
	 */
	public AssetDownloadTask(AssetData collection,
			AssetDownloadControls controls, FileLocalFile destination, long itemCount,
			boolean tryRecurse) {
		super(null, "asset.download");

		// Decides whether downloadCollection lets the contained levels go up to Integer.MAX_VALUE
		// or caps them at 1.
		this.includeDescendants = tryRecurse;

		this.collection = collection;

		this.outputDir = destination.getFile();
		applyControls(controls);
		if (itemCount > 0) {
			this.totalBytes = itemCount;
		}
	}

	/**
	 * Defaults shared by all four constructors. Only assetFilter comes from the controls (their
	 * reason text), and it reaches the export only as the manifest context. contentOnly true makes
	 * both buildWhereClause and the query branch of runTask require content. Collisions default to
	 * RENAME, and naming defaults to "name".
	 */
	private void applyControls(final AssetDownloadControls controls) {
		this.lastExportTime = -1;
		this.useParentDir = true;
		this.assetFilter = controls.getReason();
		this.includeMetadata = true;

		this.contentOnly = true;

		this.collisionProcessing = AssetDownloadTask.CollisionProcessing.RENAME;
		this.sortField = "name";
	}

	/**
	 * Increments the count of bytes transferred so far.
	 *
	 * @param b
	 *            Byte count.
	 */
	public synchronized void addProgress(final long b) {
		// Adds the same byte count to three counters: transferredBytes feeds getBytesDone and
		// progressTotal feeds getProgress when no transfer is active. The synchronized modifier
		// serialises concurrent increments on this task's monitor.
		this.bytesDone += b;
		this.transferredBytes += b;
		this.progressTotal += b;
	}

	private void updateStatistics(ServerSession proxy) {
		// update calculation
		computeItemCount(proxy);
		computeTotalSize(proxy);
	}

	/**
	 * With an explicit list, one asset.content.size request carries an id argument per key, each
	 * with a version attribute, and "total" from the reply becomes totalBytes. Otherwise an
	 * asset.query sums content/size over buildWhereClause, and an absent value gives 0.
	 */
	private void computeTotalSize(ServerSession proxy) {
		if (this.assets != null) {
			ArgWriter args = SessionManager.newRequest();
			args.add("display", "total");
			for (Iterator i = this.assets.iterator(); i.hasNext();) {
				CacheEntryKey assetId = (CacheEntryKey) i.next();
				args.add("id", new String[] { "version",
						String.valueOf(assetId.getVersion()) }, assetId.getId());
			}
			XmlElement sizeXe = proxy.invoke("asset.content.size",args.build() );
			long sizeBytes = sizeXe.longValue("total");
			this.totalBytes = sizeBytes;
		} else {
			// sum the content size of the selected assets
			ArgWriter args = SessionManager.newRequest();
			args.add("action", "sum");
			args.add("xpath", "content/size");
			args.add("where", buildWhereClause());
			XmlElement sizeXe = proxy.invoke("asset.query",
					args.build());
			long totalBytes = sizeXe.value("value") != null ? sizeXe
					.selectLong("value") : 0;
			this.totalBytes = totalBytes;
		}
	}

	/**
	 * An explicit list is counted locally. Any other selection is counted by the server with the
	 * same where clause used for sizing.
	 */
	private void computeItemCount(ServerSession proxy) {
		if (this.assets != null) {
			this.itemCount = this.assets.size();
		} else {
			// count the number of selected assets
			ArgWriter args = SessionManager.newRequest();
			args.add("action", "count");
			args.add("where", buildWhereClause());
			XmlElement selXe = proxy.invoke(
					"asset.query", args.build());
			this.itemCount = selXe.longValue(
					"value");
		}
	}

	/**
	 * Builds the selection condition step by step: collection, then namespaces (with the optional
	 * symlink alternatives), then the content requirement, then extraWhere. For example, with only
	 * contentOnly set and extraWhere "type='image/jpeg'", the result is "asset has content and
	 * type='image/jpeg'". It returns null when no step applies.
	 */
	private String buildWhereClause() {
		String where = null;
		if (this.collection != null) {
			where = collectionClause(this.collection);
		}
		if (this.namespaces != null) {
			for (Iterator i = this.namespaces.iterator(); i.hasNext();) {
				String ns = (String) i.next();
				String clause = namespaceClause(ns);
				if (where == null) {
					where = clause;
				} else {
					where = "(" + where + ") and asset has content";
				}
			}
			// The symlink alternatives are added only inside the namespace branch. They are joined
			// with "or", so the content-only step below wraps the whole disjunction in
			// parentheses.
			if (this.includeSymlinks) {
				if (where == null) {
					where = "asset has posix-symlink or type='posix/symlink'";
				} else {
					where = where
							+ " or asset has posix-symlink or type='posix/symlink'";
				}
			}
		}
		if (this.contentOnly) {
			if (where == null) {
				where = "asset has content";
			} else {
				where = "(" + where + ") and asset has content";
			}
		}
		// extraWhere is appended with a plain " and " and no extra parentheses around either side.
		if (this.extraWhere != null) {
			if (where == null) {
				where = this.extraWhere;
			} else {
				where = where + " and " + this.extraWhere;
			}
		}
		return where;
	}

	/**
	 * The name goes inside single quotes after Strings.escapeChar. This clause serves both
	 * counting and sizing in buildWhereClause and the selection in downloadNamespace.
	 */
	private String namespaceClause(String name) {
		return "namespace>='" + Strings.escapeChar(name, "\\", '\'') + "'";
	}

	/**
	 * Selects by the collection's asset number. downloadCollection also uses this as its
	 * selection.
	 */
	private String collectionClause(AssetData collectionData) {
		return "asset in collection or subcollection of "
				+ collectionData.getAssetNumber();
	}

	/**
	 * Builds and runs one ExportOperation for everything in the collection. The settings carry the
	 * contained-level range, the numeric collision mode and the optional rename metadata, and the
	 * collection path is the selection root. It returns what execute returns, which runTask does
	 * not use.
	 */
	private Long downloadCollection(ServerSession proxy,
			final AssetData collectionData,  boolean unlimitedLevels) {
		// Download where
		ExportSettings options = new ExportSettings(null);
		options.setOption(Boolean.valueOf(true));
		options.setFlag(true);

		// The upper level bound is 1, or Integer.MAX_VALUE when unlimitedLevels is true, with a
		// lower bound of 2.
		int containedLevel = unlimitedLevels ? Integer.MAX_VALUE : 1;
		options.setLevels(new LevelRange(2, containedLevel));

		// Maps the policy to the numeric mode ExportSettings takes. All three enum values are
		// handled, so no default case is needed.
		switch (this.collisionProcessing) {
		case RENAME:
			options.setCollisionMode(1);
			break;
		case OVERWRITE:
			options.setCollisionMode(2);
			break;
		case SKIP:
			options.setCollisionMode(0);
		}
		// Rename metadata is attached only when a pattern was set through setRenamePattern, and it
		// always has replace set to true.
		boolean newMetadata = (renamePattern != null);
		boolean metaReplace = true;
		if (newMetadata) {
			MetaInfo metaInfo = new MetaInfo(newMetadata, metaReplace,
					renamePattern);
			options.setMetadata(metaInfo);
		}
		AssetProfile queryCollection = new AssetProfile("all", null, options);

		// Selection is all that is contained in a collection
		AssetSelection selection = new AssetSelection(collectionClause(collectionData));
		selection.setRoot(collectionData.getPath());

		SelectionResolver callback = new SelectionResolver(selection, proxy);

		// Compile the set
		Integer concurrency = getConcurrency();
		ObjectRefCompiler compiler = new ObjectRefCompiler(selection,
				queryCollection, concurrency);

		ExportOptions exportOptions = new ExportOptions();
		exportOptions.setOutputDirectory(this.outputDir);
		exportOptions.setEnabled(true);
		exportOptions.setUnitsInBytes(true);
		// The operation is stored before execute runs so that cancel and the progress getters can
		// reach it while it is running.
		this.currentTransfer = new ExportOperation(compiler, exportOptions,
				callback);

		return currentTransfer.execute(proxy);
	}

	/**
	 * Mirrors downloadCollection step for step. The only differences are that the selection is
	 * namespaceClause and the root is the namespace string itself.
	 */
	private Long downloadNamespace(ServerSession proxy,
			final String namespace, boolean unlimitedLevels)  {
		// Download where
		ExportSettings options = new ExportSettings(null);
		options.setOption(Boolean.valueOf(true));
		options.setFlag(true);

		int containedLevel = unlimitedLevels ? Integer.MAX_VALUE : 1;
		options.setLevels(new LevelRange(2, containedLevel));

		switch (this.collisionProcessing) {
		case RENAME:
			options.setCollisionMode(1);
			break;
		case OVERWRITE:
			options.setCollisionMode(2);
			break;
		case SKIP:
			options.setCollisionMode(0);
		}
		boolean newMetadata = (renamePattern != null);
		boolean metaReplace = true;
		if (newMetadata) {
			MetaInfo metaInfo = new MetaInfo(newMetadata, metaReplace,
					renamePattern);
			options.setMetadata(metaInfo);
		}
		AssetProfile queryCollection = new AssetProfile("all", null, options);

		// Selection is all that is contained in a namespace
		AssetSelection selection = new AssetSelection(namespaceClause(namespace));
		selection.setRoot(namespace);

		SelectionResolver callback = new SelectionResolver(selection, proxy);

		// Compile the set
		Integer concurrency = getConcurrency();
		ObjectRefCompiler compiler = new ObjectRefCompiler(selection,
				queryCollection, concurrency);

		ExportOptions exportOptions = new ExportOptions();
		exportOptions.setOutputDirectory(this.outputDir);
		exportOptions.setEnabled(true);
		exportOptions.setUnitsInBytes(true);
		this.currentTransfer = new ExportOperation(compiler, exportOptions,
				callback);

		return currentTransfer.execute(proxy);
	}

	/**
	 * Downloads the assets matching the given where clause.
	 *
	 * @param proxy
	 *            the server session
	 * @param where
	 *            the selecting where clause
	 * @param unlimitedLevels
	 *            true to allow any number of contained levels
	 */
	private Long downloadQuery(ServerSession proxy,
			final String where,  boolean unlimitedLevels)  {
		// Download where
		ExportSettings options = new ExportSettings(null);
		options.setOption(Boolean.valueOf(true));
		options.setFlag(true);
		// Unlike the other two downloads, the levels start at 1 and the upper bound is 0 unless
		// unlimitedLevels is true. runTask always passes false here.
		int containedLevel = unlimitedLevels ? Integer.MAX_VALUE : 0;
		options.setLevels(new LevelRange(1, containedLevel));

		switch (this.collisionProcessing) {
		case RENAME:
			options.setCollisionMode(1);
			break;
		case OVERWRITE:
			options.setCollisionMode(2);
			break;
		case SKIP:
			options.setCollisionMode(0);
		}
		boolean newMetadata = (this.renamePattern != null);
		boolean metaReplace = true;
		if (newMetadata) {
			MetaInfo metaInfo = new MetaInfo(newMetadata, metaReplace,
					this.renamePattern);
			options.setMetadata(metaInfo);
		}
		AssetProfile queryCollection = new AssetProfile("all", null, options);

		// Selection is collection of search results
		AssetSelection selection = new AssetSelection(where);
		SelectionResolver callback = new SelectionResolver(selection, proxy);

		// Compile the set
		Integer concurrency = getConcurrency();
		ObjectRefCompiler compiler = new ObjectRefCompiler(selection, queryCollection,
				concurrency);

		ExportOptions exportOptions = new ExportOptions();
		exportOptions.setOutputDirectory(this.outputDir);
		exportOptions.setEnabled(true);
		exportOptions.setUnitsInBytes(true);
		this.currentTransfer = new ExportOperation(compiler, exportOptions,
				callback);

		return currentTransfer.execute(proxy) + 1;
	}

	/**
	 * The export concurrency comes from RequestLimits each time a download is compiled.
	 */
	private int getConcurrency() {
		return RequestLimits.getExportLimit();
	}

	/**
	 * Runs the whole download on a freshly opened session. It marks the task RUNNING and refreshes
	 * the statistics, then downloads from the first source present, in this order: collection,
	 * namespaces, extraWhere, explicit assets. If none is present, no transfer runs,
	 * currentTransfer stays null, and the getters keep their fallbacks.
	 */
	@Override
	public void runTask()  throws IOException{
		List exportIds = null;
		// Stays -1 unless the extraWhere branch fetches a value, and writeExportRecord omits stime
		// when it is -1.
		long exportMaxStime = -1;
		this.startMillis = System.currentTimeMillis();
		final ServerSession proxy = SessionManager.openSession();
		try {
			super.setState(Task.State.RUNNING);
			// Must precede the manifest, which records itemCount and totalBytes.
			updateStatistics(proxy);

			ExportManifest manifest = null;
			if (reportEnabled) {
				manifest = new ExportManifest(this.outputDir);
				manifest.setCollisions(this.collisionProcessing.displayName());
				manifest.setDecompress(this.preserveStructure);
				manifest.setContentExport(this.includeMetadata);
				manifest.setAssetsWithContentOnly(this.contentOnly);
				manifest.setMetadataProfile(this.renamePattern);
				manifest.setLayoutPaths(this.exportItems);
				manifest.setWhere(this.extraWhere);
				manifest.setContext(this.assetFilter);
				manifest.setAssetNaming(this.sortField);
				manifest.setSelectedCount(this.itemCount);
				manifest.setSizeBytes(this.totalBytes);
				manifest.setLicences(this.licences);
				manifest.buildManifest();
			}

			if (this.collection != null) {
				// When descendants are included the call gets true.
				downloadCollection(proxy, this.collection, this.includeDescendants);
			} else if (CollectionUtils.isNotEmpty(this.namespaces)) {
				// Support namespace download.
				for (Iterator i = this.namespaces.iterator(); i.hasNext();) {
					final String ns = (String) i.next();
					downloadNamespace(proxy, ns, this.includeDescendants);
				}
			} else {
				if (this.extraWhere != null) {
					// Support query download.
					String where = this.extraWhere;
					// Here the content condition is appended directly to extraWhere rather than
					// being built by buildWhereClause.
					if (this.contentOnly) {
						where += " and asset has content";
					}
					// Reads the latest stime of the matching assets before the transfer.
					// findMaxStime returns -1 without querying when there is no export record with
					// an id.
					exportMaxStime = findMaxStime(proxy);
					downloadQuery(proxy, where, false);
				} else if (this.assets != null) {
					// Support id download
					final StringBuilder sb = new StringBuilder("id in {");
					int idx = 0;
					for (Iterator i = this.assets.iterator(); i.hasNext();) {
						CacheEntryKey assetId = (CacheEntryKey) i.next();
						if (idx != 0) {
							sb.append(',');
						}
						sb.append(assetId.getId());
						idx++;
					}
					sb.append('}');
					downloadQuery(proxy, sb.toString(), false);
				}
			}

			// Takes the output file from the last transfer, replacing any value that exportAsset's
			// RENAME case stored.
			if (this.currentTransfer != null) {
				this.outputFile = this.currentTransfer.getOutputFile();
			}

			// Licences are exported before the manifest is saved so that addLicence can list them.
			exportLicences(proxy, this.outputDir, this.licences, manifest);

			if (this.exportRecord != null) {
				writeExportRecord(proxy, this.exportRecord, joinIds(exportIds),
						exportMaxStime);
			}
			// The manifest is finished, saved and closed in that order, and only after licences
			// and the export record are handled.
			if (manifest != null) {
				manifest.finishMetrics();
				manifest.save();
				manifest.close();
				manifest = null;
			}

			if (this.csvTemplateName != null) {
				writeMetadataCsv(proxy, this.outputDir, this.csvTemplateName, joinIds(exportIds));
			}

		} finally {
			// Disconnects even when a step throws, so the session never outlives runTask.
			proxy.disconnect();
		}
	}

	/**
	 * Returns -1 when there is no export record or the record has no id, or when the query returns
	 * no value. Otherwise it asks the server for the maximum stime over extraWhere.
	 */
	private long findMaxStime(ServerSession proxy) {
		if (this.exportRecord == null || this.exportRecord.getId() == null) {
			// don't do extra query if there is no export record
			return -1;
		}
		ArgWriter args = SessionManager.newRequest();
		args.add("where", this.extraWhere);
		args.add("action", "max");
		args.add("xpath", "stime");
		XmlElement xe = proxy.invoke(
				"asset.query", args.build());
		return xe.longValue("value", -1L);
	}

	/**
	 * Writes metadata.csv into exportDir from an asset.query in CSV form. It does nothing when the
	 * template name is null or no template asset is found. Each template column adds one xpath
	 * argument whose ename attribute is the column name, and CsvDownloadCallback receives the
	 * response along with the target file.
	 */
	public void writeMetadataCsv(ServerSession proxy, File exportDir,
			String csvTemplateName, String where) {
		if (csvTemplateName == null) {
			return;
		}
		CsvTemplate csvTemplate = findCsvTemplate(proxy,
				csvTemplateName);
		if (csvTemplate == null) {
			return;
		}
		File f = new File(exportDir, "metadata.csv");
		ArgWriter args = SessionManager.newRequest();
		args.add("where", where);
		args.add("output-format", "csv");
		args.add("action", "get-values");
		for (Iterator i = csvTemplate.getColumns().iterator(); i
				.hasNext();) {
			CsvColumn columnDescriptor = (CsvColumn) i.next();
			args.add("xpath", new String[] { "ename",
					columnDescriptor.getName() }, columnDescriptor.getXpath());
		}

		CsvDownloadCallback csvCallback = new CsvDownloadCallback(this, f);
		proxy.invoke("asset.query", args.build(),
				null, csvCallback);
	}

	/**
	 * Looks up the template asset by type and exact name, escaping single quotes and limiting the
	 * result to one. It parses meta/mf-csv-template from the first asset returned and gives null
	 * when nothing matches.
	 */
	private CsvTemplate findCsvTemplate(ServerSession proxy,
			String csvTemplateName) {
		if (csvTemplateName == null) {
			return null;
		}
		ArgWriter args = SessionManager.newRequest();
		args.add("where",
				"type='application/arc-csv-template' and name='"
						+ Strings.escapeSingleQuotes(csvTemplateName) + "'");
		args.add("action", "get-meta");
		args.add("size", "1");
		XmlElement xe = proxy.invoke("asset.query",
				args.build(), (Attachment) null, (ArgumentList) null);
		if (xe != null && xe.element("asset") != null) {
			return CsvTemplate.fromXml(xe.element("asset").element(
					"meta/mf-csv-template"));
		}
		return null;
	}

	/**
	 * Sends one asset.export.record request, or nothing when either the record or the where clause
	 * is null. Each optional record field is added only when non-null, stime only when it is not
	 * -1, and extra arguments go last.
	 */
	public static void writeExportRecord(ServerSession proxy,
			AssetExportRecord record, String where, long stime) {

		if (record == null || where == null) {
			return;
		}
		ArgWriter args = SessionManager.newRequest();
		args.add("where", where);
		if (record.getId() != null) {
			args.add("id", record.getId());
		}
		if (record.getCid() != null) {
			args.add("cid", record.getCid());
		}
		if (record.getModel() != null) {
			args.add("model", record.getModel());
		}
		if (stime != -1) {
			args.add("stime", stime);
		}
		if (record.getNamespace() != null) {
			args.add("namespace", record.getNamespace());
		}
		if (record.getNote() != null) {
			args.add("note", record.getNote());
		}
		if (record.getUsage() != null) {
			args.add("usage", record.getUsage());
		}
		if (record.getCollectionType() != null) {
			args.add("collection-type", record.getCollectionType()
					.toString());
		}
		if (record.getExtraArgs() != null) {
			args.add(record.getExtraArgs());
		}

		proxy.invoke("asset.export.record", args.build(),
				(Attachment) null, (ArgumentList) null);
	}

	/**
	 * Joins ids into an or-chain. For example, [5, 9] gives "id=5 or id=9", an empty list gives
	 * "", and null stays null.
	 */
	private String joinIds(List exportIds) {
		if (exportIds == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < exportIds.size(); i++) {
			sb.append("id=" + exportIds.get(i));
			if (i < exportIds.size() - 1) {
				sb.append(" or ");
			}
		}
		return sb.toString();
	}

	/**
	 * Copies each enabled licence into a __licences subdirectory. For each licence it fetches the
	 * asset, downloads the content when the asset has some, or otherwise writes the asset XML, and
	 * registers the file with the manifest when one exists. It returns at once for a null,
	 * disabled or empty list.
	 */
	private void exportLicences(ServerSession proxy, File outputDir,
			LicenceList licences, ExportManifest manifest)
			throws IOException {

		if (licences == null || !licences.isEnabled() || !licences.hasItems()) {
			return;
		}
		File licencesDir = new File(outputDir, "__licences");
		licencesDir.mkdirs();
		for (Iterator i = licences.getItems().iterator(); i.hasNext();) {
			Licence licence = (Licence) i.next();
			ArgWriter args = SessionManager.newRequest();
			args.add("id", licence.getId());
			XmlElement xe = proxy.invoke("asset.get",
					args.build(), (Attachment) null, (ArgumentList) null);

			String licenceName = xe.text("asset/name");
			// A licence without a name falls back to "licence_" plus its id.
			if (licenceName == null) {
				licenceName = "licence_" + licence.getId();
			}
			boolean hasContent = xe.hasNode("asset/content");
			String contentMime = xe.value("asset/content/type");
			File licenceFile = new File(licencesDir, licenceName);
			// A name that resolves outside the directory, such as one containing "../", is
			// replaced by the id-based name.
			if (!isInsideDirectory(licencesDir, licenceFile)) {
				licenceFile = new File(licencesDir, "licence_" + licence.getId());
			}
			if (hasContent) {
				MimeTypeDownloadCallback downloadCallback = new MimeTypeDownloadCallback(
						this, contentMime, licenceFile);
				// The same id-only arguments used for asset.get are reused to request the content.
				proxy.invoke("asset.content.get", args.build(),
						null, downloadCallback);
			} else {
				writeAssetXml(licenceFile, xe.element("asset"));
			}

			if (manifest != null) {
				manifest.addLicence(Long.valueOf(licence.getId())
						.longValue(), hasContent, licenceFile);
			}
		}
	}

	/**
	 * Compares canonical paths, so ".." segments and links are resolved first. The trailing
	 * separator stops a sibling such as "__licences2" from matching the prefix "__licences".
	 */
	private static boolean isInsideDirectory(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * When the target exists, it is first renamed through FileNameUtil.uniqueFile. The XML is
	 * written in UTF-8, ".xml" is appended if missing, and the stream is closed in finally.
	 */
	private void writeAssetXml(File file, XmlElement asse) throws IOException {
		File out = file;
		if (out.exists()) {
			// to prevent overwrite appends a number to the file name
			out = FileNameUtil.uniqueFile(out);
		}
		String xml = asse.toString();
		FileOutputStream fos = null;
		try {
			String outName = out.getAbsolutePath();
			if (!outName.endsWith(".xml")) {
				outName += ".xml";
			}
			fos = new FileOutputStream(outName);
			fos.write(xml.getBytes(Charset.forName("utf8")));
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}

	/**
	 * Runs the cleanup actions in list order, then clears the list even if one throws. If one
	 * throws, the actions after it are dropped without running.
	 */
	@Override
	public void onCompleted() {
		if (this.cleanupTasks == null) {
			return;
		}
		try {
			for (Iterator i = this.cleanupTasks.iterator(); i.hasNext();) {
				Action cleanup = (Action) i.next();
				cleanup.run();
			}
		} finally {
			this.cleanupTasks.clear();
		}
	}

	/**
	 * Runs and clears finishTasks with the same throw-and-clear behaviour as onCompleted.
	 */
	@Override
	public void onAborted() {
		if (this.finishTasks == null) {
			return;
		}
		try {
			for (Iterator i = this.finishTasks.iterator(); i.hasNext();) {
				Action finisher = (Action) i.next();
				finisher.run();
			}
		} finally {
			this.finishTasks.clear();
		}
	}

	@Override
	public void onFailed() {
		// A failure triggers the same finishing actions as an abort.
		onAborted();
	}

	/**
	 * Wrap the stream with a counter to count the progress.
	 *
	 * @param entry
	 *            the content to wrap
	 */
	private ProgressInputStream wrapStream(ArchiveEntry entry) {
		// The listener is constructed with this task, and the wrapped entry is passed along with
		// it.
		return new ProgressInputStream(
				new DownloadProgressListener(this), entry, true);
	}

	@SneakyThrows
	public StateFlags exportAsset(String blockId, File assetOutput,
			ArchiveEntry content, AssetDownloadTask.CollisionProcessing localCollision,
			boolean extractArchive, boolean preserveTimestamps,
			boolean readOnly, boolean useContentStreamDecorators) {

		StateFlags state = new StateFlags();
		state.setEnabled(true);
		state.setActive(false);

		final EntryName blockName = blockId == null ? null : new EntryName(blockId);

		// Extraction applies only when it is requested, a block id exists and ArchiveRegistry
		// supports that name. Any other case takes the plain-file path.
		if (extractArchive && blockName != null && ArchiveRegistry.supports(blockName)) {
			if (content != null) {
				ProgressInputStream decContent = wrapStream(content);
				ByteReader archiveIn = ArchiveRegistry.openStream(new ArchiveInput(
						decContent), blockName);
				try {
					// Preserving timestamps disables read-only marking of the extracted files.
					boolean inReadOnly = preserveTimestamps ? false : readOnly;
					// With useParentDir at its default of true, the archive unpacks into
					// assetOutput itself, otherwise into its parent.
					File extractTarget = this.useParentDir ? assetOutput
							: assetOutput.getParentFile();
					long extractedCount = ArchiveExtractor
							.extract(archiveIn, extractTarget, true,
									localCollision.equals(AssetDownloadTask.CollisionProcessing.OVERWRITE),
											inReadOnly, this);
					if (extractedCount > 0) {
						state.setActive(true);
					}
				} finally {
					archiveIn.close();
				}
				// After the reader is closed, the rest of the wrapped stream is drained.
				ByteReader.skipRemaining(decContent);
			}
		} else if (content != null) {
			File parentDir = assetOutput.getParentFile();
			if (parentDir != null && !parentDir.exists()
					&& !parentDir.mkdirs()) {
				throw new Exception("Failed to make directory for export: " + parentDir);
			}
			if (assetOutput.exists()) {
				// Applies the collision policy only when the target already exists.
				switch (localCollision) {
				case OVERWRITE:
					FileUtils.deleteQuietly(assetOutput);
					break;
				case RENAME:
					assetOutput = FileNameUtil.uniqueFile(assetOutput);
					this.outputFile = assetOutput;
					break;
				case SKIP:
					// SKIP skips only when the sizes match. For example, an existing 100-byte file
					// against 100 bytes of content is skipped, while 120 bytes of content is
					// copied to the same path.
					if (assetOutput.length() == content.length()) {
						// same size - skip
						state.setEnabled(false);
					}
					break;
				}
			}
			if (state.isEnabled()) {
				if (useContentStreamDecorators) {
					ProgressInputStream decContent = wrapStream(content);
					StreamCopy.copy(decContent, assetOutput);
				} else {
					StreamCopy.copy(content, assetOutput);
				}
				state.setActive(true);
			} else {
				// Discard the content that is not stored
				StreamCopy.copy(content, new NullOutputStream());
			}
			// Read-only marking also applies to a skipped file, but never when timestamps are
			// preserved.
			if (!preserveTimestamps && readOnly) {
				assetOutput.setReadOnly();
			}
		}

		return state;
	}

	public void setRenamePattern(String pattern) {
		this.renamePattern = pattern;
	}

	/**
	 * A ProgressCallback hook that counts completions in completedCount, and onProgress adds each
	 * reported size to sizeAccumulated.
	 */
	@Override
	public void onComplete() {
		this.completedCount++;
	}

	@Override
	public void onProgress(long size) {
		this.sizeAccumulated += size;
	}

	@Override
	public TransferTask.Direction getDirection() {
		return TransferTask.Direction.DOWN;
	}

	/**
	 * Adds skippedExtra only when it is positive, plus the active transfer's skip count or,
	 * without one, estimatedSkipped.
	 */
	public long getSkippedCount() {
		long start = 0;
		if (this.skippedExtra > 0) {
			start = this.skippedExtra;
		}
		if (this.currentTransfer != null) {
			return start + this.currentTransfer.getItemsSkipped();
		}
		return start + this.estimatedSkipped;
	}

	/**
	 * Counts items from the active transfer, and adds processedCount only when subCollections is
	 * set. Without a transfer it returns processedCount alone.
	 */
	public long getProcessedCount() {
		if (this.currentTransfer != null) {
			long done = this.currentTransfer.getItemsDone();
			if (this.subCollections != null) {
				done += this.processedCount;
			}
			return done;
		}
		return this.processedCount;
	}

	public File getOutputFile() {
		return this.outputFile;
	}

	/**
	 * Path of the last output file, canonical where possible.
	 */
	@Override
	public String getCurrentFile() {
		if (this.outputFile == null) {
			return null;
		}
		try {
			return this.outputFile.getCanonicalPath();
		} catch (IOException e) {
			return this.outputFile.getAbsolutePath();
		}
	}

	/**
	 * Total bytes to be sent/received.
	 */
	@Override
	public long getTotalBytes() {
		return this.totalBytes;
	}

	/**
	 * Bytes sent/received.
	 */
	@Override
	public long getBytesDone() {
		// While a transfer exists its own written-byte count is authoritative. Otherwise the count
		// comes from addProgress.
		if (this.currentTransfer != null) {
			return this.currentTransfer.getBytesWritten();
		}
		return this.transferredBytes;
	}

	/**
	 * Builds the label once and caches it. A first asset name overrides a first namespace, and ""
	 * is cached when neither exists, so later changes to the selection do not alter the label.
	 */
	@Override
	public String getId() {
		if (this.description != null) {
			return this.description;
		}
		if (CollectionUtils.isNotEmpty(this.namespaces)) {
			this.description = "Namespace = "
					+ ((String) this.namespaces.iterator().next());
		}
		if (CollectionUtils.isNotEmpty(this.assets)) {
			this.description = "Asset name = "
					+ ((CacheEntryKey) this.assets.iterator().next()).getName();
		}
		if (this.description == null) {
			this.description = "";
		}
		return this.description;
	}

	@Override
	public void cancel() {
		// Aborts the task first, then finishes any transfer already running.
		abort();

		// Finish the current transfer, if any
		if (this.currentTransfer != null) {
			this.currentTransfer.finish();
		}
	}

	@Override
	public void addObserver(TaskStateListener o) {
		super.addObserver(o);
	}

	/**
	 * Delegates to Task.start.
	 */
	public void startTransfer() {
		start();
	}

	@Override
	public double getProgress() {
		// While a transfer is active this gives the ratio of bytes written to the total.
		if (this.currentTransfer != null) {
			// For example, 50 bytes written of 200 total gives 0.25.
			return ((double) this.currentTransfer.getBytesWritten()) / this.totalBytes;
		}
		// Without a transfer and with totalUnits at 0, the result is NaN rather than a division by
		// zero.
		if (this.totalUnits == 0) {
			return Double.NaN;
		}
		return ((double) this.progressTotal) / this.totalUnits;
	}

	@Override
	public long getStartTime() {
		return this.startMillis;
	}

	@Override
	public TransferTask.QuantityType getQuantityType() {
		return TransferTask.QuantityType.BYTE;
	}

	/**
	 * Reports the current processed and skipped counts as strings. getProperties builds a fresh
	 * map on each call.
	 */
	public HashMap buildStatistics() {
		final HashMap m = new HashMap(2);
		m.put("processed", String.valueOf(getProcessedCount()));
		m.put("skipped", String.valueOf(getSkippedCount()));
		return m;
	}

	@Override
	public Map getProperties() {
		return buildStatistics();
	}

	/**
	 * The label is shown in the manifest and is what fromName matches.
	 */
	public enum CollisionProcessing {
		OVERWRITE("Overwrite"), RENAME("Rename"), SKIP("Skip");
		String label;

		CollisionProcessing(String label) {
			this.label = label;
		}

		public String displayName() {
			return label;
		}

		/**
		 * Matches labels case-insensitively, so "skip" gives SKIP. An unknown or null name falls
		 * back to RENAME, because equalsIgnoreCase(null) is false.
		 */
		public static CollisionProcessing fromName(String name) {
			CollisionProcessing[] p = values();
			for (int i = 0; i < p.length; i++) {
				if (p[i].displayName().equalsIgnoreCase(name)) {
					return p[i];
				}
			}
			return RENAME;
		}
	}
}
