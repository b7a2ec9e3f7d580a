package com.ralnedex.ibn.shake.library;

/**
 * Shake listener; an activity extends this to be notified of a shake.
 */
public abstract class ShakeDetectActivityListener {
    /**
     * Called when a shake is detected. Subclasses put their reaction here.
     */
    public abstract void shakeDetected();
}
