/*
 * Hosts a paged view of stickers, six per page, with dot indicators. onCreateView sets up the
 * pager and its tab dots and starts a StickerListLoader with this fragment and the asset manager.
 * setStickers sizes the pager from a list of paths. onDestroy dismisses any dialog held in
 * progressDialog and cancels the loader if it is still running.
 */
package com.ralrovio.Editimages.list;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrovio.Editimages.R;

import java.util.List;

public class StickersViewPagerFragment extends Fragment {
    private ViewPager viewPager;
    PagerAdapter pagerAdapter;
    List<String> stickerPaths;
    private StickerListLoader loadTask;
    ProgressDialog progressDialog;

    /**
     * Needs viewPager from onCreateView.
     */
    final void setStickers(List<String> paths) {
        // six stickers per page, rounded up
        float pageCount = paths.size() / 6.0f;
        // Rounds up: 14 paths give 2.33, which becomes 3.33 and truncates to 3 pages; 12 paths
        // give exactly 2.0 and stay at 2; 0 paths give 0.
        pageCount = pageCount - (int) pageCount == 0 ? pageCount : pageCount + 1;
        pagerAdapter = new StickersPagerAdapter(this, getChildFragmentManager(), (int) pageCount, null);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stickers_pager_fragment, container, false);
        viewPager = view.findViewById(R.id.pager);
        TabLayout tabLayout = view.findViewById(R.id.tabDots);
        tabLayout.setupWithViewPager(viewPager, true);
        loadTask = new StickerListLoader(this,getContext().getAssets(),(byte)0);
        loadTask.execute();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The task is cancelled, with interruption, only while it is running; a finished or
        // pending task is left alone.
        if (loadTask != null && loadTask.getStatus().equals(AsyncTask.Status.RUNNING))
            loadTask.cancel(true);
    }
}
