/*
 * Click listener that shows a long toast with the soon string, read from the activity's resources
 * on each tap; it does nothing else.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;
import android.widget.Toast;

import com.ralrovio.Editimages.R;

final class FullVersionSoonClickListener
        implements View.OnClickListener
{
    FullVersionSoonClickListener(FullVersionApp paramFullVersionApp){
        activity = paramFullVersionApp;
    }
    public final void onClick(View paramView)
    {
        Toast.makeText(activity, activity.getResources().getString(R.string.soon), Toast.LENGTH_LONG).show();
    }
    private FullVersionApp activity;
}
