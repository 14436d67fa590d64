/*
 * Holds one app permission name string as a public constant.
 */
package com.ralravo.amzone;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ralravo.amzone.permission.C2D_MESSAGE";
    }
}
