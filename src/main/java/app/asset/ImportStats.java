/*
 * Counters for one import's files, bytes, skips, errors and per-asset outcomes. Each counter is an
 * AtomicLong, so concurrent writers need no lock. Writers increment or add to a counter, and
 * readers take one counter's value at a time, so several values read together may come from
 * different moments.
 */
package app.asset;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Atomic counters so concurrent updates are not lost.
 */
public class ImportStats {
    private AtomicLong fileCount = new AtomicLong(0);
    private AtomicLong byteCount = new AtomicLong(0);
    private AtomicLong skippedCount = new AtomicLong(0);
    private AtomicLong errorCount = new AtomicLong(0);

    public long getCount() {
        return fileCount.get();
    }

    /**
     * Protected, so only this class, its subclasses and the package can add a file.
     */
    protected void incrementCount() {
        fileCount.incrementAndGet();
    }

    public long getSkipped() {
        return skippedCount.get();
    }

    protected void incrementSkipped() {
        skippedCount.incrementAndGet();
    }

    public long getBytes() {
        return byteCount.get();
    }

    protected void incrementBytes() {
        // Adds exactly one byte; addBytes adds a whole length at once.
        byteCount.incrementAndGet();
    }

    public void addBytes(long count) {
        byteCount.addAndGet(count);
    }

    private AtomicLong createdCount = new AtomicLong(0);
    private AtomicLong updatedCount = new AtomicLong(0);
    private AtomicLong unchangedCount = new AtomicLong(0);
    private AtomicLong zeroLengthCount = new AtomicLong(0);

    public void setCount(long count) {
        // Replaces the file count instead of adding to it, discarding earlier increments.
        fileCount.set(count);
    }

    public void recordCreated() {
        createdCount.incrementAndGet();
    }

    public long getCreated() {
        return createdCount.get();
    }

    public void recordUpdated() {
        updatedCount.incrementAndGet();
    }

    public long getUpdated() {
        return updatedCount.get();
    }

    /**
     * An asset whose content already matched the local file.
     */
    public void recordUnchanged() {
        unchangedCount.incrementAndGet();
    }

    /**
     * A zero-length file was uploaded.
     */
    public void recordEmpty() {
        zeroLengthCount.incrementAndGet();
    }

    public long getZeroLength() {
        return zeroLengthCount.get();
    }

    public long getErrors() {
        return errorCount.get();
    }

    public void incrementErrors() {
        errorCount.incrementAndGet();
    }

}
