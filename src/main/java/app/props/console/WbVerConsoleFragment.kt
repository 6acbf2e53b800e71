/*
 * Builds a console list from build details in an XML resource and from the asset names under
 * "wbVersions". loadItems reads the asset names and the XML values on the IO dispatcher. It adds
 * two XML rows only when values were read, then one VersionItem per asset name. createBinding must
 * run before recyclerView or onActivityCreated, because both read the lateinit binding.
 */
package app.props.console

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.proxy.core.props.databinding.ConsoleListBinding
import app.proxy.core.xml.XmlResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WbVerConsoleFragment : AbsConsoleFragment() {
    companion object {
        fun newInstance(): WbVerConsoleFragment {
            val args = Bundle()
            val fragment = WbVerConsoleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reading this before createBinding assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConsoleListBinding
    override val recyclerView: RecyclerView
        get() = binding.list

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = ConsoleListBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.title = "Console:BuildLib"
    }

    override suspend fun loadItems(): ArrayList<ConsoleItem> {
        val context = requireActivity()
        val versions = withContext(Dispatchers.IO) { context.assets.list("wbVersions") }
        // Capacity is the asset count plus the two possible XML rows, so three assets give five.
        val items = ArrayList<ConsoleItem>((versions?.size ?: 0) + 2)
        val xml = XmlResource.load("xdd.xml", "releases")
        val xddValues = withContext(Dispatchers.IO) { xml.readValues() }
        // When readValues gives null or empty, both XML rows are skipped, and only the version
        // rows remain.
        if (!xddValues.isNullOrEmpty()) {
            items.addItem(XmlItem("codeCommit", xml, "h"))
            items.addItem(XmlItem("buildAt", xml, "t"))
        }
        versions?.forEach {
            items.addItem(VersionItem(it)
            )
        }
        return items
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    class XmlItem(title: CharSequence, val xml: XmlResource, val key: String) :
        SimpleConsoleItem(title) {

        override suspend fun loadSummary(): CharSequence {
            // A null value from getValue shows as an empty summary.
            return xml.getValue(key) ?: ""
        }
    }

    class VersionItem(title: CharSequence) : SimpleConsoleItem(title) {

        // A name like "title-summary" is split at its first dash.
        override suspend fun loadSummary(): CharSequence {
            // For "1.2-beta", the title becomes "1.2" and the summary becomes "beta". Because the
            // title is changed, a later call on "1.2" finds no dash and returns the existing
            // summary.
            val index = title.indexOf('-')
            return if (index != -1) {
                val version = title.subSequence(index + 1, title.length)
                title = title.subSequence(0, index)
                version
            } else summary
        }
    }
}
