/*
 * ButterKnife binding for AddTextDialog. The constructor looks up each required view by id in
 * source, casts it, and assigns it to the matching field; it fails with the quoted field name if a
 * view is missing or of another type. unbind does nothing, so the fields stay set.
 */
package com.ralrovio.Editimages.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrovio.Editimages.R;

public class AddTextDialog_ViewBinding implements Unbinder {
    public AddTextDialog_ViewBinding(AddTextDialog target, View source) {
        target.mInput = Utils.findRequiredViewAsType(source, R.id.textInputField, "field 'mInput'", EditText.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mBtnCancel'", FrameLayout.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.icon_confirm, "field 'mBtnConfirm'", FrameLayout.class);
    }

    @Override
    public void unbind() {}
}
