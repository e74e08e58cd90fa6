package com.ralrovio.Editimages.activity;

import android.content.Intent;
import android.view.View;

/**
 * Email button on the full-screen ad; opens a mail compose screen to the contact address, as the
 * about screen does.
 */
final class FullAdEmailClickListener
        implements View.OnClickListener
{
    FullAdEmailClickListener(FullAdActivity paramFullAdActivity){
        activity = paramFullAdActivity;
    }

    public final void onClick(View paramView)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // message/rfc822 limits the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"mail@photoapp.example"});
        // A chooser is shown every time rather than opening a default app.
        activity.startActivity(Intent.createChooser(intent, "Send Email"));
    }

    private FullAdActivity activity;
}
