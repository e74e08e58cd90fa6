/*
 * Turns a tap on a gallery item into an image entry. It reads the tapped row of the media cursor,
 * builds a DatedEntry from id, date taken, bucket name, file path and orientation, then either
 * returns the entry to a caller that asked to pick an image or opens it in the editor.
 */
package com.ralrovio.Editimages.activity;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ralrovio.Editimages.action.DatedEntry;

import java.util.Date;

final class GalleryItemClickListener
        implements AdapterView.OnItemClickListener
{
    GalleryItemClickListener(GalleryActivity paramGalleryActivity){
        activity = paramGalleryActivity;
    }
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // Taps that arrive before the activity has an adapter are ignored.
        if (activity.adapter != null)
        {
            // The adapter's item is cast to a Cursor; a null item ends the handler.
            final Cursor cursor = (Cursor)paramAdapterView.getAdapter().getItem(paramInt);
            if (cursor == null) {
                return;
            }
            int i = cursor.getColumnIndex("_data");
            // paramInt and j are reused: first as column indexes, then as the id and orientation
            // values read from them.
            paramInt = cursor.getColumnIndex("_id");
            int j = cursor.getColumnIndex("datetaken");
            int k = cursor.getColumnIndex("bucket_display_name");
            int m = cursor.getColumnIndex("orientation");
            paramInt = cursor.getInt(paramInt);
            long l = cursor.getLong(j);
            final String bucketName = cursor.getString(k);
            String str = cursor.getString(i);
            j = cursor.getInt(m);
            final DatedEntry entry = new DatedEntry(paramInt, new Date(l), bucketName, str, j);
            // The pick branch needs a non-empty action equal to this exact string; a null, empty
            // or other action opens the editor.
            if ((!TextUtils.isEmpty(activity.intentAction)) && (activity.intentAction.equals("com.arabyfree.intent.action.PICK"))) {
                GalleryActivity.returnSelectedImage(activity, entry);
            }else {
                GalleryActivity.openImageEditor(activity, entry);
            }
        }
    }
    private GalleryActivity activity;
}
