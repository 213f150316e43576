package com.instabug.library.internal.dataretention;

/** Stand-in for the SDK's retention descriptor: what holds the retained data. */
public interface RetentionDescriptor {
    interface Database extends RetentionDescriptor {
        /** A table, its id column and the column with the row's time in milliseconds. */
        final class Table implements Database {
            public final String tableName;
            public final String idColumn;
            public final String timestampColumn;

            public Table(String tableName, String idColumn, String timestampColumn) {
                this.tableName = tableName;
                this.idColumn = idColumn;
                this.timestampColumn = timestampColumn;
            }
        }
    }
}
