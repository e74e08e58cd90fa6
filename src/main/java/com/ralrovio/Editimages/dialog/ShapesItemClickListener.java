package com.ralrovio.Editimages.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Builds the asset URL of the tapped shape but keeps it only in a local, so a tap has no visible
 * effect.
 */
final class ShapesItemClickListener implements AdapterView.OnItemClickListener {

    private ShapesDialog dialog;

    ShapesItemClickListener(final ShapesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        String mPath = (String) parent.getItemAtPosition(position);
        // Prefix that makes the asset path loadable as a URI, as in ShapesAdapter.
        mPath = "file:///android_asset/" + mPath;
    }
}
