/*
 * Holds one gallery item's thumbnail ImageView, so reused item views skip findViewById during
 * binding.
 */
package com.ralrovio.Editimages.gallery;

import android.view.View;
import android.widget.ImageView;

import com.ralrovio.Editimages.R;

class ImageViewHolder {

    final ImageView thumbnail;

    ImageViewHolder(View view) {
        thumbnail = (ImageView) view.findViewById(R.id.image_view);
    }
}
