package com.instabug.library.map;

/** Stand-in for the SDK's two-way mapper type: encodes a value and decodes it back. */
public interface TwoWayMapper<Type1, Type2> {
    Type2 encode(Type1 type1);

    Type1 decode(Type2 value);
}
