/*
 * Holds a shared volatile reference, initially DefaultDecoder.INSTANCE, that any thread can
 * replace.
 */
package com.instabug.library.networkv2.authorization.ispx;

public abstract class DecoderHolder {

    public static volatile Object instance = DefaultDecoder.INSTANCE;

}
