/*
 * Loads each thumbnail under the tashkel/low assets folder and gives the (path, bitmap) pairs to
 * its StickersLoader's callback. A non-cancelable loading dialog is kept on the owner from
 * onPreExecute until onPostExecute. Decoding runs in doInBackground, off the main thread.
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

final class TashkelLoader extends AsyncTask {
    private StickersLoader owner;
    private AssetManager assets;

    private TashkelLoader(StickersLoader owner, AssetManager assets) {
        this.owner = owner;
        this.assets = assets;
    }

    // Package-visible entry to the private constructor.
    TashkelLoader(StickersLoader owner, AssetManager assets, byte marker) {
        this(owner, assets);
    }


    private List<Pair<String, Bitmap>> loadBitmaps() {

        List<String> paths = new ArrayList<>();
        List<Bitmap> bitmaps = new ArrayList<>();

        List<Pair<String, Bitmap>> results = new ArrayList<>();
        // The try wraps the whole loop, so a failed open stops it and returns the pairs loaded so
        // far, e.g. two if the third file fails.
        try {
            for (String name : assets.list("tashkel/low")) {
                paths.add("tashkel/low/" + name);

                InputStream in = owner.context.getAssets().open("tashkel/low/" + name);
                // BitmapFactory returns null for data it cannot decode, and such a pair is still
                // added.
                Bitmap stickerBitmap = BitmapFactory.decodeStream(in);
                in.close();
                bitmaps.add(stickerBitmap);
                results.add(new Pair<>("tashkel/low/" + name, stickerBitmap));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return results;
    }

    @Override
    protected final Object doInBackground(Object[] voids) {
        return this.loadBitmaps();
    }

    @Override
    protected final void onPostExecute(Object value) {

        List<Pair<String, Bitmap>> results = (List) value;

        owner.progressDialog.dismiss();

        // The dialog is dismissed before this check, so an empty result closes it without calling
        // back.
        if(results != null && !results.isEmpty()) {
            Log.d("YesWeFucked", "LoadStickers size :" + results.size());

            owner.callback.onStickersLoaded(results);
        }

    }

    @Override
    protected final void onPreExecute() {
        owner.progressDialog = new ProgressDialog(owner.context);
        owner.progressDialog.setMessage(owner.context.getString(R.string.loading));
        owner.progressDialog.setTitle(null);
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.show();
    }


}
