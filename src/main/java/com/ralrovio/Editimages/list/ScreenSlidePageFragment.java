/*
 * Builds one page of a sticker pager: a container holding up to six 40dp image views decoded from
 * asset paths, each one clickable. setPageData must be called before the view is created,
 * supplying the page number, the full path list and the listener; without paths the page stays
 * empty. Each image's click listener receives this fragment and the item's index in the whole
 * list.
 */
package com.ralrovio.Editimages.list;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrovio.Editimages.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@SuppressLint("ValidFragment")
public class ScreenSlidePageFragment extends Fragment {
    private int pageIndex;
    List<String> assetPaths;
    BitmapPathCallback listener;

    /**
     * Scales by densityDpi over the 160 dpi baseline; at 480 dpi, for example, 40dp becomes 40 × 3
     * = 120 px.
     */
    private int dpToPx(float dp){
        return Math.round(dp*( getContext().getResources().getDisplayMetrics().densityDpi / 160f));
    }
    public final void setPageData(int pageIndex, List<String> assetPaths, BitmapPathCallback listener)
    {
        this.pageIndex = pageIndex;
        this.assetPaths = assetPaths;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.one_fragment_screen_slide_page, container, false);

        LinearLayout linearLayout = (LinearLayout) rootView
                .findViewById(R.id.stickerContainer);

        if(assetPaths ==null)
        {
            return rootView;
        }

        // each page shows six stickers
        int end = (pageIndex + 1) * 6;
        // For pageIndex 2 this gives start 12 and end 18, covering indices 12 to 17; with only 14
        // paths, that page adds indices 12 and 13.
        int start = end - 6;

        // The loop stops on equality with size, not on less-than, so it relies on start never being
        // past the end of the list.
        for(int i = start; i < end && i != assetPaths.size(); i++)
        {
            ImageView myImageView = new ImageView(getContext());
            LinearLayout.LayoutParams myImageParams = new LinearLayout
                    .LayoutParams(dpToPx(40), dpToPx(40));
            myImageParams.leftMargin = dpToPx(20);
            myImageParams.topMargin = dpToPx(10);
            // A failed open leaves bitmap null, so the view is still added and keeps its slot but
            // shows nothing.
            Bitmap bitmap = null;
            try {
                InputStream inputStream = getContext().getAssets().open(assetPaths.get(i));
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            myImageView.setImageBitmap(bitmap);
            myImageView.setLayoutParams(myImageParams);
            // The absolute index i is passed, not the position on the page, so index 13 on page 2
            // stays 13.
            myImageView.setOnClickListener(new SlidePageClickListener(this,i));
            linearLayout.addView(myImageView);
        }

        return rootView;
    }
}
