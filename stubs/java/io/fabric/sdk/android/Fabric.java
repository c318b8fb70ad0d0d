// Stand-in for Fabric (io.fabric.sdk.android, not served): Fabric.with takes the kits it is
// given and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric singleton;

    /**
     * The kits are ignored here, whereas the real Fabric.with starts each kit it is given.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
