/*
 * Holds an empty permission class, so it declares no permission constants.
 */
package com.zenbeno.jinjian;

public final class Manifest {
    public static final class permission {
    }
}
