/*
 * Exposes the app's custom broadcast permission name as a string constant.
 */
package com.misara.android.awashcar;

public final class Manifest {
    public static final class permission {
        public static final String broadcast_permission="com.misara.awashcar.broadcast_permission";
    }
}
