package com.instabug.library.internal.dataretention;

/** Stand-in for the SDK's retained row: its id and its timestamp. */
public class RetainedRow {
    public final ColumnValue id;
    public final ColumnValue timestamp;

    public RetainedRow(ColumnValue id, ColumnValue timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }
}
