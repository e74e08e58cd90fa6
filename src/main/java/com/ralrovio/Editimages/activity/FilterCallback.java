/*
 * Shows live brightness, contrast, saturation, hue and blur previews using two BitmapCache
 * entries, "o" and "m". Each adjust method rebuilds from "m" if it exists, otherwise from "o". It
 * then stores the result in bitmaps[0] and shows it in the workspace. finishEdit either commits
 * bitmaps[0] as the new "m" or shows the last cached bitmap again. Either way it swaps
 * imageEditFragment back in.
 */
package com.ralrovio.Editimages.activity;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentTransaction;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Type;

import com.ralrovio.Editimages.HueScript;
import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.BitmapCache;
import com.ralrovio.Editimages.Image.ImageAdjuster;
import com.ralrovio.Editimages.Image.FilterActionListener;
import com.ralrovio.Editimages.util.AppUtils;

final class FilterCallback implements FilterActionListener {
    private PhotoEditActivity activity;
    /**
     * A one-slot array held by reference, so the code that passed it in sees each new preview.
     */
    private Bitmap[] bitmaps;

    FilterCallback(PhotoEditActivity activity, Bitmap[] bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    @Override
    public final void setBrightness(int value) {
        // Rebuilding from the cached base keeps slider moves from stacking: moving from 10 to 20
        // gives the base adjusted by 20, not by 30.
        if(BitmapCache.getInstance().getBitmap("m") == null) {
            this.bitmaps[0] = Bitmap.createBitmap(BitmapCache.getInstance().getBitmap("o"));
        } else {
            this.bitmaps[0] = Bitmap.createBitmap(BitmapCache.getInstance().getBitmap("m"));
        }

        this.bitmaps[0] = ImageAdjuster.adjustBrightness(this.bitmaps[0], value);
        this.activity.mWorkSpace.setPhotoBitmap(this.bitmaps[0]);
    }

    @Override
    public final void finishEdit(boolean apply) {
        // Apply removes the old "m" first. If no preview was ever made, bitmaps[0] is null, "m"
        // stays empty, and later reads fall back to "o".
        if(apply) {
            BitmapCache.getInstance().removeBitmap("m");
            if(this.bitmaps[0] != null) {
                BitmapCache.getInstance().putBitmap("m", this.bitmaps[0]);
            }
        } else if(BitmapCache.getInstance().getBitmap("m") == null) {
            this.activity.mWorkSpace.setPhotoBitmap(BitmapCache.getInstance().getBitmap("o"));
        } else {
            this.activity.mWorkSpace.setPhotoBitmap(BitmapCache.getInstance().getBitmap("m"));
        }

        // Both outcomes put imageEditFragment back into filterFragmentContainer and add it to the
        // back stack as "EditFragment".
        FragmentTransaction transaction;
        (transaction = this.activity.getSupportFragmentManager().beginTransaction()).replace(R.id.filterFragmentContainer, this.activity.imageEditFragment, "editeFragment");
        transaction = transaction.addToBackStack("EditFragment");
        transaction.commit();
    }

    @Override
    public final void setContrast(int value) {
        // Same base choice as the other adjust methods, so contrast never builds on an earlier
        // uncommitted preview.
        if(BitmapCache.getInstance().getBitmap("m") == null) {
            this.bitmaps[0] = Bitmap.createBitmap(BitmapCache.getInstance().getBitmap("o"));
        } else {
            this.bitmaps[0] = Bitmap.createBitmap(BitmapCache.getInstance().getBitmap("m"));
        }

        this.bitmaps[0] = ImageAdjuster.adjustContrast(this.bitmaps[0], value);
        this.activity.mWorkSpace.setPhotoBitmap(this.bitmaps[0]);
    }

    @Override
    public final void setSaturation(int value) {
        if(BitmapCache.getInstance().getBitmap("m") == null) {
            this.bitmaps[0] = Bitmap.createBitmap(BitmapCache.getInstance().getBitmap("o"));
        } else {
            this.bitmaps[0] = Bitmap.createBitmap(BitmapCache.getInstance().getBitmap("m"));
        }

        this.bitmaps[0] = ImageAdjuster.adjustSaturation(this.bitmaps[0], value);
        this.activity.mWorkSpace.setPhotoBitmap(this.bitmaps[0]);
    }

    @Override
    public final void setHue(int value) {
        if(BitmapCache.getInstance().getBitmap("m") == null) {
            this.bitmaps[0] = Bitmap.createBitmap(BitmapCache.getInstance().getBitmap("o"));
        } else {
            this.bitmaps[0] = Bitmap.createBitmap(BitmapCache.getInstance().getBitmap("m"));
        }

        // Hue uses RenderScript. The base goes into an input Allocation, and an RGBA_8888 output
        // of the same width and height is created with USAGE_SCRIPT (1). HueScript writes the
        // shifted pixels into it, and they are copied into a new bitmap in the source's config.
        Bitmap[] results = this.bitmaps;
        PhotoEditActivity context = this.activity;
        Bitmap source = this.bitmaps[0];
        RenderScript script = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(script, source);
        int width = source.getWidth();
        int height = source.getHeight();
        Allocation output = Allocation.createTyped(script, (new Type.Builder(script, Element.RGBA_8888(script))).setX(width).setY(height).create(), 1);
        HueScript balanceScript = new HueScript(script);
        balanceScript.setLevel(value);
        balanceScript.setInput(input);
        balanceScript.processImage(output, null);
        Bitmap result = Bitmap.createBitmap(width, height, source.getConfig());
        output.copyTo(result);
        // A RenderScript context is created and destroyed on every call, so no context outlives
        // one slider move.
        script.destroy();
        source = result;
        results[0] = source;
        this.activity.mWorkSpace.setPhotoBitmap(this.bitmaps[0]);
    }

    @Override
    public final void setBlur(int value) {
        if(BitmapCache.getInstance().getBitmap("m") == null) {
            this.bitmaps[0] = Bitmap.createBitmap(BitmapCache.getInstance().getBitmap("o"));
        } else {
            this.bitmaps[0] = Bitmap.createBitmap(BitmapCache.getInstance().getBitmap("m"));
        }

        // Blur passes the slider value and the activity as context to AppUtils.blur.
        this.bitmaps[0] = AppUtils.blur(this.activity, this.bitmaps[0], value);
        this.activity.mWorkSpace.setPhotoBitmap(this.bitmaps[0]);
    }
}
