/*
 * Sets a file's POSIX permission bits through NIO's unix:mode attribute; the File overload
 * converts to a Path and delegates.
 */
package app.asset;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class FilePermissions
{
    public static void setUnixMode(File file, int mode) throws IOException
    {
        setUnixMode(file.toPath(), mode);
    }

    public static void setUnixMode(Path file, int mode) throws IOException
    {
        Files.setAttribute(file, "unix:mode",mode);
    }
}
