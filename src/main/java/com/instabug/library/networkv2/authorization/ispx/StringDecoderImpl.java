/*
 * Every decode method first stores a new state through setState, computed from its seed, the
 * previous state or both, and then slices LazyByteTable's cached bytes. Some methods, such as
 * decodeThird and decodeTail, read the previous state, so results can depend on earlier calls on
 * the same instance. All eight leave state non-negative.
 */
package com.instabug.library.networkv2.authorization.ispx;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.text.Charsets;

/**
 * Builds strings from slices of a shared byte table; the slice bounds are derived
 * from the seed and the current state.
 */
public final class StringDecoderImpl implements StringDecoder {

    public volatile int state = 1;

    /**
     * Only a seed with its top bit set gives a start of 0. Any other seed gives Integer.MIN_VALUE,
     * which copyOfRange rejects. Example: seed 0xA0000000 gives state 5 | 40 = 45, slice [0..45].
     */
    @Override
    public final String decodeFirst(int seed) {
        int first = seed >>> 29;
        Object holder = DecoderHolder.instance;
        setState(first | first << 3);
        return decodeBytes(~seed >>> 31 << 31, LazyByteTable.INSTANCE.getCachedBytes(), state);
    }

    @Override
    public final String decodeSecond(int seed) {
        int inverted = ~seed;
        int shifted = inverted >>> 1;
        Object holder = DecoderHolder.instance;
        int tempState = shifted | shifted >>> 30;
        setState(tempState | tempState >>> 29);
        byte[] table = LazyByteTable.INSTANCE.getCachedBytes();
        int current = state;
        int spread = current | current << 2;
        int low = state << 30 >>> 30;
        int sign = inverted >>> 31 << 3;
        return decodeBytes((spread | spread << 2) << 1 << 25 >>> 25, table, sign | sign << 4 | low);
    }


    /**
     * A rotate by 39 equals a rotate by 7, and shifting right by 7 restores any state below 2^25.
     * The slice is therefore the single byte at index state. Example: seed 0x04000000 with a
     * non-negative prior state gives 5.
     */
    @Override
    public final String decodeThird(int seed) {
        setState(seed >>> 26 << 2 | ~state >>> 31);
        byte[] table = LazyByteTable.INSTANCE.getCachedBytes();
        return decodeBytes(state, table, Integer.rotateLeft(state, 39) >>> 7);
    }

    @Override
    public final String decodeByIndex(int seed) {
        Object holder = DecoderHolder.instance;
        setState(seed >>> 30 << 30 >>> 24);
        byte[] table = LazyByteTable.INSTANCE.getCachedBytes();
        int firstStage = state;
        int secondStage = state;
        int high = seed >>> 29;
        int spread = high | high << 2;
        return decodeBytes(firstStage, table, (spread | spread << 1) ^ secondStage);
    }


    /**
     * The seed is not used. A non-negative prior state gives state 0x70000000 and slice
     * [113..124].
     */
    @Override
    public final String decodeTail() {
        int inverted = ~state >>> 1;
        Object holder = DecoderHolder.instance;
        int firstStage = inverted >>> 30 << 30;
        int secondStage = firstStage | firstStage >>> 1;
        setState(secondStage | secondStage >>> 1);
        byte[] table = LazyByteTable.INSTANCE.getCachedBytes();
        int thirdStage = (state | ~state >>> 7) >>> 24;
        int current = state;
        return decodeBytes(thirdStage, table, (current | current >>> 2) >>> 24);
    }


    /**
     * Example: seed 0xC0000000 gives state 96, start 96 and end 108.
     */
    @Override
    public final String decodeHead(int seed) {
        setState(seed >>> 25);
        byte[] table = LazyByteTable.INSTANCE.getCachedBytes();
        int start = state >>> 5 << 5;
        int top = seed >>> 30 << 30;
        return decodeBytes(start, table, (top | top >>> 3) >>> 25);
    }

    /**
     * Only the sign of seed | state survives, giving state 128 (slice [109..112]) or state 0 (byte
     * 0).
     */
    @Override
    public final String decodeMiddle(int seed) {
        int combined = seed | state;
        Object holder = DecoderHolder.instance;
        setState(combined >>> 31 << 31 >>> 24);
        byte[] table = LazyByteTable.INSTANCE.getCachedBytes();
        int half = state >>> 1;
        int firstStage = half | half >>> 1;
        int secondStage = firstStage | firstStage >>> 3 | state >>> 7;
        int current = state;
        int result = current | current >>> 1;
        return decodeBytes(secondStage, table, (result | result >>> 2) << 25 >>> 25);
    }


    /**
     * A non-negative prior state gives state 128 and slice [140..144].
     */
    @Override
    public final String decodeLast() {
        setState(~state >>> 31 << 7);
        byte[] table = LazyByteTable.INSTANCE.getCachedBytes();
        int first = state;
        int shifted = state >>> 4;
        int second = state;
        return decodeBytes(first | (shifted | shifted >>> 1), table, second | second >>> 3);
    }


    /**
     * The end index to is inclusive. copyOfRange zero-pads past the table end and throws on a
     * negative from.
     */
    public static String decodeBytes(int from, byte[] table, int to) {
        byte[] slice = Arrays.copyOfRange(table, from, to + 1);
        return new String(slice, Charsets.UTF_8);
    }

    /**
     * Only this write is synchronized; later reads go through the volatile field.
     */
    public final void setState(int state) {
        synchronized (this) {
            this.state = state;
            Unit unit = Unit.INSTANCE;
        }
    }
}
