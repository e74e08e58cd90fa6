/*
 * On a tap, loads the full-size version of the tapped sticker, hands it to the dialog's callback
 * and closes the dialog.
 */
package com.ralrovio.Editimages.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

final class StickersItemClickListener implements AdapterView.OnItemClickListener {

    private StickersDialog dialog;

    StickersItemClickListener(final StickersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        String mPath = (String) parent.getItemAtPosition(position);

        // Nothing happens when the position has no path or the dialog has no callback.
        if (mPath != null && dialog.callback != null) {
            try {
                // The list shows low-resolution copies; removing /low maps, for example,
                // stickers/low/a.png to stickers/a.png, while the callback still receives the /low
                // path.
                String mPathOriginal = mPath.replace("/low","");
                InputStream in = dialog.assets.open(mPathOriginal);
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                dialog.callback.onStickerSelected(bitmap, mPath);
                // Dismissal follows the callback only on success; an IOException leaves the dialog
                // open.
                dialog.dismiss();
            }
            catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }
}
