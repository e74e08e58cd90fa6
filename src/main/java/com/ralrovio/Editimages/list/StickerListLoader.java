/*
 * Lists the sticker thumbnails bundled under stickers/low and hands their paths to a
 * StickersViewPagerFragment. onPreExecute shows a non-cancelable loading dialog on the fragment.
 * doInBackground lists the asset folder off the main thread. onPostExecute dismisses the dialog,
 * then stores the paths on the fragment, passes them to setStickers and refreshes its pager
 * adapter.
 */
package com.ralrovio.Editimages.list;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import com.ralrovio.Editimages.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class StickerListLoader extends AsyncTask {

        private StickersViewPagerFragment fragment;
        private AssetManager assets;

        private StickerListLoader(StickersViewPagerFragment fragment, AssetManager assets) {
            this.fragment = fragment;
            this.assets = assets;
        }

        // Package-visible entry to the private constructor.
        StickerListLoader(StickersViewPagerFragment fragment, AssetManager assets, byte marker) {
            this(fragment, assets);
        }


        private List<String> loadStickerPaths() {

            List<String> paths = new ArrayList<>();

            try {
                // AssetManager.list returns bare names, so the folder prefix is added, e.g. a.png
                // becomes stickers/low/a.png; a listing error leaves the list empty.
                for(String name : assets.list("stickers/low")) {
                    paths.add("stickers/low/" + name);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return paths;
        }

        @Override
        protected final Object doInBackground(Object[] voids) {
            return this.loadStickerPaths();
        }

        @Override
        protected final void onPostExecute(Object value) {

            List<String> results = (List) value;

            this.fragment.progressDialog.dismiss();

            // An empty result still dismisses the dialog but leaves the fragment's paths and pages
            // unchanged.
            if (results != null && !results.isEmpty()) {
                this.fragment.stickerPaths = results;
                fragment.setStickers(this.fragment.stickerPaths);

                Log.d("sxssx", "size: " + this.fragment.stickerPaths.size());

                this.fragment.pagerAdapter.notifyDataSetChanged();

            }

        }

        @Override
        protected final void onPreExecute() {
            fragment.progressDialog = new ProgressDialog(fragment.getContext());
            fragment.progressDialog.setMessage(fragment.getString(R.string.loading));
            fragment.progressDialog.setTitle(null);
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.show();
        }


    }
