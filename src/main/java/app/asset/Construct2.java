package app.asset;

import arc.file.matching.ArchiveFormat;
import arc.file.matching.ConstructExtractArchive;
import arc.file.matching.ConstructMetadata;
import arc.file.matching.ConstructMetadata.ConstructMetadataException;
import arc.file.matching.ConsumerService;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * The basic component of any matcher.
 * 
 */
public abstract class Construct2 {

    /**
     * recursive and allowDirectories are Boolean so that null can mean "not configured". Their
     * getters turn null into a default: true for recursive, false for allowDirectories.
     */
    private String pattern;
    private String label;
    private String description;
    private boolean enabled;
    private Boolean recursive;
    private Boolean allowDirectories;
    /**
     * A negative depth means "not set": hasDepth is false and getDepth reports 0.
     */
    private int depth;
    private ArchiveFormat archiveFormat;
    /**
     * Integer.MAX_VALUE leaves the maximum depth effectively unlimited until setMaxDepth is
     * called.
     */
    private int maxDepth;

    private List subMatchers;
    private ExpandArchive metadataParser;
    private ConstructMetadata constructMetadata;
    private ConsumerService consumerService;
    private FileListBuilder fileListBuilder;
    private ConstructExtractArchive archiveExtractor;
    private ExtractionCheck extractionCheck;
    private boolean matched;
    private boolean required;
    private boolean targeted;
    private boolean byReference;
    private boolean includesContentType;

    /**
     * Constructor for a construct with patterns.
     * 
     * @param pattern
     *            Pattern matchers to match the construct against.
     */
    public Construct2(String pattern) {
        this.pattern = pattern;
        this.label = null;
        this.description = null;
        this.enabled = true;

        this.allowDirectories = false;
        this.recursive = true;
        this.depth = -1;
        this.archiveFormat = ArchiveFormat.AAR;
        this.maxDepth = Integer.MAX_VALUE;

        this.subMatchers = null;
        this.constructMetadata = null;
        this.consumerService = null;
        this.metadataParser = null;
        this.archiveExtractor = null;
        this.fileListBuilder = null;
        this.extractionCheck = null;
        this.matched = false;
        this.required = false;
        this.targeted = true;
        this.byReference = false;
        this.includesContentType = true;
    }

    /**
     * Get the pattern of the matcher.
     * 
     * @return Pattern as String.
     */
    public String getPattern() {
        return this.pattern;
    }

    /**
     * Get the pattern, or "<unnamed>" if no pattern is set.
     */
    public String getLabelOrDefault() {
        if (this.getPattern() == null) {
            return "<unnamed>";
        } else
            return this.getPattern();
    }

    /**
     * Sets the pattern for the construct.
     * 
     * @param pattern
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Does this matcher have the allow-directories option set?
     * 
     * @return
     */
    public boolean hasAllowDirectories() {
        // This reports whether the option is present at all, not its value. The constructor sets
        // false, so this is true unless setAllowDirectories(null) has been called.
        if (this.allowDirectories == null)
            return false;
        else
            return true;
    }

    /**
     * Gets the value of the allow-directories option.
     * 
     * @return
     */
    public boolean isAllowDirectories() {
        // A null option reads as false, the same as hasAllowDirectories being false.
        if (this.allowDirectories == null)
            return false;
        else
            return this.allowDirectories;
    }

    /**
     * Sets the allow-directories option for this construct.
     * 
     * @param value
     *            Value to set.
     */
    public void setAllowDirectories(Boolean value) {
        this.allowDirectories = value;
    }

    /**
     * Is the construct set to recursive?
     * 
     * @return
     */
    public boolean isRecursive() {
        // defaults to true
        if (this.recursive == null)
            return true;
        else
            return this.recursive;
    }

    /**
     * Sets the recursive option for this construct.
     * 
     * @param value
     *            Value to set.
     */
    public void setRecursive(Boolean value) {
        this.recursive = value;
    }

    /**
     * Does this construct have metadata settings?
     * 
     * @return
     */
    public boolean hasConstructMetadata() {
        return (this.constructMetadata != null);
    }

    /**
     * Get the metadata options for this construct.
     * 
     * @return
     */
    public ConstructMetadata getConstructMetadata() {
        return this.constructMetadata;
    }

    /**
     * Sets the constuct metadata settings for this construct.
     * 
     * @param value
     *            The object to set.
     */
    public void setConstructMetadata(ConstructMetadata value) {
        this.constructMetadata = value;
    }

    /**
     * Gets the flag that indicates if the construct has a file list builder.
     */
    public boolean hasFileListBuilder() {
        // Both a builder and its isAvailable() are needed. Check this before buildFileList, which
        // has no null guard.
        return ((this.fileListBuilder != null) && (this.fileListBuilder
                .isAvailable()));
    }

