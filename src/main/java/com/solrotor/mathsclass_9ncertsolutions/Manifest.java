/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.solrotor.mathsclass_9ncertsolutions;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.solrotor.mathsclass_9ncertsolutions.permission.C2D_MESSAGE";
    }
}
