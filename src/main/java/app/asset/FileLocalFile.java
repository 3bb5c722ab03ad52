/*
 * Adapts a java.io.File to the LocalFile interface. Path, name, type and size questions are
 * answered from the file itself. A JavaFX thumbnail is made from the platform's system icon for
 * the file and cached after the first call.
 */
package app.asset;

import arc.mf.client.file.LocalFile;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.Node;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

public class FileLocalFile implements LocalFile {

    private File file;

    /**
     * Built once by createThumbnail and reused, so a later call with another size still returns
     * the first size.
     */
    private ImageView icon;

    public FileLocalFile(File in) {
        file = in;
    }

    public FileLocalFile(String in) {
        file = new File(in);
    }

    @Override
    public boolean isSymbolicLink() {
        // True only for symbolic links.
        return Files.isSymbolicLink(file.toPath());
    }

    @Override
    public String getPath() {
        try {
            // The canonical full path, or null when resolving it fails.
            return file.getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String getName() {
        // Only the last name component.
        return file.getName();
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    /**
     * A path that does not exist is reported as a file too.
     */
    @Override
    public boolean isFile() {
        // Every entry that is not a directory counts as a file.
        return !isDirectory();
    }

    /**
     * File.length gives 0 for a missing file and an unspecified value for a directory.
     */
    @Override
    public long getSize() {
        return file.length();
    }

    @Override
    public Node createThumbnail(int size) {
        if (icon == null) {
            // The AWT icon is painted at the origin of a size-by-size ARGB image and converted to
            // a JavaFX image; any area the icon does not cover stays transparent.
            Icon awtIcon = FileSystemView.getFileSystemView().getSystemIcon(file);
            BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
            awtIcon.paintIcon(null, img.getGraphics(), 0, 0);
            WritableImage tmp = SwingFXUtils.toFXImage(img, null);
            icon = new ImageView(tmp);
            // Fitting width and height scales the view to size on screen whatever the icon's own
            // size.
            icon.fitWidthProperty().set(size);
            icon.fitHeightProperty().set(size);
        }
        // The same ImageView node is returned each time, and a JavaFX node can sit under only one
        // parent at once.
        return icon;
    }

    public File getFile() {
        return file;
    }

}
