package com.ralrovio.Editimages.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import com.ralrovio.Editimages.util.AppUtils;
import android.util.Log;
import android.view.View;

import com.ralrovio.Editimages.widgets.WorkSpace;

import java.io.File;

/**
 * Renders the workspace to a bitmap on the UI thread, then writes it to the temporary image that the
 * preview opens, in the background.
 */
final class SavePreviewImageTask extends AsyncTask<Void, Void, Boolean> {
    private PhotoEditActivity activity;
    private Bitmap bitmap = null;

    SavePreviewImageTask(PhotoEditActivity photoEditActivity) {
        this.activity = photoEditActivity;
    }

    @Override
    protected final Boolean doInBackground(Void... voids) {
        File canvasFile = null;
        boolean isSavedSuccessfully = false;

        WorkSpace workspace = this.activity.mWorkSpace;
        // The bitmap was drawn in onPreExecute, which always completes before doInBackground
        // starts.
        Bitmap canvasBitmap = this.bitmap;
        File file = this.activity.tmpFile;
        File targetFile = file.getAbsoluteFile();
        Bitmap bitmap = canvasBitmap;
        String fileName = targetFile.getName();

        Log.d("SavedProject", "name:" + fileName);
        // When the temp file is missing or not a regular file, the target is rebuilt inside the
        // directory returned by AppUtils.makeDir, keeping the same file name.
        if (!targetFile.exists() || !targetFile.isFile()) {
            workspace.getContext();
            File projectDir = AppUtils.makeDir(targetFile.getParent());
            targetFile = new File(projectDir, fileName);
        }
        isSavedSuccessfully = AppUtils.saveJpeg(bitmap, targetFile);

        if (targetFile != null) {
            if (isSavedSuccessfully) {
                canvasFile = targetFile;
            }
        }

        return Boolean.valueOf(canvasFile != null && isSavedSuccessfully);
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        this.activity.loadingDialog.dismiss();
        if (result.booleanValue()) {
            // The preview opens directly when no interstitial is loaded or one was already shown;
            // otherwise the ad is shown instead.
            if (this.activity.interstitialAd == null || !this.activity.interstitialAd.isLoaded() || this.activity.adShown) {

                PhotoEditActivity.openPreview(this.activity, this.activity.tmpFile.getAbsolutePath());
            } else {
                this.activity.interstitialAd.show();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        this.activity.loadingDialog = new ProgressDialog(this.activity);
        this.activity.loadingDialog.setMessage("جاري تجهيز المشروع...");
        this.activity.loadingDialog.setTitle(null);
        this.activity.loadingDialog.setCancelable(false);
        this.activity.loadingDialog.show();

        WorkSpace workspace = this.activity.mWorkSpace;
        // EXACTLY forces the workspace to its layout-param size.
        // Drawing must happen here because views may only be touched on the UI thread.
        workspace.measure(View.MeasureSpec.makeMeasureSpec(workspace.getLayoutParams().width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(workspace.getLayoutParams().height, View.MeasureSpec.EXACTLY));

        workspace.layout(0, 0, workspace.getMeasuredWidth(), workspace.getMeasuredHeight());

        Bitmap b = Bitmap.createBitmap(workspace.getWidth(), workspace.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        workspace.draw(c);

        bitmap = b;
    }
}
