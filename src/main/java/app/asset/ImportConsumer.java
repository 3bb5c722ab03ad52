/*
 * Sends matched files and constructs to the server as assets or namespaces, and reports progress
 * both to the local Task and to a remote server task when one was begun. onFileReceived begins
 * that remote task, onTransferProgress sends item batches and byte deltas into it, and
 * onTransferComplete ends it with whatever was not yet sent. onMatch chooses a request for each
 * construct, streams content through a ContentWriter when needed and can verify the stored
 * checksum. Running requests are tracked so onComplete can dispose them, and after onComplete no
 * new request can be tracked.
 */
package app.asset;

import arc.exception.TransientFailure;
import arc.file.matching.ConsumerService;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;
import arc.utils.Task;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.LinkedList;

class ImportConsumer implements FileTransferListener, ConstructConsumer {

    private ServerSession server;

    ImportOptions options;

    /**
     * CancelHandle requests currently executing; only touched under this object's lock.
     */
    private LinkedList activeTasks = new LinkedList();

    private boolean terminated;

    /**
     * Holds the result of FileUtils.countUnmatched when tasked, otherwise -1. The value -1 leaves
     * "nb" out of the begin call.
     */
    private long fileBytes = -1;

    /**
     * Remote task id.
     */
    private long taskId = -1;

    /**
     * Items and skipped items not yet sent in a "complete" report. Both are reset after each batch
     * is sent.
     */
    private long unitsDone = 0;
    private long skippedUnits = 0;

    /**
     * Filled by SizeCountingVisitor during onFileReceived and sent as the task's total byte units.
     */
    long totalBytes = 0;

    /**
     * Bytes accumulated for the remote task and the part already sent. Their difference is the
     * next delta to report.
     */
    private long bytesAccum = 0;
    private long bytesReported = 0;
    private long lastReportTime = 0;

    /**
     * A running total, because Task.setCurrentCounter is given the cumulative value rather than the
     * increment.
     */
    private long bytesSent = 0;

    /**
     * Running skipped total for the local Task counter, kept cumulative for the same reason as
     * bytesSent.
     */
    private long skippedReported = 0;

    private FileListListener resultListener = null;

    private ImportStats stats;

    public ImportConsumer(ServerSession server, ImportOptions options, FileListListener fileResultListener, ImportStats stats) {
        this.server = server;
        this.options = options;
        this.resultListener = fileResultListener;
        this.stats = stats;
    }

    @Override
    public synchronized void onComplete() {
        // The flag is set before disposing, so any later track() refuses new handles. Dispose
        // failures are ignored so that every handle still gets its turn.
        terminated = true;
        for (Object o : activeTasks) {
            CancelHandle t = (CancelHandle) o;
            try {
                t.dispose();
            } catch (Throwable ignored) {
                /*NO-OP*/
            }
        }
    }

    @SneakyThrows
    private synchronized void track(CancelHandle task) {
        if (terminated) {
            throw new Exception("Consumption has been terminated");
        }
        activeTasks.add(task);
    }

    private synchronized void untrack(CancelHandle task) {
        activeTasks.remove(task);
    }

    @Override
    public synchronized void onFileReceived(File file) throws ServerClient.ExNotConnected, IOException {
        if (options.isTasked()) {
            // Counting must finish before the begin call below, because the visitor fills
            // totalBytes, which that call sends.
            AbstractVisitor counter = new SizeCountingVisitor(this);

            fileBytes = FileUtils.countUnmatched(file, counter);
        } else {
            fileBytes = -1;
        }

        String taskName = options.getTaskName();
        // Remote reporting in the other callbacks runs only after this call has set taskId.
        if (options.getTaskName() != null) {
            ArgWriter w = new ArgWriter();
            w.add("name", taskName);
            if (fileBytes != -1) {
                w.add("nb", fileBytes);
            }

            if (options.isReportProgress()) {
                w.add("units-of-work", new String[]{"nb", Long.toString(totalBytes)}, "bytes");
            }
            // The skipped unit counter is always declared, starting at 0, even when byte progress
            // is off.
            w.add("units-of-work", new String[]{"nb", Long.toString(0)}, "skipped");
            w.add("remove-after", options.getRemoveAfter());
            CancelHandle t = new CancelHandle(server, "server.task.named.begin", w.build(), 0);
            try {
                XmlElement exec = t.execute();
                taskId = exec.selectLong("task");
            } finally {
                // The handle is closed whether or not execute succeeds. A failure propagates and
                // leaves taskId unchanged.
                t.close();
            }
        }
    }

