/*
 * Turns the about screen's credit lines and contact line into tappable text. After the layout is
 * inflated and the views are bound, each TextView's text is wrapped in a SpannableString that
 * carries an AboutLinkSpan, and LinkMovementMethod passes taps on that text to the span. openUrl
 * and sendEmail are package-private helpers that start a viewer chooser or a mail chooser.
 */
package com.ralrovio.Editimages.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrovio.Editimages.R;

public class AboutActivity extends ToolBarActivity {

    @BindView(R.id.icons_from)
    TextView mIconsFrom;
    @BindView(R.id.freepick)
    TextView mFreepick;
    @BindView(R.id.smashicons)
    TextView mSmashicons;
    @BindView(R.id.gregor_cresnar) TextView mGregorCresnar;
    @BindView(R.id.email_us)
    TextView mEmailUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        // This must follow setContentView. ButterKnife finds AboutActivity_ViewBinding by name,
        // and that class looks each view up in the inflated layout; the text reads below need
        // those fields filled.
        ButterKnife.bind(this);

        // the "%s" placeholder in the layout text marks where the link starts
        int index = mIconsFrom.getText().toString().indexOf("%s");
        // The span starts at index and runs for the length of the inserted domain. It lands on the
        // domain only when the layout text and the formatted resource have the same text before
        // %s. If the layout text has no %s, index is -1 and setSpan throws.
        SpannableString spannableString = new SpannableString(getString(R.string.about_we_used_icons, "www.flaticon.com"));
        spannableString.setSpan(new AboutLinkSpan(this, (byte) 0), index, index + "www.flaticon.com".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mIconsFrom.setText(spannableString);
        mIconsFrom.setClickable(true);
        // LinkMovementMethod passes touches inside clickable spans to those spans. Without it the
        // span still shows, but taps do nothing.
        mIconsFrom.setMovementMethod(LinkMovementMethod.getInstance());

        // The other four views keep their own layout text, and the span covers 0 to length, so the
        // whole line is the tap target. An empty text gives a zero-length span that cannot be
        // tapped.
        String link_freepick = mFreepick.getText().toString();
        SpannableString spannableString_free = new SpannableString(link_freepick);
        spannableString_free.setSpan(new AboutLinkSpan(this, (byte) 0), 0, link_freepick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFreepick.setText(spannableString_free);
        mFreepick.setClickable(true);
        mFreepick.setMovementMethod(LinkMovementMethod.getInstance());

        String link_smashicons = mSmashicons.getText().toString();
        SpannableString spannableString_smash = new SpannableString(link_smashicons);
        spannableString_smash.setSpan(new AboutLinkSpan(this, (byte) 0), 0, link_smashicons.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSmashicons.setText(spannableString_smash);
        mSmashicons.setClickable(true);
        mSmashicons.setMovementMethod(LinkMovementMethod.getInstance());


        String link_gregor_cresnar = mGregorCresnar.getText().toString();
        SpannableString gregorCresnarSpan = new SpannableString(link_gregor_cresnar);
        gregorCresnarSpan.setSpan(new AboutLinkSpan(this, (byte) 0), 0, link_gregor_cresnar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGregorCresnar.setText(gregorCresnarSpan);
        mGregorCresnar.setClickable(true);
        mGregorCresnar.setMovementMethod(LinkMovementMethod.getInstance());

        String link_email_us = mEmailUs.getText().toString();
        SpannableString emailUsSpan = new SpannableString(link_email_us);
        emailUsSpan.setSpan(new AboutLinkSpan(this, (byte) 0), 0, link_email_us.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEmailUs.setText(emailUsSpan);
        mEmailUs.setClickable(true);
        mEmailUs.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns without doing anything when url is null or empty. Otherwise it starts a viewer
     * inside a chooser. Any exception, from parsing the URI or from starting the activity, is
     * printed and swallowed, so callers never see a failure.
     */
    void openUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // FLAG_ACTIVITY_NEW_DOCUMENT exists only from API 21, so older devices get
            // FLAG_ACTIVITY_NEW_TASK instead. Either way the viewer opens outside this activity's
            // task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(Intent.createChooser(intent, "Open using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a send intent addressed to one fixed recipient, using the caller's subject and body.
     * The message/rfc822 type narrows the chooser to apps that handle mail messages. Only
     * ActivityNotFoundException is caught; any other failure propagates to the caller.
     */
    void sendEmail(String subject, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@photoapp.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(intent, "Send Email"));
        } catch (ActivityNotFoundException e) {
            // no mail app available; ignored
        }
    }
}
