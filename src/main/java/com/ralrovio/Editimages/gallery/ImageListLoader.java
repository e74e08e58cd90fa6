/*
 * Queries MediaStore for external images on a background thread through AsyncTaskLoader. It
 * returns a cursor with id, date taken, bucket name, file path and orientation.
 */
package com.ralrovio.Editimages.gallery;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ImageListLoader extends AsyncTaskLoader<Cursor> {

    public ImageListLoader(Context context) {
        super(context);
    }

    @Override
    public Cursor loadInBackground() {
        String[] projection = new String[] { MediaStore.Files.FileColumns._ID, MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.ORIENTATION };

        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // The SIZE > 0 selection drops zero-byte entries, and rows come newest-modified first.
        // ContentResolver.query can return null, which callers must handle.
        return getContext().getContentResolver().query(images, projection, MediaStore.Files.FileColumns.SIZE + " > 0", null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }

}
