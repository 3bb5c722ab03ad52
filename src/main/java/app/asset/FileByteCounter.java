/*
 * Counts or checksums the bytes of one file, opening a new stream on each call and closing it in a
 * finally block. countBytes hands the stream to StreamSkipper, and checksumOf feeds the first
 * length bytes into a Crc32 in 64 KiB reads.
 */
package app.asset;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileByteCounter implements StreamCounter {
    private File file;

    public FileByteCounter(final File file) {
        this.file = file;
    }

    @Override
    public long countBytes(final long maxBytes) throws IOException {
        final FileInputStream input = new FileInputStream(file);

        try {
            return StreamSkipper.count(input, maxBytes);
        } finally {
            input.close();
        }
    }

    @Override
    public long checksumOf(final long length) throws IOException {
        final Crc32 crc = new Crc32();
        final FileInputStream input = new FileInputStream(file);

        try {
            final byte[] buffer = new byte[64 * 1024];
            long left = length;
            // Stops early at end of file, so a length larger than the file checksums the whole
            // file; a zero or negative length reads nothing.
            while (left > 0) {
                final int read = input.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) {
                    break;
                }
                crc.update(buffer, 0, read);
                left -= read;
            }
            return crc.getValue();
        } finally {
            input.close();
        }
    }

}
