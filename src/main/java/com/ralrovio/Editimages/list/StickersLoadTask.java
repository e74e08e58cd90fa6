/*
 * Loads the stickers/low assets off the main thread for a StickersLoader and hands the result to
 * the loader's callback. onPreExecute creates and shows a non-cancelable progress dialog held by
 * the loader. doInBackground turns each listed file into a path–bitmap pair, and onPostExecute
 * dismisses that dialog before the callback runs. The order of these steps relies on the loader's
 * shared context, callback and progressDialog fields.
 */
package com.ralrovio.Editimages.list;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import com.ralrovio.Editimages.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

final class StickersLoadTask extends AsyncTask {

    private AssetManager assets;

    private StickersLoadTask(final StickersLoader loader, final AssetManager assets) {
        this.loader = loader;
        this.assets = assets;
    }

    StickersLoadTask(final StickersLoader loader, final AssetManager assets, final byte unused) {
        this(loader, assets);
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        return loadStickers();
    }

    @Override
    protected final void onPostExecute(final Object stickers) {

        loader.progressDialog.dismiss();

        // The callback runs only for a non-empty list; an empty folder or failed listing just
        // closes the dialog.
        if (stickers != null && !((List) stickers).isEmpty()) {
            Log.d("YesWeFucked","LoadStickers size :"+((List) stickers).size());
            loader.callback.onStickersLoaded(((List) stickers));
        }
    }

    @Override
    protected final void onPreExecute() {
        loader.progressDialog = new ProgressDialog(loader.context);
        loader.progressDialog.setMessage(loader.context.getString(R.string.loading));
        loader.progressDialog.setTitle(null);
        loader.progressDialog.setCancelable(false);
        loader.progressDialog.show();
    }

    private List<Pair<String,Bitmap>> loadStickers() {
        final List<String> stickers = new ArrayList<>();
        List<Pair<String,Bitmap>> list = new ArrayList<>();
        final List<Bitmap> bitmaps = new ArrayList<>();
        try {

            // Names come back without the folder, so each is prefixed to build a path from the
            // assets root.
            String[] names = assets.list("stickers/low");
            // A failed open stops the loop through the catch, and whatever was already collected
            // is returned.
            for (final String sticker : names) {
                stickers.add("stickers/low/" + sticker);
                InputStream in = loader.context.getAssets().open("stickers/low/" + sticker);
                Bitmap mBitmap = BitmapFactory.decodeStream(in);
                in.close();
                bitmaps.add(mBitmap);
                list.add(new Pair("stickers/low/" + sticker,mBitmap));
            }
        }
        catch (final IOException e) {
            e.printStackTrace();
        }

        return list;
    }


    private StickersLoader loader;
}
