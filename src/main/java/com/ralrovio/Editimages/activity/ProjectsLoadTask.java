/*
 * Loads the saved projects off the UI thread and lays them out as a two-column grid of tiles.
 * onPreExecute shows a blocking dialog and empties the container and the shared BitmapCache;
 * doInBackground gathers the .xml project files and caches each preview under "pro" plus its
 * index; onPostExecute stores the list in activity.projectFiles and builds one tile with a delete
 * button per project. List position, cache key and view ids all use the same index.
 */
package com.ralrovio.Editimages.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.BitmapCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class ProjectsLoadTask
        extends AsyncTask
{
    /**
     * Tiles in build order; placing a tile reads the tile two places back to stack it below.
     */
    private List<View> layoutViews;
    private ProjectsActivity activity;
    /**
     * Fixed project folder under the external storage root; only its direct entries are scanned.
     */
    private final File projectsDir = new File(Environment.getExternalStorageDirectory(), "ArabicDesigner/Projects");

    private ProjectsLoadTask(final ProjectsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The byte parameter is unused; this package-visible constructor only delegates to the private
     * one.
     */
    ProjectsLoadTask(final ProjectsActivity activity, byte b)
    {
        this(activity);
    }

    /**
     * Returns an empty list when the folder is missing or unreadable, since listFiles then gives
     * null. Entries keep listFiles order, which is not guaranteed to be sorted.
     */
    protected final Object doInBackground(Object[] paramArrayOfObjects)
    {
        Object objList = new ArrayList();
        ((List) objList).clear();
        final File[] files = new File(projectsDir.getAbsolutePath()).listFiles();
        if (files != null)
        {
            Log.d("Files-", "Size: " + files.length);
            for (int i = 0; i < files.length; i++)
            {
                Log.d("Files-", "FileName:" + files[i].getName());
                // Only names ending in .xml count as projects, so the preview files are skipped.
                if (files[i].getName().endsWith(".xml"))
                {
                    ((List) objList).add(files[i]);
                    // The preview sits beside its project: a path ending Projects/card.xml becomes
                    // Projects/card.pjpg.
                    final String s = files[i].getAbsolutePath().replace(".xml", "").concat(".pjpg");
                    // The index is size minus one after the add, so the first project gets "pro0",
                    // the second "pro1", and so on. decodeFile returns null when the preview
                    // cannot be read; that project's tile then stays empty.
                    final Bitmap thumb = BitmapFactory.decodeFile(s);
                    if (thumb != null) {
                        BitmapCache.getInstance().putBitmap("pro" + (((List<File>) objList).size() - 1), thumb);
                    }
                }
            }
        }
        return objList;
    }

    protected final void onPostExecute(Object paramObject)
    {
        List list = (List)paramObject;
        // The dialog is dismissed before any check, so it closes even when no project was found.
        activity.progressDialog.dismiss();
        // With a null or empty list, projectFiles keeps its earlier value and the container,
        // emptied in onPreExecute, stays empty.
        if ((list != null) && (!list.isEmpty()))
        {
            activity.projectFiles = list;
            layoutViews = new ArrayList<View>();
            layoutViews.clear();
            for (int i = 0; i < list.size(); i++)
            {
                // Without a measured screen size no tile is built; neither value changes in the
                // loop, so either every tile is added or none, while projectFiles is already set.
                if ((activity.screenWidth == 0.0F) && (activity.screenHeight == 0.0F)) {
                    break;
                }
                Log.d("relativeLayout", "screen Width:" + activity.screenWidth);
                final RelativeLayout layout = new RelativeLayout(activity);
                // Tile i gets id 400 + i and its delete button 100 + i, so tile 2 is 402; the
                // shared click listeners receive these views, and BELOW rules point at these ids.
                layout.setId(i + 400);
                layout.setOnClickListener(activity.openClickListener);
                layoutViews.add(layout);
                final RelativeLayout.LayoutParams params;
                final Bitmap thumb = BitmapCache.getInstance().getBitmap("pro" + i);
                // Tile width is half the screen minus 12 dp; portrait previews are 1.2 times as
                // tall, all others, a missing preview included, 0.92 times. With screenWidth 1080
                // and dpToPx(12) returning 36, the width is 504 and the height 605 or 464.
                if (thumb != null && thumb.getHeight() > thumb.getWidth())
                {
                    params = new RelativeLayout.LayoutParams(Math.round(activity.screenWidth / 2.0F - activity.dpToPx(12.0F)), Math.round((activity.screenWidth / 2.0F - activity.dpToPx(12.0F)) * 1.2F));
                } else {
                    params = new RelativeLayout.LayoutParams(Math.round(activity.screenWidth / 2.0F - activity.dpToPx(12.0F)), Math.round((activity.screenWidth / 2.0F - activity.dpToPx(12.0F)) * 0.92F));
                }
                // Rule 3 is BELOW, 9 ALIGN_PARENT_LEFT, 10 ALIGN_PARENT_TOP, 11
                // ALIGN_PARENT_RIGHT. From index 2 on, even indexes go left and odd ones right,
                // each below the tile two places back: tile 4 under tile 2, tile 5 under tile 3.
                // Heights differ, so each column stacks on its own.
                if (i > 1)
                {
                    if ((i + 1) % 2 == 1)
                    {
                        Log.d("relativeLayout", "id:" + layoutViews.get(i - 2).getId());
                        params.addRule(3, layoutViews.get(i - 2).getId());
                        params.addRule(9);
                        params.leftMargin = activity.dpToPx(8.0F);
                        params.topMargin = activity.dpToPx(8.0F);
                    }
                    else if ((i > 2) && ((i + 1) % 2 == 0))
                    {
                        params.addRule(3, layoutViews.get(i - 2).getId());
                        params.addRule(11);
                        params.rightMargin = activity.dpToPx(8.0F);
                        params.topMargin = activity.dpToPx(8.0F);
                    }
                }
                else if (i == 0)
                {
                    // The first two tiles have nothing above them and are pinned to the top edge,
                    // left and right.
                    params.topMargin = activity.dpToPx(8.0F);
                    params.leftMargin = activity.dpToPx(8.0F);
                    params.addRule(9);
                    params.addRule(10);
                }
                else if (i == 1)
                {
                    params.topMargin = activity.dpToPx(8.0F);
                    params.rightMargin = activity.dpToPx(8.0F);
                    params.addRule(11);
                    params.addRule(10);
                }
                final ImageView image = new ImageView(activity);
                // -1 is MATCH_PARENT, so the thumbnail fills the tile and CENTER_CROP trims the
                // overflow; a null bitmap leaves the tile blank.
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(-1, -1);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageBitmap(BitmapCache.getInstance().getBitmap("pro" + i));
                layout.addView(image, imageParams);
                final RelativeLayout button = new RelativeLayout(activity);
                button.setId(i + 100);
                button.setOnClickListener(activity.deleteClickListener);
                // A 40 dp delete button in the tile's top-right corner, 6 dp in; rule 13 centers
                // its 24 dp icon.
                RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(activity.dpToPx(40.0F), activity.dpToPx(40.0F));
                buttonParams.addRule(11);
                buttonParams.addRule(10);
                buttonParams.rightMargin = activity.dpToPx(6.0F);
                buttonParams.topMargin = activity.dpToPx(6.0F);
                button.setBackgroundResource(R.drawable.button_rect_bg);
                final ImageView removeIcon = new ImageView(activity);
                removeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RelativeLayout.LayoutParams removeParams = new RelativeLayout.LayoutParams(activity.dpToPx(24.0F), activity.dpToPx(24.0F));
                removeParams.addRule(13);
                removeIcon.setLayoutParams(removeParams);
                removeIcon.setImageResource(R.drawable.ic_delete_all);
                button.addView(removeIcon);
                layout.addView(button, buttonParams);
                activity.projectsContainer.addView(layout, params);
            } // end of for
        }
    }

    /**
     * Runs on the UI thread before doInBackground; the dialog cannot be cancelled, so the user
     * waits until onPostExecute dismisses it.
     */
    protected final void onPreExecute()
    {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getString(R.string.loading));
        activity.progressDialog.setTitle(null);
        activity.progressDialog.setCancelable(false);
        if (!activity.isFinishing()) {
            activity.progressDialog.show();
        }
        activity.projectsContainer.removeAllViews();
        // Emptying the cache here drops previews from an earlier load, so stale keys cannot pair
        // with the new list.
        BitmapCache.getInstance().clear();
        if (layoutViews != null) {
            layoutViews.clear();
        }
    }
}
