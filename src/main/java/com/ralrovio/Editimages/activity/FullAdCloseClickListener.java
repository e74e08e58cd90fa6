/*
 * Click listener that closes the full ad activity by calling finish on it, whichever view was
 * tapped.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class FullAdCloseClickListener
        implements View.OnClickListener
{
    FullAdCloseClickListener(final FullAdActivity fullAdActivity){
        activity = fullAdActivity;
    }
    public final void onClick(View paramView)
    {
        activity.finish();
    }
    private FullAdActivity activity;
}
