/*
 * Shows the device's images in a fixed three-column grid and lets the user pick one. In onCreate
 * the activity sizes the grid, attaches an adapter with no cursor, then checks both storage
 * permissions. If both are granted it starts loader 0, whose cursor reaches the adapter through
 * onLoadFinished. Otherwise it requests them, possibly after a rationale dialog, and
 * onRequestPermissionsResult either loads or offers retry/exit. The two static helpers either hand
 * the picked image's path back to the caller or open it in PhotoEditActivity.
 */
package com.ralrovio.Editimages.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.TypedValue;
import android.widget.GridView;

import app.common.util.permission.PermissionUtil;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.DatedEntry;
import com.ralrovio.Editimages.gallery.ImageCursorAdapter;
import com.ralrovio.Editimages.gallery.ImageListLoader;
import com.ralrovio.Editimages.util.Logger;
import com.ralrovio.Editimages.util.AppUtils;

public class GalleryActivity extends ToolBarActivity implements LoaderManager.LoaderCallbacks {
    /**
     * Action of the launching Intent, read once in onCreate; it is null when the Intent carries no
     * action.
     */
    String intentAction;

    /**
     * Created with no cursor; it only gets data when onLoadFinished swaps a cursor in, and
     * onLoaderReset swaps it back to null.
     */
    ImageCursorAdapter adapter;
    @BindView(R.id.grid_view)
    GridView mGridView;

    /**
     * Requests the storage permissions. If a rationale should be displayed, it is shown
     * in a dialog first.
     */
    final void requestStoragePermissions() {
        // A rationale for either permission routes through the dialog; because it is not
        // cancelable, the user must choose one of its two buttons.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" option.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.permission_storage_rationale)
                    .setPositiveButton(R.string.OK, new GalleryPermissionDialogListener(this))
                    .setNegativeButton(R.string.cancel, new GalleryFinishDialogListener(this))
                    .setCancelable(false);
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // Request the permissions. The result will be received in onRequestPermissionsResult().
            ActivityCompat.requestPermissions(this, GalleryActivity.STORAGE_PERMISSIONS,
                    1);
        }
    }

    // Returns the chosen image to the calling activity.
    static void returnSelectedImage(GalleryActivity activity, DatedEntry image) {
        // The caller gets the file path as the "data" extra with RESULT_OK, and finishing closes
        // the gallery so the result is delivered.
        Intent intent = new Intent();
        intent.putExtra("data", image.getPath());
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    // Opens the chosen image in the editor.
    static void openImageEditor(GalleryActivity activity, DatedEntry image) {
        // Unlike returnSelectedImage, this leaves the gallery open underneath the editor.
        Intent intent = new Intent(activity, PhotoEditActivity.class);
        // The editor reads the picture's path from the Intent's data.
        intent.setData(Uri.fromFile(new File(image.getPath())));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        intentAction = getIntent().getAction();
        // Converts 4dp to pixels; for example, at density 2.0 this gives 8px.
        float padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources().getDisplayMetrics()
        );
        float screenWidth = AppUtils.getScreenWidth(this);
        // Four gaps share the width: left padding, two spacings and right padding. For a 1080px
        // screen with 8px padding: (1080 - 32) / 3 = 349px per column.
        int columnWidth = (int) ((screenWidth - (padding * 4)) / 3);
        mGridView.setNumColumns(3);
        mGridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps columns at the computed width instead of spreading them to fill the
        // row.
        mGridView.setStretchMode(GridView.NO_STRETCH);
        mGridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        mGridView.setHorizontalSpacing((int) padding);
        mGridView.setVerticalSpacing((int) padding);

        adapter = new ImageCursorAdapter(this, null, true);
        adapter.setEmptyView(findViewById(R.id.no_data));
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new GalleryItemClickListener(this));
        Logger.log("ColumnWidth", columnWidth +"");

        // Check if the storage permissions have been granted
        int storagePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int storagePermission2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Loading needs both permissions; if either is missing, the request flow runs instead.
        if ((storagePermission == PackageManager.PERMISSION_GRANTED) && (storagePermission2 == PackageManager.PERMISSION_GRANTED)) {
            loadImages();
        } else {
            requestStoragePermissions();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // There is only one loader, so the id and args are ignored.
        return new ImageListLoader(this);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type delivers data as Object, so it is cast back to the Cursor
        // the loader produces.
        Cursor cursor = (Cursor) data;
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        adapter.swapCursor(null);
    }

    private void loadImages() {
        LoaderManager loaderManager = getLoaderManager();
        // initLoader returns the existing loader with id 0 if there is one, and forceLoad starts a
        // fresh query in either case.
        Loader loader = loaderManager.initLoader(0, null, this);
        loader.forceLoad();
    }

    /**
     * Passed to requestPermissions, so the permission order and the grantResults order follow this
     * array.
     */
    static public String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the one used in requestStoragePermissions.
        if (requestCode == 1) {

            // Check if all storage permissions have been granted
            if (PermissionUtil.verifyPermissions(grantResults)) {
                loadImages();
            } else {
                // Denial shows a non-cancelable dialog, so the user must pick retry or exit before
                // going on.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.permissions_not_granted)
                        .setCancelable(false)
                        .setPositiveButton(R.string.retry, new GalleryRetryDialogListener(this))
                        .setNegativeButton(R.string.exit, new GalleryCancelDialogListener(this));
                AlertDialog alert = builder.create();
                alert.show();
            }

        } else {
            // Other request codes are passed on unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
