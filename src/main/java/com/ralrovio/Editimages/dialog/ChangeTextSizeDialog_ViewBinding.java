/*
 * ButterKnife binding for ChangeTextSizeDialog. Each required view is found by id in source, cast,
 * and stored in its field; a missing or mistyped view fails with the quoted field name. unbind is
 * empty, so the fields stay assigned.
 */
package com.ralrovio.Editimages.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrovio.Editimages.R;

public class ChangeTextSizeDialog_ViewBinding implements Unbinder {
    public ChangeTextSizeDialog_ViewBinding(ChangeTextSizeDialog target, View source) {
        target.mInput = Utils.findRequiredViewAsType(source, R.id.textInputField, "field 'mInput'", EditText.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mBtnCancel'", FrameLayout.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.icon_confirm, "field 'mBtnConfirm'", FrameLayout.class);
    }

    @Override
    public void unbind() {}
}
