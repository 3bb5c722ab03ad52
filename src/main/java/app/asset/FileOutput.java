/*
 * Sends one service output to a file. The constructor can check the path first, write copies the
 * entry into the file, and read reopens the file as a stream bounded by its current length. It
 * allows at most one output and reports a minimum equal to refCount, which starts at 1.
 */
package app.asset;

import arc.streams.StreamCopy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Represents a file which the executed service should write
 * some output to.
 */
public class FileOutput implements ArgumentList {

    /**
     * Construct an output sink to the specified file.
     * @param file File to which output should be written.
     */
    public FileOutput(File file) {
        this(file,true);
    }
    
    public FileOutput(File file,boolean validate) {
        if (validate) {
            // Rejects a directory, or a file whose parent directory is missing; passing validate
            // as false skips this, so such problems appear only when the file is opened.
            checkOutputFile(file);
        }
        this.file = file;
        this.input = null;
        this.refCount = 1;
    }
    
    /**
     * Ensure that a file is suitable for output.
     * @throws Exception
     */
    public static void checkOutputFile(File file) {
        try {
            if (file.isDirectory()) {
                throw new Exception ("Expected output file, but given a directory: "+file.getAbsolutePath());
            }
            // A bare name such as "out.txt" has no parent, so it passes this check.
            File parent = file.getParentFile();
            if ((parent!=null) && (!parent.exists())) {
                throw new Exception ("The parent directory not accessible for the file: "+file.getAbsolutePath());
            }
        } catch (Throwable cause) {
            // The checked Exception is rethrown undeclared, so this method needs no throws clause.
            throw sneakyThrow(cause);
        }
    }

    @Override
    public void write(ArchiveEntry data, String contentID) throws IOException {
        // Opening a FileOutputStream this way truncates an existing file, so each write replaces
        // earlier content.
        FileOutputStream out = new FileOutputStream(file);
        try {
            StreamCopy.copy(data, out);
        } finally {
            out.close();
        }
    }

    @Override
    public int maximumOutputs() {
        return 1;
    }

    @Override
    public int minimumOutputs() {
        return refCount;
    }

    @Override
    public void setNumberOfOutputs(int numberOfOutputs) {
        this.numberOfOutputs = numberOfOutputs;
    }

    @Override
    public ArchiveEntry read() {
        try {
            // The stream from the previous read is closed before a new one opens, so only the
            // latest returned entry stays usable.
            if (input != null) {
                input.close();
            }
            input = new FileInputStream(file);
            return new BoundedInputStream(input, file.length());
        } catch (Throwable cause) {
            throw sneakyThrow(cause);
        }
    }

    /*
     * Rethrows the given throwable unchanged, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private File file;

    private FileInputStream input;

    private int refCount;

    private int numberOfOutputs;
}
