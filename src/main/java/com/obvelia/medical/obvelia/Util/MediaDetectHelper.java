/*
 * Gets the system MediaRouter in onCreate. It reports casting when the selected live-video route
 * differs from the default route, and it reports false before onCreate runs.
 */
package com.obvelia.medical.obvelia.Util;

import android.content.Context;
import android.media.MediaRouter;

//tells whether the screen is being cast to another display
public class MediaDetectHelper {

    private MediaRouter mMediaRouter;

    public void onCreate(Context context) {
        mMediaRouter = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
    }

    public boolean isCasted() {
        if (mMediaRouter == null) {
            return false;
        }
        MediaRouter.RouteInfo route = mMediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
        return route != null && route != mMediaRouter.getDefaultRoute();
    }
}
