/*
 * Dialog for entering text, with a row of extra character buttons. onCreate inflates
 * add_text_tool, lets ButterKnife fill the input and the two action frames, and routes every
 * button to onClick. onClick either confirms, dismisses, or inserts one character at the cursor.
 * Text handed in through setText is held until the view exists; confirm dismisses the dialog and
 * passes the field's contents to the TextInputCallback.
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

public class AddTextDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener{
   private TextInputCallback listener;
    /**
     * Pending text for the input; onCreate applies it and onDismiss clears it.
     */
    private String text;
    @BindView(R.id.textInputField)
    EditText mInput;
    @BindView(R.id.cancel_btn)
    FrameLayout mBtnCancel;
    @BindView(R.id.icon_confirm)
    FrameLayout mBtnConfirm;

    public AddTextDialog(Context context, TextInputCallback textInputCallback) {
        super(context);
        this.listener = textInputCallback;
        setOnDismissListener(this);
    }

    /**
     * Package-visible, so helpers in this package can trigger it. The callback gets mInput's
     * contents rather than text, so onDismiss clearing text does not change what is reported; with
     * a null listener the dialog just closes.
     */
    final void confirm() {
        dismiss();
        if (this.listener != null) {
            this.listener.onTextEntered(this.mInput.getText().toString());
        }
    }

    /**
     * Splices str in at the end of the selection and puts the cursor one character after that
     * point, which fits single-character inserts. For "ab" with selection end 1 and str "X", the
     * field becomes "aXb" with the cursor at 2. Any selected range stays in place and is not
     * replaced.
     */
    private void insertText(String str) {
        int selectionEnd = this.mInput.getSelectionEnd();
        String obj = this.mInput.getText().toString();
        obj = obj.substring(0, selectionEnd) + str + obj.substring(selectionEnd, obj.length());
        this.mInput.setText(obj);
        this.mInput.setSelection(selectionEnd + 1);
    }

    public final void setText(String str) {
        this.text = str;
        // Before onCreate the field is null, so the value waits in text and is applied there.
        if (this.mInput != null) {
            this.mInput.setText(str);
        }
    }

    @Override
    public void onClick(View view) {
        // The confirm and cancel ids are not cases in the switch below, so after acting here those
        // clicks reach default and return without inserting anything.
        if (view.getId() == R.id.icon_confirm) {
            confirm();
        } else if (view.getId() == R.id.cancel_btn) {
            dismiss();
        }
        String str = "";
        // Each character button maps to one fixed code point built with Character.toChars. t_tamma
        // inserts directly and returns, while the other cases break to the shared insertText call
        // after the switch.
        switch (view.getId()) {
            case R.id.t_fatah:
                str = new String(Character.toChars(1614));
                break;
            case R.id.t_kasra:
                str = new String(Character.toChars(1616));
                break;
            case R.id.t_mad:
                str = new String(Character.toChars(1619));
                break;
            case R.id.t_mad_elharf:
                str = new String(Character.toChars(1600));
                break;
            case R.id.t_shadaa:
                str = new String(Character.toChars(1617));
                break;
            case R.id.t_skoon:
                str = new String(Character.toChars(1618));
                break;
            case R.id.t_tamma:
                insertText(new String(Character.toChars(1615)));
                return;
            case R.id.t_tnween_fatah:
                str = new String(Character.toChars(1611));
                break;
            case R.id.t_tnween_kasr:
                str = new String(Character.toChars(1613));
                break;
            case R.id.t_tnween_tam:
                str = new String(Character.toChars(1612));
                break;
            default:
                return;
        }
        insertText(str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_text_tool);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        this.mBtnCancel.setOnClickListener(this);
        this.mBtnConfirm.setOnClickListener(this);
        findViewById(R.id.t_mad).setOnClickListener(this);
        findViewById(R.id.t_mad_elharf).setOnClickListener(this);
        findViewById(R.id.t_skoon).setOnClickListener(this);
        findViewById(R.id.t_kasra).setOnClickListener(this);
        findViewById(R.id.t_shadaa).setOnClickListener(this);
        findViewById(R.id.t_tnween_kasr).setOnClickListener(this);
        findViewById(R.id.t_tnween_tam).setOnClickListener(this);
        findViewById(R.id.t_tnween_fatah).setOnClickListener(this);
        findViewById(R.id.t_fatah).setOnClickListener(this);
        findViewById(R.id.t_tamma).setOnClickListener(this);
        // Editor actions on the input go to AddTextEditorActionListener, which is given this
        // dialog.
        this.mInput.setOnEditorActionListener(new AddTextEditorActionListener(this));
        this.mInput.setText(this.text);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only the pending value is dropped; mInput keeps its contents.
        this.text = null;
    }


    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            // Copying the current attributes first leaves every other window setting as it was
            // while width and height change to wrap content.
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // The keyboard opens with the dialog.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            this.mInput.length();
            // Puts the cursor after the last character, so typed or inserted characters continue
            // at the end.
            this.mInput.setSelection(this.mInput.length());
        }
    }
}
