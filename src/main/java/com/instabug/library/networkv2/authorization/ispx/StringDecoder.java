/*
 * Declares eight string-returning decode operations: six take an int seed and two take no
 * argument.
 */
package com.instabug.library.networkv2.authorization.ispx;

public interface StringDecoder {

    String decodeFirst(int t);
    String decodeSecond(int t);
    String decodeThird(int t);
    String decodeByIndex(int t);
    String decodeTail();
    String decodeHead(int t);
    String decodeMiddle(int t);
    String decodeLast();

}
