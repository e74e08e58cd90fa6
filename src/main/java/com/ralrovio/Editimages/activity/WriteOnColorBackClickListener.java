/*
 * Click listener that sends any tap to the activity's onBackPressed, the same path the system back
 * key takes.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class WriteOnColorBackClickListener
        implements View.OnClickListener
{
    WriteOnColorBackClickListener(WriteOnColorActivity paramWriteOnColorActivity){
        activity = paramWriteOnColorActivity;
    }
    public final void onClick(View paramView)
    {
        activity.onBackPressed();
    }
    private WriteOnColorActivity activity;
}
