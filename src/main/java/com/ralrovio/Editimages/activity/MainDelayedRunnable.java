/*
 * Runnable that calls MainActivity.clearPreviewFiles and swallows any Exception it throws, so a
 * failed cleanup does not propagate to the thread running it.
 */
package com.ralrovio.Editimages.activity;

final class MainDelayedRunnable implements Runnable {
    private MainActivity activity;
    MainDelayedRunnable(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        try {
            MainActivity.clearPreviewFiles();
        }
        catch (Exception e) {
        }
    }
}
