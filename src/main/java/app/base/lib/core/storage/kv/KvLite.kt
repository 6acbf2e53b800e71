/*
 * Every write goes through write, which stores the value under its key and a "created,updated"
 * pair of millisecond times under the key plus "@times"; read rebuilds the entry from both. The
 * sync methods run on the caller's thread, the Async ones on the IO scheduler.
 */
package app.base.lib.core.storage.kv

import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import oOOo0OOo.O00O.O00O.oooo0.o0000Ooo

/** A small string key-value store kept in its own MMKV file; reads and writes run on the IO scheduler. */
class KvLite private constructor() {
    companion object {
        private const val STORE_ID = "kv_lite"

        val async: Async = Async()

        private fun kv(): MMKV = MMKV.mmkvWithID(STORE_ID)

        private fun timesKey(key: String) = "$key@times"

        /** Writes the value and keeps the entry's first and last write times beside it. */
        private fun write(key: String, value: String): CoreManagerHolder {
            val now = System.currentTimeMillis()
            // Keeps the first write time: a key first written at 1000 and again at 2000 ends with
            // times "1000,2000".
            val created = kv().decodeString(timesKey(key), "")!!.substringBefore(',').toLongOrNull() ?: now
            kv().encode(key, value)
            kv().encode(timesKey(key), "$created,$now")
            return CoreManagerHolder(key, value, created, now)
        }

        /** The stored entry, or null when the key was never written. */
        private fun read(key: String): CoreManagerHolder? {
            val times = kv().decodeString(timesKey(key), "")!!
            // A key whose value was stored without its times entry counts as never written here,
            // though getKv still returns its text.
            if (times.isEmpty()) return null
            return CoreManagerHolder(
                key, kv().decodeString(key, "")!!,
                times.substringBefore(',').toLong(), times.substringAfter(',').toLong()
            )
        }

        /**
         * A missing entry and non-integer text both give defaultValue, e.g. "abc" with default 5
         * returns 5.
         */
        fun getIntSync(key: String, defaultValue: Int): Int = read(key)?.value?.toIntOrNull() ?: defaultValue

        fun putIntSync(key: String, value: Int) {
            write(key, value.toString())
        }
    }

    class Async {
        private fun kv(): MMKV = MMKV.mmkvWithID(STORE_ID)

        /** The stored text for the key, "" when nothing is stored. */
        fun getKv(key: String): o0000Ooo<String> =
            o0000Ooo(Maybe.fromCallable { kv().decodeString(key, "") }.subscribeOn(Schedulers.io()))

        /** Starts the write at once; the result gives the stored entry when it is done. */
        fun put(key: String, value: String): o0000Ooo<CoreManagerHolder> {
            val op = Maybe.fromCallable {
                write(key, value)
            }.subscribeOn(Schedulers.io()).cache()
            // This subscription starts the write now; the empty error handler keeps a failure from
            // reaching RxJava's global handler, while subscribers to the result still receive it.
            op.subscribe({}, {})
            return o0000Ooo(op)
        }

        /** The entry with its write times; completes empty when the key was never written. */
        fun getKvRaw(key: String): Maybe<CoreManagerHolder> = Maybe.fromCallable { read(key) }.subscribeOn(Schedulers.io())

        fun getInt(key: String, defaultValue: Int): Single<Int> =
            Single.fromCallable { getIntSync(key, defaultValue) }.subscribeOn(Schedulers.io())

        fun getLong(key: String, defaultValue: Long): Single<Long> =
            Single.fromCallable { read(key)?.value?.toLongOrNull() ?: defaultValue }.subscribeOn(Schedulers.io())

        fun putInt(key: String, value: Int): Completable =
            Completable.fromAction { write(key, value.toString()) }.subscribeOn(Schedulers.io())

        fun putLong(key: String, value: Long): Completable =
            Completable.fromAction { write(key, value.toString()) }.subscribeOn(Schedulers.io())
    }
}
