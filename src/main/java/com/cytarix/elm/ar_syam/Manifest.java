/*
 * Holds the app's C2D_MESSAGE permission name as one string constant.
 */
package com.cytarix.elm.ar_syam;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.cytarix.elm.ar_syam.permission.C2D_MESSAGE";
    }
}
