/*
 * Lists the images in the asset folder "abarat/low" on a background thread and passes their asset
 * paths to PhotoEditActivity.showStickersDialog with the title "عبارات". onPreExecute builds a
 * non-cancelable ProgressDialog and stores it in the activity's loadingDialog field. onPostExecute
 * dismisses that dialog, then shows either the sticker dialog or an error toast.
 */
package com.ralrovio.Editimages.activity;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class AbaratStickerLoadTask extends AsyncTask<Void, Void, List<String>> {
    private PhotoEditActivity activity;
    private AssetManager assets;

    private AbaratStickerLoadTask(PhotoEditActivity photoEditActivity, AssetManager assetManager) {
        this.activity = photoEditActivity;
        this.assets = assetManager;
    }

    /**
     * The byte argument is ignored; this package-visible constructor only forwards to the private
     * one.
     */
    AbaratStickerLoadTask(PhotoEditActivity photoEditActivity, AssetManager assetManager, byte unused) {
        this(photoEditActivity, assetManager);
    }

    /**
     * Each listed name gets the folder prefix, so "a.png" becomes "abarat/low/a.png". An
     * IOException is printed and an empty list is returned.
     */
    private List<String> loadStickerPaths() {
        List<String> stickerPaths = new ArrayList<String>();
        try {
            String[] stickerFilenames = this.assets.list("abarat/low");

            for (String name : stickerFilenames) {
                stickerPaths.add("abarat/low/" + name);
                Logger.log("StickerPath::", "abarat/low/" + name);
            }
            Logger.log("StickersCount::", "" + stickerPaths.size());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stickerPaths;
    }

    @Override
    protected final List<String> doInBackground(Void... voids) {
        return loadStickerPaths();
    }

    @Override
    protected final void onPostExecute(List<String> stickerPaths) {
        this.activity.loadingDialog.dismiss();
        // An empty folder and a listing failure both end here, since loadStickerPaths never
        // returns null.
        if (stickerPaths == null || stickerPaths.isEmpty()) {
            Toast.makeText(this.activity.getApplicationContext(), "Error loading stickers", Toast.LENGTH_LONG).show();
        } else {
            PhotoEditActivity.showStickersDialog(this.activity, stickerPaths, "عبارات");
        }
    }

    @Override
    protected final void onPreExecute() {
        this.activity.loadingDialog = new ProgressDialog(this.activity);
        this.activity.loadingDialog.setMessage(this.activity.getString(R.string.loading));
        this.activity.loadingDialog.setTitle(null);
        this.activity.loadingDialog.setCancelable(false);
        // The dialog is assigned even when the activity is finishing, so the later dismiss still
        // has a dialog to act on.
        if (!this.activity.isFinishing()) {
            this.activity.loadingDialog.show();
        }
    }
}
