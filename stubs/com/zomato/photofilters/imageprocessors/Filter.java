/*
 * Stand-in for the photo-filter library's filter type (no registry serves the library): only the
 * member the editor calls. A filter holds no sub-filters here, so processing returns the input
 * image unchanged, as the library's empty filter does.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public class Filter {

    public Bitmap processFilter(Bitmap inputImage) {
        return inputImage;
    }
}
