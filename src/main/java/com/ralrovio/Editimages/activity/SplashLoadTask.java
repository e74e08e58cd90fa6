/*
 * Task that does no real work: doInBackground returns a fixed string, then onPostExecute, on the
 * UI thread, starts MainActivity and finishes the splash activity so back does not return to it.
 */
package com.ralrovio.Editimages.activity;

import android.content.Intent;
import android.os.AsyncTask;

final class SplashLoadTask extends AsyncTask
{
  private SplashScreenActivity activity;
  
  private SplashLoadTask(SplashScreenActivity paramSplashScreenActivity)
  {
    activity = paramSplashScreenActivity;
  }

  /**
   * The byte argument is unused; this only exposes the private constructor to the package.
   */
  SplashLoadTask(SplashScreenActivity paramSplashScreenActivity, byte b)
  {
    this(paramSplashScreenActivity);
  }
  
  protected final Object doInBackground(Object[] paramArrayOfObjects)
  {
    return "whatever result you have";
  }
  
  protected final void onPostExecute(Object paramObject)
  {
    paramObject = new Intent(activity, MainActivity.class);
    activity.startActivity((Intent)paramObject);
    activity.finish();
  }
  
  protected final void onPreExecute() {}
  
  protected final void onProgressUpdate(Object[] paramArrayOfObject) {}
}
