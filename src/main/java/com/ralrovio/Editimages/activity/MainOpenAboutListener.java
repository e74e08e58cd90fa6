/*
 * Click listener that starts AboutActivity_v2 from MainActivity with an explicit intent that
 * carries no extras, leaving MainActivity running underneath.
 */
package com.ralrovio.Editimages.activity;

import android.content.Intent;
import android.view.View;

final class MainOpenAboutListener implements View.OnClickListener {
    private MainActivity activity;
    MainOpenAboutListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, AboutActivity_v2.class);
        activity.startActivity(intent);
    }
}
