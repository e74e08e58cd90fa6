/*
 * Shows a full-screen ad card whose image, title and description come from static calls on
 * AdDataLoader. onCreate binds the views and uses the loader's bitmap if it has one; otherwise it
 * fetches the image URL with Glide. It then attaches three listeners that were created along with
 * the activity. onDestroy calls AdDataLoader.refresh each time this activity is destroyed.
 */
package com.ralrovio.Editimages.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.util.AdDataLoader;
import com.ralrovio.Editimages.widgets.PlainImageView;
import com.ralrovio.Editimages.widgets.SquareImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class FullAdActivity extends AppCompatActivity {

  @BindView(R.id.ad_photo)
  SquareImageView mAdPhoto;
  @BindView(R.id.close)
  ImageView mIVClose;
  @BindView(R.id.ad_download)
  ImageView mIvDownload;

  @BindView(R.id.ad_title)
  TextView mTitle;
  @BindView(R.id.ad_description)
  TextView mDescription;
  @BindView(R.id.ad_close)
  TextView mTVClose;
  @BindView(R.id.ad_email_us)
  ImageView mIVEmail;

  /**
   * Field initializers run when the activity object is constructed, before onCreate. Each listener
   * receives this activity.
   */
  private View.OnClickListener downloadClickListener = new FullAdShareClickListener(this);
  private View.OnClickListener closeClickListener = new FullAdCloseClickListener(this);
  private View.OnClickListener emailClickListener = new FullAdEmailClickListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(R.layout.exit_ad_view);
    ButterKnife.bind(this);

    // A null bitmap sends the code down the URL path; a non-null one is shown directly with no
    // network request.
    final Bitmap image = AdDataLoader.getImage();
    if (image == null) {
      // no cached bitmap: load the ad image from its URL without caching
      PlainImageView imageView = mAdPhoto;
      String imageUrl = AdDataLoader.getImageUrl();

      // Glide.with takes the view's context, which is this activity, so the request follows its
      // lifecycle. centerCrop fills the square view and trims the overflow.
      Glide.with(imageView.getContext())
              .load(imageUrl)
              .skipMemoryCache(true)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .centerCrop()
              .into(imageView);

    } else {
      mAdPhoto.setImageBitmap(image);
    }

    mTitle.setText(AdDataLoader.getTitle());
    mDescription.setText(AdDataLoader.getDescription());

    mIvDownload.setOnClickListener(downloadClickListener);
    mIVClose.setOnClickListener(closeClickListener);
    mIVEmail.setOnClickListener(emailClickListener);
  }

  @Override
  protected void onDestroy() {

    super.onDestroy();
    // This runs after super.onDestroy, once for each destroyed instance of this activity.
    AdDataLoader.refresh();
  }

}
