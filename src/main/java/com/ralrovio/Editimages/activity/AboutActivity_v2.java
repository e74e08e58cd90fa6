/*
 * A full-screen about screen that turns nine credit and contact TextViews into tappable links, and
 * wires buttons for back, a guide, rating, sharing and listing the publisher's apps. onCreate sets
 * window features, inflates the layout, then binds views with ButterKnife. requestWindowFeature
 * must precede inflation, and binding needs the inflated layout. Each link view gets its own
 * AboutLinkSpan2 and LinkMovementMethod, and each click listener is built with this activity.
 * rateApp, showOurApps, shareApp, openUrl and sendEmail each build an Intent and start another
 * app. Only rateApp and showOurApps fall back to a web page when the store app is missing.
 */
package com.ralrovio.Editimages.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrovio.Editimages.R;

public class AboutActivity_v2 extends ToolBarActivity {


    @BindView(R.id.icons_from)
    TextView mIconsFrom;
    @BindView(R.id.freepick)
    TextView mFreepick;
    @BindView(R.id.smashicons)
    TextView mSmashicons;
    @BindView(R.id.gregor_cresnar) TextView mGregorCresnar;
    @BindView(R.id.email_us)
    TextView mEmailUs;
    @BindView(R.id.free_pick)
    TextView mFree_pick;
    @BindView(R.id.winkimages)
    TextView mWinkimages;
    @BindView(R.id.ibrandify)
    TextView mIbrandify;
    @BindView(R.id.uCroptxt)
    TextView mUCroptxt;
    /**
     * These three LinearLayout rows act as buttons; their listeners are attached at the end of
     * onCreate.
     */
    @BindView(R.id.rateApp)
    LinearLayout mRateApp;
    @BindView(R.id.shareApp)
    LinearLayout mShareApp;
    @BindView(R.id.ourApp)
    LinearLayout mOurApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws. FLAG_FULLSCREEN
        // hides the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_about_v2);

        // toolbar is inherited from ToolBarActivity. Color.parseColor accepts a #RRGGBB string and
        // throws IllegalArgumentException on a malformed one.
        toolbar.setBackgroundColor(Color.parseColor("#646D7E"));

        // The back view is found directly with findViewById rather than bound, so this works even
        // though ButterKnife.bind has not run yet.
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

