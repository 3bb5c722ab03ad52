/*
 * Picks a free file name beside a given file by inserting _1, _2 and so on before the extension.
 * An optional conflict suffix is kept at the very end of the name.
 */
package app.asset;

import java.io.File;

public class FileNameUtil {
    public static File uniqueFile(File fileIn) {
        return uniqueFile(fileIn, null);
    }

    public static File uniqueFile(File fileIn, String conflictSuffix) {
        File outputFile = fileIn;
        String outputFileName = outputFile.getName();

        boolean usuffix = conflictSuffix != null && outputFileName.endsWith(conflictSuffix);
        if (usuffix) {
            outputFileName = outputFileName.substring(0, outputFileName.length() - 9);
        }

        String prefix = outputFileName;
        String suffix = null;
        String no = null;
        // The last dot splits name and extension: report.tar.gz gives prefix report.tar and
        // extension gz, so the first candidate is report.tar_1.gz. A name with no dot, or one
        // ending in a dot, gets no extension, so file. gives file_1.
        int i = prefix.lastIndexOf('.');
        if (i == -1) {
            // do nothing - no suffix
        } else {
            suffix = prefix.substring(i + 1);
            prefix = prefix.substring(0, i);
            if (suffix.length() == 0) {
                suffix = null; // file ended with '.'
            }
        }

        File parent = outputFile.getParentFile();
        // Tries numbers from 1 upward and stops at the first candidate that does not exist. If
        // every number up to Integer.MAX_VALUE - 1 is taken, the last candidate is returned
        // anyway.
        for (int j = 1; j < Integer.MAX_VALUE; j++) {
            no = prefix + "_" + j;
            if (suffix != null) {
                no += "." + suffix;
            }
            if (conflictSuffix != null) {
                no += conflictSuffix;
            }
            outputFile = new File(parent, no);
            if (!outputFile.exists()) {
                break;
            }
        }
        return outputFile;
    }
}
