/*
 * Assigns FullAdActivity's seven bound views from its inflated layout when ButterKnife.bind(this)
 * runs. ButterKnife finds this class by adding _ViewBinding to the activity's class name.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.widgets.SquareImageView;

public class FullAdActivity_ViewBinding implements Unbinder {
    /**
     * Each call throws if the id is missing or the view is not the given class. mAdPhoto must be a
     * SquareImageView, and FullAdActivity also assigns it to a PlainImageView variable for Glide,
     * so SquareImageView has to stay a subclass of PlainImageView.
     */
    public FullAdActivity_ViewBinding(FullAdActivity fullAdActivity, View view) {
        fullAdActivity.mAdPhoto = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ad_photo, "field 'mAdPhoto'", SquareImageView.class);
        fullAdActivity.mIVClose = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.close, "field 'mIVClose'", ImageView.class);
        fullAdActivity.mIvDownload = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ad_download, "field 'mIvDownload'", ImageView.class);
        fullAdActivity.mTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ad_title, "field 'mTitle'", TextView.class);
        fullAdActivity.mDescription = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ad_description, "field 'mDescription'", TextView.class);
        fullAdActivity.mTVClose = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ad_close, "field 'mTVClose'", TextView.class);
        fullAdActivity.mIVEmail = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ad_email_us, "field 'mIVEmail'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
