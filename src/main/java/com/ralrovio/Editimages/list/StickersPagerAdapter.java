/*
 * Feeds sticker pages to a view pager. Each position gets a new ScreenSlidePageFragment with its
 * index, the owning fragment's sticker paths and the selection callback.
 */
package com.ralrovio.Editimages.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class StickersPagerAdapter extends FragmentStatePagerAdapter {

    private StickersViewPagerFragment fragment;
    private int count;
    private BitmapPathCallback listener;

    /**
     * @param fm The fragment manager to use.
     */
    public StickersPagerAdapter(StickersViewPagerFragment fragment, FragmentManager fm, int count, BitmapPathCallback listener) {
        super(fm);
        this.fragment = fragment;
        this.count = count;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        // Fixed at construction; the path list can change later without changing the page count.
        return this.count;
    }

    @Override
    public final Fragment getItem(int position) {
        ScreenSlidePageFragment page = new ScreenSlidePageFragment();
        // Reads stickerPaths when each page is created, so pages created after StickerListLoader
        // stores its list get the loaded paths.
        page.setPageData(position, this.fragment.stickerPaths, this.listener);
        return page;
    }
}
