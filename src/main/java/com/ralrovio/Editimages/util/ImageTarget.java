package com.ralrovio.Editimages.util;

import android.graphics.Bitmap;

import com.bumptech.glide.g.b.g;

/**
 * Stores the loaded resource in AdDataLoader.image. The resource must be a Bitmap.
 */
final class ImageTarget extends g {
    ImageTarget(int width, int height) {
        super(width, height);
    }

    @Override
    public final void a(Object resource, com.bumptech.glide.g.a.d animation) {
        AdDataLoader.image = (Bitmap) resource;
    }
}
