package app.bean

/** A suggested tool, by key (e.g. "auto_clean", "open_authority"). */
data class ToolItem(val key: String)
