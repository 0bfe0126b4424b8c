/*
 * Part of the Android host stand-in: the device's media store, which Robolectric lacks. An insert into any of its
 * collections keeps a row (_id, _display_name, mime_type, relative_path and _data, the path of a new file under
 * external storage at the row's RELATIVE_PATH and DISPLAY_NAME) and gives the row's content URI; opening that URI
 * opens the file. A query by the row's URI, or by a collection's URI with "_id=?", answers the requested columns of
 * the row; a delete removes the row and its file. Ids are unique across the collections, as on a device, and the
 * images and downloads collections take rows only under their own top folders (DCIM or Pictures, Download).
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

public class MediaStoreStandIn extends ContentProvider {
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String top = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).split("/")[0];
        if (uri.getPathSegments().contains("images") ? !top.equals(Environment.DIRECTORY_DCIM) && !top.equals(Environment.DIRECTORY_PICTURES)
                : uri.getPathSegments().contains("downloads") && !top.equals(Environment.DIRECTORY_DOWNLOADS)) {
            throw new IllegalArgumentException("Primary directory " + top + " not allowed for " + uri);
        }
        File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        dir.mkdirs();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns._ID, ++lastId);
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        row.put(MediaStore.MediaColumns.MIME_TYPE, values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // A second insert with the same RELATIVE_PATH and DISPLAY_NAME gets the same _data file
        // here, where the device's media store gives the new row a file name of its own.
        row.put(MediaStore.MediaColumns.DATA, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
        rows.put(lastId, row);
        return ContentUris.withAppendedId(uri, lastId);
    }

    /** The row that a row's URI, or a collection's URI with "_id=?", names; null if there is none. */
    private ContentValues row(Uri uri, String selection, String[] selectionArgs) {
        String id = "_id=?".equals(selection) ? selectionArgs[0] : uri.getLastPathSegment();
        return rows.get(Long.valueOf(id));
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = row(uri, null, null);
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only an "_id=?" selection is read and sortOrder is ignored, while the device's media
        // store takes any SQL selection and sort order.
        ContentValues row = row(uri, selection, selectionArgs);
        MatrixCursor cursor = new MatrixCursor(projection);
        if (row != null) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI gets image/png here, whatever its row's mime_type, where the device's media
        // store answers with the item's own type.
        return "image/png";
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues row = row(uri, selection, selectionArgs);
        if (row == null) {
            return 0;
        }
        rows.remove(row.getAsLong(MediaStore.MediaColumns._ID));
        new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports no rows, where the device's media store updates the matching
        // rows' columns.
        return 0;
    }
}
