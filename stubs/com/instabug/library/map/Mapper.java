package com.instabug.library.map;

import org.json.JSONException;

/** Stand-in for the SDK's mapper type: turns one value into another (mapping to JSON may fail). */
public interface Mapper<From, To> {
    To map(From from) throws JSONException;
}
