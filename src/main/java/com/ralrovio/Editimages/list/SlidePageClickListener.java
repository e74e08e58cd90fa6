/*
 * Click handler for one position of a ScreenSlidePageFragment page, reading that page's asset path
 * and listener when clicked.
 */
package com.ralrovio.Editimages.list;

import android.graphics.BitmapFactory;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

final class SlidePageClickListener implements View.OnClickListener {

    private ScreenSlidePageFragment fragment;
    private int position;

    SlidePageClickListener(ScreenSlidePageFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Needs both a path and the listener before it tries to open the full-size asset.
        if(fragment.assetPaths.get(this.position) != null && this.fragment.listener != null) {

            try {
                // Removing /low turns a thumbnail path into the full-size asset path, e.g.
                // stickers/low/a.png becomes stickers/a.png; an IOException is printed and the
                // click ends.
                InputStream in = fragment.getContext().getAssets().open(this.fragment.assetPaths.get(this.position).replace("/low", ""));
                BitmapFactory.decodeStream(in);
                in.close();
                this.fragment.assetPaths.get(this.position).replace("/low", "");

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