    @Override
    public synchronized void onTransferComplete() throws ServerClient.ExNotConnected, IOException {
        // Ends the task with the units and byte delta that onTransferProgress has not yet sent.
        // For example, 230 single-item calls with a batch size of 100 send batches at 100 and 200
        // and leave 30 for this call.
        if (taskId != -1) {
            ArgWriter w = new ArgWriter();
            w.add("id", taskId);
            w.add("nb", unitsDone);

            if (options.isReportProgress()) {
                w.add("units-of-work", new String[]{"nb", Long.toString(bytesAccum - bytesReported)}, "bytes");
            }

            if (skippedUnits > 0) {
                w.add("units-of-work", new String[]{"nb", Long.toString(skippedUnits)}, "skipped");
            }

            CancelHandle t = new CancelHandle(server, "server.task.named.end", w.build(), 0);
            try {
                t.execute();
            } finally {
                t.close();
            }
        }
    }

    @Override
    public synchronized void onTransferProgress(long items, long skipped, long bytes) throws ServerClient.ExNotConnected, IOException {

        // The local Task counters are updated on every call, whether or not a remote task exists.
        if (items > 0) {
            Task.addCountToCurrent(items);
        }
        if (bytes > 0) {
            bytesSent += bytes;
            Task.setCurrentCounter("bytes", bytesSent);
        }

        if (skipped > 0) {
            skippedReported += skipped;
            Task.setCurrentCounter("skipped", skippedReported);
        }

        if (taskId != -1) {
            unitsDone += items;
            skippedUnits += skipped;

            if (items > 0) {
                // With batch size 100, progress calls of 60 and 50 items send nb=110 on the second
                // call, and then both counters restart at 0.
                if (unitsDone >= options.getBatchSize()) {
                    ArgWriter w = new ArgWriter();
                    w.add("id", taskId);
                    w.add("nb", unitsDone);
                    if (skippedUnits > 0) {
                        w.add("units-of-work", new String[]{"nb", Long.toString(skippedUnits)}, "skipped");
                    }
                    CancelHandle t = new CancelHandle(server, "server.task.named.complete", w.build(), 0);
                    try {
                        // A failed intermediate report is swallowed so the transfer keeps going.
                        // The counters are still reset afterwards.
                        t.execute();
                    } catch (Throwable ignored) {
                        /*NO-OP*/
                    } finally {
                        t.close();
                    }
                    unitsDone = 0;
                    skippedUnits = 0;
                }
            } else {
                // Bytes are accumulated for the remote task only on calls that report no completed
                // items.
                if (options.isReportProgress()) {
                    if (bytes > 0) {
                        bytesAccum += bytes;
                        // Byte progress is sent to the server at most once a second
                        long now = Calendar.getInstance().getTimeInMillis();
                        if (now - lastReportTime > 1000) {
                            ArgWriter w = new ArgWriter();
                            w.add("id", taskId);
                            // Sends only the delta: 5000 accumulated with 3000 already sent
                            // reports 2000. Because lastReportTime starts at 0, the first byte
                            // report goes out at once.
                            w.add("units-of-work", new String[]{"nb", Long.toString(bytesAccum - bytesReported)}, "bytes");
                            CancelHandle t = new CancelHandle(server, "server.task.named.complete", w.build(), 0);
                            try {
                                t.execute();
                            } catch (Throwable ignored) {
                                /*NO-OP*/
                            } finally {
                                t.close();
                            }
                            lastReportTime = Calendar.getInstance().getTimeInMillis();
                            bytesReported = bytesAccum;
                        }
                    }
                }
            }
        }
    }

    public boolean isSymbolicLink(String name) {
        // Files.isSymbolicLink does not follow the link. The result is true only when the path is
        // a link and the options disallow symlinks.
        if (name == null) {
            return false;
        }
        Path p = Paths.get(name);
        return Files.isSymbolicLink(p) && !options.isAllowSymlinks();
    }

