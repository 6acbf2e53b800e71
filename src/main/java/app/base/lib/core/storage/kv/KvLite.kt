package app.base.lib.core.storage.kv

import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import oOOo0OOo.O00O.O00O.oooo0.o0000Ooo

/** A small string key-value store kept in its own MMKV file; reads and writes run on the IO scheduler. */
class KvLite private constructor() {
    companion object {
        private const val STORE_ID = "kv_lite"

        val async: Async = Async()
    }

    class Async {
        private fun kv(): MMKV = MMKV.mmkvWithID(STORE_ID)

        /** The stored text for the key, "" when nothing is stored. */
        fun getKv(key: String): o0000Ooo<String> =
            o0000Ooo(Maybe.fromCallable { kv().decodeString(key, "") }.subscribeOn(Schedulers.io()))

        /** Starts the write at once; the result gives the stored entry when it is done. */
        fun put(key: String, value: String): o0000Ooo<CoreManagerHolder> {
            val write = Maybe.fromCallable {
                kv().encode(key, value)
                CoreManagerHolder(key, value)
            }.subscribeOn(Schedulers.io()).cache()
            write.subscribe({}, {})
            return o0000Ooo(write)
        }
    }
}
