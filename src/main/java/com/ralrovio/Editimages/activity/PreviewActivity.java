/*
 * Shows the picture whose path arrives in the launching intent's EXTRA_TEXT extra, drawn with
 * rounded corners, and offers three actions on it. onCreate reads and decodes that path, finishing
 * at once when it is empty or cannot be decoded, then builds the rounded copy, hooks the three
 * action rows to onClick and starts loading a banner ad. onClick saves a timestamped JPEG in the
 * app folder on external storage, shares the displayed bitmap through the media store, or opens a
 * dialog for the project-save row. The lifecycle methods pass pause, resume and destroy on to the
 * ad view, and onDestroy also tries to remove the temp folder.
 */
package com.ralrovio.Editimages.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import com.ralrovio.Editimages.util.AppUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrovio.Editimages.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PreviewActivity extends ToolBarActivity implements View.OnClickListener {
    /**
     * Set once in onCreate; onClick relies on it being non-empty, which onCreate ensures by
     * finishing otherwise.
     */
    private String imagePath;
    /**
     * Replaced by a new Dialog on each click of the project-save row; only the latest one is kept
     * here.
     */
    private Dialog lockedDialog;
    /**
     * These are filled by ButterKnife.bind in onCreate through the binding class, so they stay
     * null until then.
     */
    @BindView(R.id.preview)
    ImageView mPreview;
    @BindView(R.id.saveAsPic)
    LinearLayout mSave;
    @BindView(R.id.saveAsPro)
    LinearLayout mSaveProject;
    @BindView(R.id.share_pic)
    LinearLayout mShare;
    @BindView(R.id.bannerAdView)
    AdView mBannerAdView;

    /**
     * Saved pictures go into this folder at the root of external storage; it is created on demand
     * when saving.
     */
    private static final File appDirectory = new File(Environment.getExternalStorageDirectory(), "ArabicDesigner");
    public static final File tempDir = new File(Environment.getExternalStorageDirectory(), "ArabicDesigner/temp");
    /**
     * The editor's rendered picture that this screen shows; the editor deletes it when it closes.
     */
    public static final File outputFile;

    static {
        new File(Environment.getExternalStorageDirectory(), "ArabicDesigner/Projects");
        outputFile = new File(Environment.getExternalStorageDirectory(), "ArabicDesigner/img.tmp");
    }

    /**
     * Tries the YouTube app's vnd.youtube scheme first and, when no installed activity handles it,
     * starts the web watch page for the same id instead.
     */
    public static void openYoutubeVideo(Context context, String videoId) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
        try {
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }
    }

    // Opens the screen that offers the full version of the app
    static void openFullVersionApp(PreviewActivity activity) {
        activity.startActivity(new Intent(activity, FullVersionApp.class));
    }

    /**
     * overridePendingTransition has to be called right after finish for the slide pair to replace
     * the default exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_to_right, R.anim.slide_right_to_left);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_left_to_right, R.anim.slide_right_to_left);
    }

    @Override
    public void onClick(View view) {
        // Stays null when the app folder cannot be created, so after the failure toast the rest of
        // this branch does nothing.
        File file = null;
        switch (view.getId()) {
            case R.id.saveAsPic:
                if (AppUtils.makeDir(appDirectory.getAbsolutePath()) == null) {
                    Toast.makeText(getApplicationContext(), R.string.failed, Toast.LENGTH_LONG).show();
                } else {
                    // Locale.ENGLISH keeps the digits ASCII whatever the device locale, giving
                    // names of the form IMG_yyyyMMdd_HHmmss.jpg; two saves in the same second get
                    // the same name.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                    file = new File(appDirectory, "IMG_" + timeStamp + ".jpg");
                }
                boolean saved = false;
                if (file != null) {
                    // With the original file present its bytes are copied, so the saved file holds
                    // the unrounded picture; without it, the rounded bitmap on screen is encoded
                    // as JPEG instead.
                    if (new File(imagePath).exists()) {
                        saved = AppUtils.copyFile(new File(imagePath), file);
                        // Fallback when copyFile reports failure or leaves no file: delete any
                        // partial target, then stream the bytes; try-with-resources closes both
                        // streams, and any exception leaves saved false.
                        if (!saved || !file.exists()) {
                            try {
                                AppUtils.deleteFile(file.getPath());
                                try (InputStream in = new FileInputStream(imagePath);
                                     FileOutputStream out = new FileOutputStream(file)) {
                                    MainActivity.copyStream(in, out);
                                    saved = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        saved = AppUtils.saveJpeg(AppUtils.drawableToBitmap(mPreview.getDrawable()), file);
                    }
                    // On success the new file is announced by a media scanner broadcast and also
                    // through AppUtils.scanMedia before the saved toast.
                    if (saved) {
                        String path = file.getAbsolutePath();
                        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        mediaScanIntent.setData(Uri.fromFile(new File(path)));
                        sendBroadcast(mediaScanIntent);
                        Toast.makeText(getApplicationContext(), R.string.saved, Toast.LENGTH_LONG).show();
                        AppUtils.scanMedia(this,file);
                        return;
                    }
                    Toast.makeText(getApplicationContext(), R.string.failed, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            case R.id.share_pic:
                // Shares the rounded on-screen bitmap, not the file at imagePath: insertImage
                // stores a new copy in the device image library, so each share adds another image
                // there, and its content URI is attached as EXTRA_STREAM.
                Bitmap bitmap = AppUtils.drawableToBitmap(mPreview.getDrawable());
Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),  bitmap,"المصمم العربي",null));
Intent shareIntent = new Intent(Intent.ACTION_SEND);
shareIntent.setType("image/jpg");
shareIntent.putExtra("android.intent.extra.STREAM", bmpUri);
startActivity(Intent.createChooser(shareIntent, "Share"));
                break;
            case R.id.saveAsPro:
                // A fresh dialog per click; its button and thumbnail get listener objects bound to
                // this activity, and the later setCancelable(true) overrides the earlier false, so
                // back dismisses it.
                lockedDialog = new Dialog(this);
                lockedDialog.requestWindowFeature(1);
                lockedDialog.setCancelable(false);
                lockedDialog.setContentView(R.layout.dialog_saved_project_locked);
                lockedDialog.findViewById(R.id.btn_dialog_full_app).setOnClickListener(new PreviewActionListener(this));
                lockedDialog.findViewById(R.id.youtube_video_thumb).setOnClickListener(new PreviewLinkListener(this));
                lockedDialog.setCancelable(true);
                lockedDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, and ButterKnife.bind must come
        // after it, because binding looks the views up in the inflated layout and throws if one is
        // missing.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_preview_v2);
        ButterKnife.bind(this);
        setTitle(getString(R.string.update));
        imagePath = getIntent().getStringExtra("android.intent.extra.TEXT");
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(getApplicationContext(), getString(R.string.invalid_data), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        backButton.setOnClickListener(new PreviewBackClickListener(this));
        // Corner radius of 5 dp in pixels: densityDpi/160 is the density scale, so on a 480 dpi
        // screen 5 × 3 gives 15 px, rounded to a whole number.
        float roundPx = ((float) Math.round(5.0f * (((float) getResources().getDisplayMetrics().densityDpi) / 160.0f)));
        // decodeFile returns null for a missing or undecodable file, which gets the same
        // toast-and-finish as an empty path.
        Bitmap src = BitmapFactory.decodeFile(imagePath);
        if (src == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.invalid_data), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Draw the image with rounded corners
        Bitmap output  = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // The output starts fully transparent, so whatever the rounded rectangle does not cover
        // stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps source pixels only where the destination already has paint, meaning inside
        // the rounded rectangle just drawn, so the corners stay clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, rect, rect, paint);
        mPreview.setImageBitmap(output);
        mSave.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mSaveProject.setOnClickListener(this);
        // The banner stays invisible while the ad loads; the builder registers two test devices,
        // and PreviewBannerAdListener receives the load callbacks.
        mBannerAdView.setVisibility(View.INVISIBLE);
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        .addTestDevice("824D5E4CF208E947111CF9DA1A12738C")
        .build();
        mBannerAdView.setAdListener(new PreviewBannerAdListener(this));
        mBannerAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // Logs whether tempDir was removed; File.delete removes a directory only when it is empty,
        // so the result is false while files remain in it.
        Log.d("deleteTemp", "outFile temp deleted " + new File(tempDir.getAbsolutePath()).delete());
        super.onDestroy();
        if (mBannerAdView != null) {
            mBannerAdView.destroy();
        }
    }

    @Override
    protected void onPause() {
        // The ad is paused before super.onPause and, in onResume, resumed after super.onResume, so
        // it runs only while the activity is in the foreground.
        if (mBannerAdView != null) {
            mBannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBannerAdView != null) {
            mBannerAdView.resume();
        }
    }
}
