package com.ralrovio.Editimages.Image.filters;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Receives the photo filter the user picks; the editor applies it to the original photo.
 */
public interface OnFilterSelectedListener {
    /**
     * Called with the filter the user picked.
     */
    void onFilterSelected(Filter filter);
}
