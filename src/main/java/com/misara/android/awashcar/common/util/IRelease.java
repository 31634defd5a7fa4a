package com.misara.android.awashcar.common.util;

/**
 * Interface implemented by objects whose resources can be released.
 */
public interface IRelease {

    /**
     * Release this object's resources
     */
    void release();
}
