/*
 * Loads the shapes_v2/low assets off the main thread for a StickersLoader and reports them through
 * the loader's sticker callback. onPreExecute shows a non-cancelable progress dialog and stores it
 * on the loader. doInBackground decodes every listed file into path–bitmap pairs, and
 * onPostExecute dismisses the stored dialog before passing the pairs on. The loader's context,
 * callback and progressDialog fields are shared state.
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

final class ShapesLoadTask extends AsyncTask {

    private AssetManager assets;

    private ShapesLoadTask(final StickersLoader loader, final AssetManager assets) {
        this.loader = loader;
        this.assets = assets;
    }

    ShapesLoadTask(final StickersLoader loader, final AssetManager assets, final byte unused) {
        this(loader, assets);
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        return loadShapes();
    }

    @Override
    protected final void onPostExecute(final Object shapes) {

        loader.progressDialog.dismiss();

        // With no shapes the dialog still closes, but the callback is not called.
        if (shapes != null && !((List) shapes).isEmpty()) {
            Log.d("YesWeFucked","LoadStickers size :"+((List) shapes).size());
            loader.callback.onStickersLoaded(((List) shapes));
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

    private List<Pair<String,Bitmap>> loadShapes() {
        final List<String> stickers = new ArrayList<>();
        List<Pair<String,Bitmap>> list = new ArrayList<>();
        final List<Bitmap> bitmaps = new ArrayList<>();
        try {

            // Listed names are bare file names and are prefixed with the folder so they open from
            // the assets root.
            String[] names = assets.list("shapes_v2/low");
            // An IOException ends the loop early, and the pairs gathered so far are returned; a
            // failed decode only stores a null bitmap in its pair.
            for (final String sticker : names) {
                stickers.add("shapes_v2/low/" + sticker);
                InputStream in = loader.context.getAssets().open("shapes_v2/low/" + sticker);
                Bitmap mBitmap = BitmapFactory.decodeStream(in);
                in.close();
                bitmaps.add(mBitmap);
                list.add(new Pair("shapes_v2/low/" + sticker,mBitmap));
            }
        }
        catch (final IOException e) {
            e.printStackTrace();
        }

        return list;
    }


    private StickersLoader loader;
}