    /**
     * Builds the list of files.
     * 
     * @param srcFile
     *            Source file to use as the context reference.
     * @param dstFiles
     *            List of files from the matched rule.
     */
    public List buildFileList(File srcFile, List dstFiles) {
        // Precondition: hasFileListBuilder() is true, because fileListBuilder is dereferenced
        // unconditionally.
        return fileListBuilder.buildList(srcFile, dstFiles);
    }
    
    /**
     * Sets the fileListBuilder.
     * 
     * @param value
     *            File list builder to set.
     */
    public void setFileListBuilder(FileListBuilder value) {
        this.fileListBuilder = value;
    }

    /**
     * Determines if the supplied file can be extracted.
     * 
     * @param file
     *            File to check.
     * @return true, if it can be extracted, else false.
     */
    public boolean extractArchive(File file) {
        // With no extractor this returns false, so processEntry only reaches extractTo when an
        // extractor is present. reset() runs before every matches() call.
        if (this.archiveExtractor != null) {
            this.archiveExtractor.reset();
            if (this.archiveExtractor.matches(file))
                return true;
        }
        return false;
    }

    /**
     * Extracts an archive using the archive extractor.
     * 
     * @param inputArchive
     *            Source archive file.
     * @param newRoot 
     * @return
     */
    public File extractTo(File inputArchive, File newRoot) {
        // Precondition: an extractor has been set. Reach this only after extractArchive returned
        // true.
        return this.archiveExtractor.extract(inputArchive, newRoot);
    }

    /**
     * Method to set the archive extractor.
     * 
     * @param extractor
     *            Extractor to user.
     */
    public void setArchiveExtractor(ConstructExtractArchive extractor) {
        this.archiveExtractor = extractor;
    }

    /**
     * Gets the flag that indicates if the construct can be exracted.
     */
    public boolean canExtract() {
        // All three must hold: a check is set, it is valid, and it is extractable.
        return ((this.extractionCheck != null) && (this.extractionCheck
                .isValid()) && (this.extractionCheck.isExtractable()));
    }

    /**
     * Set the extraction check.
     * 
     * @param value
     *            Value to check.
     */
    public void setExtractionCheck(ExtractionCheck value) {
        this.extractionCheck = value;
    }

    /**
     * Has the file system depth been set?
     * 
     * @return
     */
    public boolean hasDepth() {
        // Any negative value counts as unset, not only the -1 default.
        if (this.depth <= -1)
            return false;
        else
            return true;
    }

    /**
     * Get the zero-relative file system depth.
     * 
     * @return
     */
    public int getDepth() {
        // default the depth to zero if not set
        if (this.depth < 0)
            return 0;
        else
            return this.depth;
    }

    /**
     * Sets the level of traversal this construct can match against.
     * 
     * @param depth
     *            Level of depth of traversal to configure.
     */
    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Get the archive format for matching against includes.
     */
    public ArchiveFormat getArchiveFormat() {
        return archiveFormat;
    }

    /**
     * Sets the archive format for future processing.
     */
    public void setArchiveFormat(ArchiveFormat format) {
        this.archiveFormat = format;
    }

    /**
     * Gets the max depth.
     */
    public int getMaxDepth() {
        return this.maxDepth;
    }

    /**
     * Sets the max depth.
     */
    public void setMaxDepth(int depth) {
        this.maxDepth = depth;
    }

    /**
     * Gets the label.
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * Sets the label.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Gets the description.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Sets the description.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Set to true when a given construct has successfully matched.
     */
    public boolean isMatched(){
        return this.matched;
    }

    public void setMatched(boolean matched) {
        this.matched = matched;
    }


    /**
     * Gets the consumerService.
     */
    public ConsumerService getConsumerService() {
        return this.consumerService;
    }

    /**
     * Sets the consumerService.
     * 
     * @param service
     *            Service to set.
     */
    public void setConsumerService(ConsumerService service) {
        this.consumerService = service;
    }

    /**
     * Get the metadataParser for this match.
     */
    public ExpandArchive getMetadataParser() {
        return this.metadataParser;
    }

    /**
     * Sets the metadataParser.
     * 
     * @param value
     */
    public void setMetadataParser(ExpandArchive value) {
        this.metadataParser = value;
    }

