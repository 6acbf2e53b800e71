/*
 * SQLite helper with one table that maps a group name to its show count, reached through a
 * singleton created on first use.
 */
package app.data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.base.AppContextHolder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The app's local database: how often each scene group was shown. */
class AppDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "app.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE group_show (name TEXT PRIMARY KEY, count INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Nothing runs until subscribed; the query then runs on the IO scheduler and yields
     * defaultValue when the group has no row.
     */
    fun getGroupShowCount(group: String, defaultValue: Int): Single<Int> = Single.fromCallable {
        readableDatabase.rawQuery("SELECT count FROM group_show WHERE name = ?", arrayOf(group)).use {
            if (it.moveToFirst()) it.getInt(0) else defaultValue
        }
    }.subscribeOn(Schedulers.io())

    /**
     * Runs on the caller's thread. CONFLICT_REPLACE replaces an existing row, so setting "a" to 2
     * and then to 3 leaves one row holding 3.
     */
    fun setGroupShowCount(group: String, count: Int) {
        val values = ContentValues().apply {
            put("name", group)
            put("count", count)
        }
        writableDatabase.insertWithOnConflict("group_show", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    companion object {
        @Volatile
        private var db: AppDatabase? = null

        /**
         * Double-checked: the volatile field is read first without the lock, and the lock lets
         * only one helper be created.
         */
        fun instance(): AppDatabase = db ?: synchronized(this) {
            db ?: AppDatabase(AppContextHolder.context).also { db = it }
        }
    }
}
