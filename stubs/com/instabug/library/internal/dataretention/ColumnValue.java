package com.instabug.library.internal.dataretention;

/** Stand-in for the SDK's column/value pair. */
public class ColumnValue {
    public final String column;
    public final Object value;

    public ColumnValue(String column, Object value) {
        this.column = column;
        this.value = value;
    }
}
