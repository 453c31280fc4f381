/*
 * Holds the app's custom message permission name as a package-scoped constant.
 */
package com.galvavex.android_100floors_guide;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.galvavex.android_100floors_guide.permission.C2D_MESSAGE";
    }
}
