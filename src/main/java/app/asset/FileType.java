/*
 * A file-path data type that checks a value against optional existence, directory and writability
 * requirements using java.io.File. The checks run in that order and stop at the first failure.
 */
package app.asset;

import java.io.File;
import java.util.List;

public class FileType extends DataType {

    private boolean directory;
    private boolean mustExist;
    private boolean writable;
    private List extensions;

    public FileType(boolean directory, boolean mustExist, boolean writable) {
        super("file");
        this.directory = directory;
        this.mustExist = mustExist;
        this.writable = writable;
    }

    @Override
    public void validate(Object value, ValidationSink sink) {
        // A null value is accepted as "no file given".
        if (value == null) {
            sink.accept(value);
            return;
        }

        File file = null;
        if (value instanceof File) {
            file = (File) value;
        } else
            file = new File(value.toString());

        if (mustExist && !file.exists()) {
            sink.reject(value, "The file must exist");
            return;
        }

        // With mustExist off and directory on, a missing path is rejected here, because
        // isDirectory is false for it.
        if (directory && !file.isDirectory()) {
            sink.reject(value, "The file must be a directory");
            return;
        }

        if (writable && !file.canWrite()) {
            sink.reject(value, "The file must be writable");
            return;
        }

        sink.accept(value);
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isWritable() {
        return writable;
    }

    public List getExtensions() {
        return extensions;
    }

    public boolean hasExtensions() {
        return CollectionUtils.isNotEmpty(extensions);
    }

}
