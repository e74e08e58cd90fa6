/*
 * Binds PreviewActivity's preview image, its three action rows and its banner ad view by id,
 * writing each into the activity's package-visible fields; a missing id or a view of the wrong
 * class throws an exception that names the field.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrovio.Editimages.R;
import com.google.android.gms.ads.AdView;

public class PreviewActivity_ViewBinding implements Unbinder {
    public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
        target.mPreview =  Utils.findRequiredViewAsType(source, R.id.preview,"field 'mPreview'", ImageView.class);
        target.mSave = Utils.findRequiredViewAsType(source, R.id.saveAsPic,"field 'mSave'", LinearLayout.class);
        target.mSaveProject = Utils.findRequiredViewAsType(source,
                R.id.saveAsPro, "field 'mSaveProject'", LinearLayout.class);
        target. mShare = Utils.findRequiredViewAsType(source,
                R.id.share_pic, "field 'mShare'", LinearLayout.class);
        target.mBannerAdView = Utils.findRequiredViewAsType(source,
                R.id.bannerAdView,"field 'mBannerAdView'", AdView.class);
    }

    /**
     * Does nothing, so the activity keeps these view references after unbind.
     */
    public void unbind() {
    }
}