    /**
     * Whether a group (FileGroupConstruct) needs a file matching this construct.
     */
    public boolean isRequired() {
        return this.required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * Whether this construct groups several files into one asset.
     */
    public boolean isGroup() {
        return false;
    }

    /**
     * Whether the matched files are consumed into an asset (true unless set otherwise); a
     * construct that is not targeted only matches.
     */
    public boolean isTargeted() {
        return this.targeted;
    }

    public void setTargeted(boolean targeted) {
        this.targeted = targeted;
    }

    /**
     * Whether the metadata of each file is looked up (the construct has metadata settings).
     */
    public boolean needsLookup() {
        return hasConstructMetadata();
    }

    /**
     * Whether the assets refer to the local files (by reference) instead of holding a copy.
     */
    public boolean isByReference() {
        return this.byReference;
    }

    public void setByReference(boolean byReference) {
        this.byReference = byReference;
    }

    /**
     * Whether the content type, extension and times of each file are sent with its content.
     */
    public boolean includesContentType() {
        return this.includesContentType;
    }

    public void setIncludesContentType(boolean yes) {
        this.includesContentType = yes;
    }

    /**
     * Attempts to match the pattern against the file.
     * 
     * @param compiler
     * @param file
     * @return
     * @throws IOException
     */
    public boolean matchesFile(FileSystemCompiler compiler, File file)
            throws IOException {
        // && binds tighter than ||, so this reads (symlink && !dirsAsFiles) || readable. A
        // readable file passes whatever its symlink status.
        if (Files.isSymbolicLink(file.toPath())
                && !compiler.getDirsAsFiles() || file.canRead()) {
            // No sub matchers, so we match
            if (this.subMatchers == null)
                return true;

            // Check any submatchers
            FileEntry entry = new FileEntry(file);
            // The first sub-matcher that matches wins. A non-null but empty list falls through to
            // false, unlike a null list, which matches.
            for (int i = 0; i < this.subMatchers.size(); i++) {
                // Every element of subMatchers must be a Construct2, or this cast throws.
                Construct2 subMatcher = (Construct2) this.subMatchers.get(i);
                if (subMatcher.matches(compiler, entry))
                    return true;
            }
        }

        // Fallen through so no luck
        return false;
    }

    /**
     * Attempts to match the entry against the construct.
     * 
     * @param compiler
     * @param cursor
     * @return
     * @throws IOException
     */
    public abstract boolean matches(FileSystemCompiler compiler,
            FileSource cursor) throws IOException;

    /**
     * Processing the matched entry. If recursion is allowed, caller must have
     * stored the entry in to an array to be tested here.
     * 
     * @param compiler
     *            The compiler
     * @param cursor
     *            The cursor into the hierarchy
     * @param consumer
     *            The consumer of matched files
     * @param strict 
     *            The strict-matching option, passed on to the file writers
     * @param ignoreErrors 
     *            The ignore-errors option, passed on to the file writers
     * @return Always true.
     * 
     * @throws ConstructMetadataException
     */
    public boolean consume(FileSystemCompiler compiler, FileSource cursor,
            ConstructConsumer consumer, boolean strict, boolean ignoreErrors)
            throws ConstructMetadataException,
            FileSystemCompiler.ExTerminated, ServerClient.ExNotConnected,
            CsumMismatchException,
            IOException, InterruptedException {
        // Get the matched file / dir
        File entryFile = cursor.next();

        // Is there to be extraction?
        if (this.extractArchive(entryFile)) {
            File newRoot = this.extractTo(entryFile, compiler.getRootFile());
            if (newRoot != null) {
                // A null result from extraction adds nothing to the cursor.
                cursor.addFile(newRoot);
            }
        }

        // Do we return a sequence or individual file?
        if (this.isAllowDirectories()) {
            // Each entry gets a fresh ConsumeInfo. Metadata is applied before compileEntry so the
            // consumer sees it.
            ConsumeInfo info = new ConsumeInfo();

            Construct2.applyMetadata(this, entryFile, info);

            compiler.compileEntry(this,
                   FileUtils.toUnixPath(entryFile), entryFile, consumer, info,
                    strict, ignoreErrors);
        } else {
            compiler.compileFile(this, FileUtils.toUnixPath(entryFile),
                    entryFile, consumer, strict, ignoreErrors);
            // Progress is reported only on the per-file branch, once for each file compiled.
            compiler.getCallback().onTransferProgress(0L, 1L, 0L);
        }

        // Always true; a failure surfaces only as one of the declared exceptions.
        return true;
    }

    // Extracts the construct's metadata for the file into info, if the construct has metadata settings
    static public void applyMetadata(Construct2 c,
            File f,
            ConsumeInfo info)
            throws ConstructMetadataException {
        // Constructs without metadata settings leave info untouched.
        ConstructMetadata cm = c.getConstructMetadata();
        if (cm == null)
            return;

        // Any Throwable from extract, including runtime exceptions and errors, is wrapped with the
        // file so the caller sees one exception type.
        try {
            cm.extract(f, info);
        } catch (Throwable x) {
            throw new ConstructMetadataException(f, x);
        }
    }


} // end Construct2
