/*
 * Adds each visited regular file's length to ImportConsumer.totalBytes, but only while progress
 * reporting is on; every visit returns false.
 */
package app.asset;

import java.io.File;

class SizeCountingVisitor implements AbstractVisitor {

    final ImportConsumer owner;

    SizeCountingVisitor(ImportConsumer ic) {
        this.owner = ic;
    }

    @Override
    public boolean visit(File f) {
        if (owner.options.isReportProgress()) {
            if (f.isFile()) {
                owner.totalBytes += f.length();
            }
        }
        return false;
    }
}
