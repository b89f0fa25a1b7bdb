package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The media store (or the contacts) as the app's loaders query it: rows the test adds, one table per
 * kind (the URI's second segment: images, video, audio; phones for contacts), "file" holding them all,
 * filtered by MIME type when the query names some. It keeps the bytes the app writes to a row it inserts.
 */
public class FakeMediaStore extends ContentProvider {
    private final List<Map<String, Object>> rows = new ArrayList<>();
    private ByteArrayOutputStream written = new ByteArrayOutputStream();

    static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    // A row of the table with the given column/value pairs
    Map<String, Object> add(String table, Object... columns) {
        Map<String, Object> row = new HashMap<>();
        row.put("table", table);
        for (int i = 0; i < columns.length; i += 2) {
            row.put((String) columns[i], columns[i + 1]);
        }
        rows.add(row);
        return row;
    }

    // A file of the kind: its id, path, name, size and MIME type, its dates (seconds) the file's
    Map<String, Object> file(String kind, File file, String mime) {
        long date = file.lastModified() / 1000;
        return add(kind, "_id", rows.size() + 1L, "_data", file.getPath(), "_display_name", file.getName(),
                "_size", file.length(), "mime_type", mime, "date_added", date, "date_modified", date, "duration", 0L);
    }

    // The bytes the app wrote to the last row it inserted
    byte[] written() {
        return written.toByteArray();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String table = uri.getPathSegments().get(1);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : rows) {
            if (!table.equals("file") && !table.equals(row.get("table"))) continue;
            if (args != null && !Arrays.asList(args).contains(row.get("mime_type"))) continue;
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = ContentUris.withAppendedId(uri, 1);
        written = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(row, written);
        return row;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
