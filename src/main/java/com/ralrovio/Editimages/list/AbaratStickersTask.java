/*
 * Loads the abarat/low sticker assets off the main thread for a StickersLoader and reports them
 * through the loader's callback. onPreExecute shows a non-cancelable progress dialog and stores it
 * on the loader. doInBackground lists and decodes each asset into path–bitmap pairs, and
 * onPostExecute dismisses that same dialog before delivering the list. The task reads and writes
 * the loader's context, callback and progressDialog fields as shared state.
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

final class AbaratStickersTask extends AsyncTask {

    private AssetManager assets;

    private AbaratStickersTask(final StickersLoader loader, final AssetManager assets) {
        this.loader = loader;
        this.assets = assets;
    }

    AbaratStickersTask(final StickersLoader loader, final AssetManager assets, final byte unused) {
        this(loader, assets);
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        return loadStickers();
    }

    @Override
    protected final void onPostExecute(final Object stickers) {

        loader.progressDialog.dismiss();

        // An empty or null result still dismisses the dialog but never calls the callback, so the
        // listener hears nothing when the folder holds no files.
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

            // assets.list returns bare names, so each one is prefixed with the folder to form a
            // path that opens from the assets root.
            String[] names = assets.list("abarat/low");
            // If an open fails partway through, the catch ends the loop and the pairs built so far
            // are still returned.
            for (final String sticker : names) {
                stickers.add("abarat/low/" + sticker);
                // A failed decode adds a null bitmap to the pair.
                InputStream in = loader.context.getAssets().open("abarat/low/" + sticker);
                Bitmap mBitmap = BitmapFactory.decodeStream(in);
                in.close();
                bitmaps.add(mBitmap);
                list.add(new Pair("abarat/low/" + sticker,mBitmap));
            }
        }
        catch (final IOException e) {
            e.printStackTrace();
        }

        return list;
    }


    private StickersLoader loader;
}
