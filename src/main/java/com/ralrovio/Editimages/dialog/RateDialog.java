/*
 * Shows a full-screen menu whose five rows share one click handler: share the app, rate it by
 * package name, open a store search, open the about screen, or close. onCreate binds the views
 * with ButterKnife and only then attaches the listener. onStart makes the window fill the screen.
 */
package com.ralrovio.Editimages.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.activity.AboutActivity;
import com.ralrovio.Editimages.util.AppUtils;

public class RateDialog extends Dialog implements View.OnClickListener {
  @BindView(R.id.about)
  LinearLayout mAbout;
  @BindView(R.id.close)
  ImageButton mClose;
  @BindView(R.id.our_apps)
  LinearLayout mOurApps;
  @BindView(R.id.rate_app)
  LinearLayout mRateApp;
  @BindView(R.id.share_app)
  LinearLayout mShareApp;
  
  public RateDialog(Context context) {
    super(context, R.style.full_screen_dialog);
  }
  
  @Override
  public void onClick(View view) {
    // Each branch returns after its action, so a click runs at most one action; only close
    // dismisses the dialog.
    if (view.getId() == R.id.share_app) {
      AppUtils.shareApp(getContext());
      return;
    }
    if (view.getId() == R.id.rate_app) {
      AppUtils.rateApp(getContext(), getContext().getPackageName());
      return;
    }
    if (view.getId() == R.id.our_apps) {
      // A market: URI, handed to AppUtils.openUrl.
      AppUtils.openUrl(getContext(), "market://search?q=pub:ExampleDeveloper");
      return;
    }
    if (view.getId() == R.id.about) {
      // The about screen is started from the dialog's context, and the dialog stays open behind
      // it.
      getContext().startActivity(new Intent(getContext(), AboutActivity.class));
      return;
    }
    if (view.getId() == R.id.close) {
      dismiss();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // FEATURE_NO_TITLE must be requested before setContentView or the
    // platform throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.rate_dialog);
    // The bound fields are null until this call, so the listeners must be set after it.
    ButterKnife.bind(this);
    this.mClose.setOnClickListener(this);
    this.mRateApp.setOnClickListener(this);
    this.mShareApp.setOnClickListener(this);
    this.mOurApps.setOnClickListener(this);
    this.mAbout.setOnClickListener(this);
  }
  
  @Override
  protected void onStart() {
    super.onStart();
    new WindowManager.LayoutParams();
    if (getWindow() == null) {
      return;
    }
    // -1 is MATCH_PARENT for both width and height, so the dialog covers the whole screen.
    getWindow().setLayout(-1, -1);
  }
}
