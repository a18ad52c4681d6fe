// Stand-in for Fabric (io.fabric.sdk.android.Kit): a Fabric kit. Sign-in/analytics services are not rebuilt.
package io.fabric.sdk.android;

public abstract class Kit {
}
