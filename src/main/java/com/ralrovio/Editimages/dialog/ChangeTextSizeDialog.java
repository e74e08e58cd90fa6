/*
 * Dialog built from change_text_size, with one input field plus cancel and confirm frames. Text
 * passed to setText is held until onCreate applies it. Confirm dismisses the dialog and hands the
 * field's current contents to the TextInputCallback, while cancel only dismisses. onStart sizes
 * the window to 300dp wide with wrap-content height.
 */
package com.ralrovio.Editimages.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrovio.Editimages.R;

public class ChangeTextSizeDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    private TextInputCallback listener;
    private String text;
    @BindView(R.id.textInputField)
    EditText mInput;
    @BindView(R.id.cancel_btn)
    FrameLayout mBtnCancel;
    @BindView(R.id.icon_confirm)
    FrameLayout mBtnConfirm;

    public ChangeTextSizeDialog(Context context, TextInputCallback callback) {
        super(context);
        this.listener = callback;
        setOnDismissListener(this);
    }

   /**
    * The reported value comes from mInput, not from text, so text being cleared in onDismiss does
    * not affect it.
    */
   final void confirm() {
        dismiss();
        if (this.listener != null) {
            this.listener.onTextEntered(this.mInput.getText().toString());
        }
    }


    public final void setText(String str) {
        this.text = str;
        // mInput stays null until ButterKnife binds in onCreate; after that the field is updated
        // directly.
        if (this.mInput != null) {
            this.mInput.setText(str);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.icon_confirm) {
            confirm();
        } else if (view.getId() == R.id.cancel_btn) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.change_text_size);
        ButterKnife.bind(this);
        this.mBtnCancel.setOnClickListener(this);
        this.mBtnConfirm.setOnClickListener(this);
        // Editor actions on the input go to ChangeTextSizeEditorListener, which is given this
        // dialog.
        this.mInput.setOnEditorActionListener(new ChangeTextSizeEditorListener(this));
        this.mInput.setText(this.text);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.text = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            // 300dp converted at densityDpi/160 and rounded; at 480dpi that is 3.0 × 300 = 900px.
            layoutParams.width = Math.round((((float) getContext().getResources().getDisplayMetrics().densityDpi) / 160.0f) * 300.0f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            // The cursor goes after the last character, so editing continues from the end of the
            // existing text.
            this.mInput.setSelection(this.mInput.getText().length());
        }
    }
}
