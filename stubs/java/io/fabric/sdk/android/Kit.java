// Stand-in for Fabric (io.fabric.sdk.android, not served): a kit that Fabric.with starts.
package io.fabric.sdk.android;

/**
 * This is empty here, unlike the real generic Kit, which declares abstract methods.
 */
public abstract class Kit {
}
