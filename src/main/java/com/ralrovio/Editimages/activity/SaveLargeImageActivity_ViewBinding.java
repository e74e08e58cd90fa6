/*
 * Looks up the save and share layouts by id in the given view and assigns them to the activity's
 * mSave and mShare fields; unbind leaves both fields set.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ralrovio.Editimages.R;

public class SaveLargeImageActivity_ViewBinding implements Unbinder {
    public SaveLargeImageActivity_ViewBinding(SaveLargeImageActivity target, View source) {
        target.mSave = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mSave'", LinearLayout.class);
        target.mShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mShare'", LinearLayout.class);
    }

    public void unbind() {
    }
}
