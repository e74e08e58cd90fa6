/*
 * Shows a title-less dialog that lets the user start from a picture or a color, and passes the
 * choice to the ImageSourceListener given at construction. onCreate inflates the layout and wires
 * the picture and color buttons. Tapping the picture button switches between an intro view and a
 * gallery/camera choice. Color, camera and gallery taps each call the matching listener method.
 * onStart then shrinks the window to fit its content.
 */
package com.ralrovio.Editimages.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovio.Editimages.R;

public final class ImageSourceDialog extends Dialog implements View.OnClickListener {

    private ImageSourceListener listener;

    private  LinearLayout imageLayout;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;

    private LinearLayout galleryLayout;
    private LinearLayout cameraLayout;

    private LinearLayout galleryOption;
    private LinearLayout cameraOption;

    /**
     * Holds R.id.new_on_pic while the gallery/camera choice is shown and -1 otherwise, so a second
     * tap on the picture button collapses the choice again.
     */
    private int selectedId = -1;

    public ImageSourceDialog(final Context context, ImageSourceListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()){
            case R.id.new_on_pic:

                // Second tap: bring back the intro image and labels and hide the two source rows;
                // INVISIBLE keeps their space in the layout, unlike the GONE used when expanding.
                if(selectedId == R.id.new_on_pic){
                    selectedId = -1;
                    imageLayout.setVisibility(View.VISIBLE);
                    firstLabel.setVisibility(View.VISIBLE);
                    secondLabel.setVisibility(View.VISIBLE);
                    thirdLabel.setVisibility(View.VISIBLE);
                    galleryLayout.setVisibility(View.INVISIBLE);
                    cameraLayout.setVisibility(View.INVISIBLE);
                }
                else {
                    // First tap: remove the intro views with GONE so they free their space, then
                    // show the gallery and camera rows.
                    imageLayout.setVisibility(View.GONE);
                    firstLabel.setVisibility(View.GONE);
                    secondLabel.setVisibility(View.GONE);
                    thirdLabel.setVisibility(View.GONE);
                    galleryLayout.setVisibility(View.VISIBLE);
                    cameraLayout.setVisibility(View.VISIBLE);
                    // The option buttons get this listener only here, so camera and gallery taps
                    // reach onClick only after the picture button has expanded the choice at least
                    // once.
                    galleryOption.setOnClickListener(this);
                    cameraOption.setOnClickListener(this);

                    selectedId = R.id.new_on_pic;
                }
                break;
            case R.id.new_on_color:
                this.listener.onColorPick();
                break;
            case R.id.new_on_pic_txt_camera:
                this.listener.onCameraPick();
                break;
            case R.id.new_on_pic_txt_gallary:
                this.listener.onGalleryPick();
                break;
            case R.id.new_on_ramziat:

                break;

        }
    }

    private ConstraintLayout picButton;
    private ConstraintLayout colorButton;
    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FEATURE_NO_TITLE has to be requested before setContentView
        // or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_new_v3);
        // Reads the boolean preference, which defaults to true when the key is absent, and logs it
        // under the LockVideo tag.
        boolean lock = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean("F_P",true);

        Log.d("LockVideo", "On color---> lockEditFilter:" +lock );

        // These lookups must follow setContentView, because findViewById searches the content that
        // was just inflated.
        imageLayout = (LinearLayout) findViewById(R.id.new_on_pic_img);
        firstLabel = (TextView) findViewById(R.id.new_on_pic_txt_0);
        secondLabel = (TextView) findViewById(R.id.new_on_pic_txt_1);
        thirdLabel = (TextView) findViewById(R.id.new_on_pic_txt_2);
        galleryLayout = (LinearLayout) findViewById(R.id.linearLayoutGallary);
        cameraLayout = (LinearLayout) findViewById(R.id.linearLayoutCamera);
        galleryOption = (LinearLayout) findViewById(R.id.new_on_pic_txt_gallary);
        cameraOption = (LinearLayout) findViewById(R.id.new_on_pic_txt_camera);

        picButton = (ConstraintLayout) findViewById(R.id.new_on_pic);

        colorButton = (ConstraintLayout) findViewById(R.id.new_on_color);

        picButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // onStart runs after onCreate, so the window already holds the content; copying the
        // current attributes first means only width and height change.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        final Window window = this.getWindow();
        // With no window there is nothing to size, so the method returns before touching the
        // attributes.
        if(window == null){
            return;
        }
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }
}
