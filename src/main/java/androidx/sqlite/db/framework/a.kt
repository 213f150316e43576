/*
 * Creates SQLite cursors in one of two ways, chosen by a: mode 0 binds the stored query's
 * arguments onto the native query and then wraps it in a plain cursor; any other mode hands all
 * four arguments to the stored function.
 */
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class a(@JvmField val b: Any, @JvmField val a: Int) :
    SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase,
        driver: SQLiteCursorDriver,
        editTable: String?,
        query: SQLiteQuery
    ) = when(a) {
        0 -> {
            b as SupportSQLiteQuery
            b.bindTo(FrameworkSQLiteProgram(query))
            SQLiteCursor(driver, editTable, query)
        }
        else -> {
            (b as Function4<SQLiteDatabase, SQLiteCursorDriver, String?, SQLiteQuery, Cursor>).invoke(db, driver, editTable, query)
        }
    }
}
