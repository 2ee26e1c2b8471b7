package org.renvora.sdk;

/**
 * The callback passed to xfxsdk.init. _xfxsdk.initSuccess runs it after the ad is initialised.
 */
public interface XfxCallback {
    public void run();
}
