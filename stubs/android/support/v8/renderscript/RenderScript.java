/*
 * Stand-in for the support library's RenderScript context (no registry serves renderscript-v8):
 * the allocations it makes hold their pixels in Java, and scripts run on the calling thread.
 */
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
