package netapp.sumo.client.perf;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and the files of one extension, whatever its case.
 */
class SimpleFileFilter extends FileFilter {
    private String _extension;
    private String _description;

    /**
     * @param extension The extension without the dot, e.g. "csv".
     * @param description The text shown in the file chooser.
     */
    SimpleFileFilter(String extension, String description) {
        _extension = extension;
        _description = description;
    }

    public boolean accept(File file) {
        return file.isDirectory() ||
            file.getName().toLowerCase().endsWith("." + _extension.toLowerCase());
    }

    public String getDescription() {
        return _description;
    }

    public String getExtension() {
        return _extension;
    }
}
