/*
 * Reads a flat XML asset into a key-to-text map and caches it. readValues opens the file through
 * the app context's assets and hands a UTF-8 pull parser to parse, and getValue looks one key up
 * in the result. A failed read or a rejected document yields null. The cache then holds null, so
 * every later call reads the file again.
 */
package app.proxy.core.xml

import android.util.Xml
import app.base.AppContextHolder
import org.xmlpull.v1.XmlPullParser

/**
 * An XML file of the app's assets whose root element holds one child element a value: `<root><key>value</key></root>`.
 * readValues parses it (null when the file is missing or its root has another name); getValue reads one key.
 */
class XmlResource private constructor(private val file: String, private val root: String) {
    private var values: Map<String, String>? = null

    fun readValues(): Map<String, String>? {
        values?.let { return it }
        val parsed = try {
            AppContextHolder.context.assets.open(file).use { input ->
                val parser = Xml.newPullParser()
                parser.setInput(input, "UTF-8")
                parse(parser)
            }
        } catch (e: Exception) {
            null
        }
        values = parsed
        return parsed
    }

    fun getValue(key: String): CharSequence? = readValues()?.get(key)

    private fun parse(parser: XmlPullParser): Map<String, String>? {
        val result = LinkedHashMap<String, String>()
        var inRoot = false
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                // Depth 1 is the document element, and any other name rejects the whole file. For
                // example, root "config" read against <settings>…</settings> gives null.
                if (parser.depth == 1) {
                    if (parser.name != root) return null
                    inRoot = true
                } else if (inRoot && parser.depth == 2) {
                    // nextText reads the child's text and moves to its end tag. A child that holds
                    // elements makes it throw, which readValues turns into null. A repeated key
                    // keeps its last value in its first position.
                    result[parser.name] = parser.nextText().trim()
                }
            }
            event = parser.next()
        }
        // A document with no start tag gives null, and a root with no children gives an empty map.
        return if (inRoot) result else null
    }

    companion object {
        @JvmStatic
        fun load(file: String, root: String): XmlResource = XmlResource(file, root)
    }
}
