package records;

import java.io.File;

/**
 * One file of a transfer record. Stored as JSON, so it keeps plain fields.
 */
public class MediaItem {
    public String path;
    public String name;
    public boolean selected;

    public MediaItem(String path) {
        this.path = path;
        this.name = new File(path).getName();
    }
}