    @Override
    public boolean onMatch(Construct2 construct, String base, ConsumeInfo metadata, ConsumeContext c) throws TransientFailure, ServerClient.ExNotConnected, CsumMismatchException, IOException {

        CancelHandle handle;
        boolean extract = false;
        ConsumerService consumerService = construct.getConsumerService();
        // When the construct has a consumer service, the request comes from ServiceRequestFactory
        // and always takes the content stream.
        if (consumerService != null) {
            // The factory fails with a plain Exception when a service-name variable is not set.
            try {
                handle = ServiceRequestFactory.create(server, construct, options, consumerService, base, metadata);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                // Other failures are wrapped so that callers see only the declared IOException,
                // with the cause kept.
                throw new IOException(e.getMessage(), e);
            }
            extract = true;
        } else {
            // Sized or deep constructs write an asset through AssetWriter. Content is streamed
            // only for a recursive construct that cannot extract itself and whose path is not a
            // disallowed symbolic link.
            if (construct.hasDepth() || metadata.getSize() >= 0) {
                String assetNameOrDestination;
                if (options.hasDestination()) {
                    // With a destination set, only the last path segment is used: "a/b/c.txt"
                    // becomes "c.txt".
                    assetNameOrDestination = StringUtils.afterLast(base, "/");
                } else {
                    assetNameOrDestination = base;
                }
                handle = AssetWriter.resolve(server, construct, options, assetNameOrDestination, metadata, stats);
                if (!construct.canExtract() && construct.isRecursive() && !isSymbolicLink(metadata.getPath())) {
                    extract = true;
                }
            } else {
                // Unsized, shallow constructs only create an asset, when a path option is set, or
                // else a namespace, and only if matched. An unmatched construct sends nothing and
                // returns false.
                if (construct.isMatched()) {
                    if (Strings.isNotEmpty(options.getPath())) {
                        handle = AssetCreator.createAsset(server, options, base);
                    } else {
                        handle = NamespaceCreator.createNamespace(server, options, base);
                    }
                } else {
                    return false;
                }
            }
        }

        if (handle != null) {
            try {
                if (extract) {
                    String filename = null;
                    // The file name is passed only when exactly one entry matched; otherwise
                    // ContentWriter gets null.
                    if (CollectionUtils.sizeOf(c.getEntries()) == 1) {
                        filename = FileUtils.toUnixPath((File) CollectionUtils.firstElement(c.getEntries()));
                    }
                    ContentWriter write = new ContentWriter(this, metadata.getChecksum(), null, filename, metadata.getSize(), handle.getStore(), c);
                    handle.addInput(write);
                }
                // Tracked before execute so onComplete can dispose a running request, and
                // untracked in finally whether execute succeeds or fails.
                track(handle);
                try {
                    XmlElement response = handle.execute();
                    if (construct.hasFileListBuilder() && resultListener != null) {
                        resultListener.onResults(construct.buildFileList(c.getFile(), c.getEntries()));
                    }
                    if (extract && options.isCheckSum()) {
                        long assetId = response.selectLong("id", -1);
                        // Falls back to version/@id when the response has no top-level id.
                        if (assetId == -1) {
                            assetId = response.selectLong("version/@id");
                        }
                        long reportedChecksum = c.getChecksum();
                        // verify checksum
                        ArgWriter w = new ArgWriter();
                        w.add("id", assetId);
                        XmlElement csumResult = server.invoke("asset.check.sum.get", w.build());
                        String csumStr = csumResult.selectText("csum");
                        if (csumStr != null) {
                            // The server checksum is hex text ("1a2b" parses to 6699) and is
                            // compared with the checksum held by the ConsumeContext. A response
                            // without csum skips the comparison.
                            long serverChecksum = Long.parseLong(csumStr, 16);
                            if (reportedChecksum != serverChecksum) {
                                throw new CsumMismatchException(assetId, reportedChecksum, serverChecksum, new File(metadata.getPath()));
                            }
                        }
                    }
                } finally {
                    untrack(handle);
                }
            } finally {
                handle.close();
            }
        } else {
            // Even when there is no request to run, the file list is still reported before
            // returning false.
            if (construct.hasFileListBuilder() && resultListener != null) {
                resultListener.onResults(construct.buildFileList(c.getFile(), c.getEntries()));
            }
            return false;
        }
        return true;
    }
}
