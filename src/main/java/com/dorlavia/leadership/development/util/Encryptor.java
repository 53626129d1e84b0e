/*
 * A singleton with one shared INSTANCE, whose private constructor blocks other instances.
 */
package com.dorlavia.leadership.development.util;

/**
 * Object: com.dorlavia.leadership.development.util.Encryptor
 *
 */

public final class Encryptor {
    public static final Encryptor INSTANCE = new Encryptor();

    private Encryptor() {

    }
}
