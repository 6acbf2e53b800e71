/*
 * Opens console pages in a dialog and reports when the dialog goes. open shows a ConsoleDialog
 * tagged by the key, then emits that key and completes on dismiss. The dialog finds its page
 * through pageOf, using the key in its arguments. It places the page in a container built in code
 * and sizes the window from the page's preferredWidth and availableHeight.
 */
package app.props.console

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.base.lib.android.ui.BaseFragment
import io.reactivex.rxjava3.core.Observable

/**
 * The console's dialogs by key: "ci:vers" shows the build-library versions (WbVerConsoleFragment). open emits
 * the key when the dialog goes, then completes.
 */
object ConsoleDialogs {
    const val VERSIONS = "ci:vers"

    @JvmStatic
    fun launcher(): Launcher = Launcher()

    @JvmStatic
    fun pageOf(key: String): BaseFragment? = when (key) {
        VERSIONS -> WbVerConsoleFragment.newInstance()
        else -> null
    }

    class Launcher {
        /**
         * The dialog is shown when someone subscribes, and each subscription shows its own dialog.
         */
        fun open(fm: FragmentManager, key: String): Observable<String> = Observable.create { emitter ->
            val dialog = ConsoleDialog.newInstance(key)
            dialog.onGone = {
                emitter.onNext(key)
                emitter.onComplete()
            }
            dialog.show(fm, key)
        }
    }

    class ConsoleDialog : DialogFragment() {
        var onGone: (() -> Unit)? = null
        private var page: BaseFragment? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = R_ID_CONTAINER }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val key = arguments?.getString("console_key").orEmpty()
            // An unknown key closes the dialog at once, and onDismiss still emits. Allowing state
            // loss keeps this from throwing when state has already been saved.
            val found = pageOf(key) ?: return dismissAllowingStateLoss()
            page = found
            // commitNow adds the page synchronously, tagged by its key.
            childFragmentManager.beginTransaction().replace(R_ID_CONTAINER, found, key).commitNow()
        }

        override fun onStart() {
            super.onStart()
            // No page means no sizing, for example when the key was unknown.
            val current = page ?: return
            dialog?.window?.setLayout(current.preferredWidth, current.availableHeight)
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onGone?.invoke()
            // Cleared after one call, so a second dismiss callback emits nothing.
            onGone = null
        }

        companion object {
            /**
             * Generated once when the class loads and shared by every dialog's container.
             */
            private val R_ID_CONTAINER = View.generateViewId()

            fun newInstance(key: String) = ConsoleDialog().apply {
                // The key travels in arguments, so a dialog the system recreates can still find
                // its page.
                arguments = Bundle().apply { putString("console_key", key) }
            }
        }
    }
}
