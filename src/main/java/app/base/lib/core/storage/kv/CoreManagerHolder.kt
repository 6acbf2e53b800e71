package app.base.lib.core.storage.kv

/** One stored key-value entry, as KvLite wrote it. */
class CoreManagerHolder(val key: String, val value: String)