        // Binding must come after setContentView, because every bound id is looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // the "%s" placeholder in the layout text marks where the link starts
        int index = mIconsFrom.getText().toString().indexOf("%s");
        // As in the first about screen, the span starts at the placeholder's position in the
        // layout text. It matches the formatted string only when both have the same text before
        // %s, and an index of -1 makes setSpan throw.
        SpannableString spannableString = new SpannableString(getString(R.string.about_we_used_icons, "www.flaticon.com"));
        spannableString.setSpan(new AboutLinkSpan2(this, (byte) 0), index, index + "www.flaticon.com".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mIconsFrom.setText(spannableString);
        mIconsFrom.setClickable(true);
        mIconsFrom.setMovementMethod(LinkMovementMethod.getInstance());

        String link_freepick = mFreepick.getText().toString();
        SpannableString spannableString_free = new SpannableString(link_freepick);
        spannableString_free.setSpan(new AboutLinkSpan2(this, (byte) 0), 0, link_freepick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFreepick.setText(spannableString_free);
        mFreepick.setClickable(true);
        mFreepick.setMovementMethod(LinkMovementMethod.getInstance());

        String link_smashicons = mSmashicons.getText().toString();
        SpannableString spannableString_smash = new SpannableString(link_smashicons);
        spannableString_smash.setSpan(new AboutLinkSpan2(this, (byte) 0), 0, link_smashicons.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSmashicons.setText(spannableString_smash);
        mSmashicons.setClickable(true);
        mSmashicons.setMovementMethod(LinkMovementMethod.getInstance());


        String link_gregor_cresnar = mGregorCresnar.getText().toString();
        SpannableString gregorCresnarSpan = new SpannableString(link_gregor_cresnar);
        gregorCresnarSpan.setSpan(new AboutLinkSpan2(this, (byte) 0), 0, link_gregor_cresnar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGregorCresnar.setText(gregorCresnarSpan);
        mGregorCresnar.setClickable(true);
        mGregorCresnar.setMovementMethod(LinkMovementMethod.getInstance());

        String link_email_us = mEmailUs.getText().toString();
        SpannableString emailUsSpan = new SpannableString(link_email_us);
        emailUsSpan.setSpan(new AboutLinkSpan2(this, (byte) 0), 0, link_email_us.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEmailUs.setText(emailUsSpan);
        mEmailUs.setClickable(true);
        mEmailUs.setMovementMethod(LinkMovementMethod.getInstance());


        // The last four credit views use the same whole-text pattern, each with its own span
        // instance, so every line is tappable from its first character to its last.
        String link_free_pick = mFree_pick.getText().toString();
        SpannableString free_picktSpan = new SpannableString(link_free_pick);
        free_picktSpan.setSpan(new AboutLinkSpan2(this, (byte) 0), 0, link_free_pick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFree_pick.setText(free_picktSpan);
        mFree_pick.setClickable(true);
        mFree_pick.setMovementMethod(LinkMovementMethod.getInstance());

        String link_ibrandify = mIbrandify.getText().toString();
        SpannableString ibrandifySpan = new SpannableString(link_ibrandify);
        ibrandifySpan.setSpan(new AboutLinkSpan2(this, (byte) 0), 0, link_ibrandify.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mIbrandify.setText(ibrandifySpan);
        mIbrandify.setClickable(true);
        mIbrandify.setMovementMethod(LinkMovementMethod.getInstance());

        String link_winkimages = mWinkimages.getText().toString();
        SpannableString winkimagesSpan = new SpannableString(link_winkimages);
        winkimagesSpan.setSpan(new AboutLinkSpan2(this, (byte) 0), 0, link_winkimages.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWinkimages.setText(winkimagesSpan);
        mWinkimages.setClickable(true);
        mWinkimages.setMovementMethod(LinkMovementMethod.getInstance());

        String link_uCroptxt = mUCroptxt.getText().toString();
        SpannableString uCroptxtSpan = new SpannableString(link_uCroptxt);
        uCroptxtSpan.setSpan(new AboutLinkSpan2(this, (byte) 0), 0, link_uCroptxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUCroptxt.setText(uCroptxtSpan);
        mUCroptxt.setClickable(true);
        mUCroptxt.setMovementMethod(LinkMovementMethod.getInstance());

        // The guide button is also found directly. Each of the four listeners here is built with
        // this activity as its argument.
        findViewById(R.id.full_version_btn).setOnClickListener(new OpenGuideListener(this));

        mRateApp.setOnClickListener(new AboutRateClickListener(this));
        mShareApp.setOnClickListener(new AboutShareClickListener(this));
        mOurApps.setOnClickListener(new AboutOurAppsClickListener(this));

    }

    /**
     * Opens this app's own store listing, with the id taken from the given context's package name.
     * For example, package a.b gives details?id=a.b in both the market URI and the http fallback.
     * The fallback startActivity sits outside the try, so if no browser can handle it either, that
     * exception propagates.
     */
    void rateApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        // NO_HISTORY drops the store screen once the user leaves it. NEW_DOCUMENT together with
        // MULTIPLE_TASK gives each launch its own recents entry.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // keep the store out of this app's back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no store app: fall back to the web page
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Same flow as the first about screen: null or empty url returns at once, the flag depends on
     * API 21, and every exception is printed and swallowed. The chooser title here is a fixed
     * string literal rather than a resource.
     */
    void openUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(Intent.createChooser(intent,
                    "\u0641\u062a\u062d \u0628\u0648\u0627\u0633\u0637\u0629"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the first about screen's sendEmail, but with a different fixed recipient. Only a
     * missing mail handler is caught.
     */
    void sendEmail(String subject, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"mail@photoapp.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(intent, "Send Email"));
        } catch (ActivityNotFoundException e) {
            // no mail app available; ignored
        }
    }

    /**
     * Shares the app's store link as plain text. The intent is started without a chooser and
     * without a try, so a device with no text-sharing app throws ActivityNotFoundException to the
     * caller.
     */
    void shareApp(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,
                "http://play.google.com/store/apps/details?id=" + context.getPackageName());
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * Opens a store search for the publisher's listings through the market scheme, with the same
     * back-stack flags as rateApp. The http fallback is built from the package name, so it opens
     * this app's own page rather than the search results.
     */
    void showOurApps(Context context) {
        Uri uri = Uri.parse("market://search?q=pub:\"Example Studio\"");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // keep the store out of this app's back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no store app: fall back to the web page
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
