/*
 * Glide target that requests a bitmap at a fixed width and height and, once it is decoded, hands
 * it to AdDataLoader, where getImage returns it while loaded holds.
 */
package com.ralrovio.Editimages.util;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Stores the loaded resource in AdDataLoader.image.
 */
final class ImageTarget extends SimpleTarget<Bitmap> {
    ImageTarget(int width, int height) {
        super(width, height);
    }

    @Override
    public final void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
        AdDataLoader.image = resource;
    }
}
