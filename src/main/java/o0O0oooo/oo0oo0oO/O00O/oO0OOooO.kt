/*
 * Requests runtime permissions through a headless fragment and reports the outcome as an
 * Observable. request first checks every permission and answers true at once when all are granted.
 * Otherwise it reuses the fragment found under its tag or adds a new one with commitNow, so the
 * fragment is attached before it asks for permissions.
 */
package o0O0oooo.oo0oo0oO.O00O

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Asks the user for runtime permissions from an activity: request emits true when all are granted
 * (at once when they already are), false when one is refused.
 */
class oO0OOooO(private val activity: FragmentActivity) {
    fun request(vararg permissions: String): Observable<Boolean> {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            return Observable.just(true)
        }
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentByTag(TAG) as? RequestFragment
            ?: RequestFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        return fragment.request(arrayOf(*permissions))
    }

    /** A headless page that makes the request and hears its result. */
    class RequestFragment : Fragment() {
        private val results = PublishSubject.create<Boolean>()

        fun request(permissions: Array<String>): Observable<Boolean> {
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
            // take(1) ends the stream after the first result. Results come from a PublishSubject,
            // so only subscribers present when the answer arrives will see it.
            return results.take(1)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode == REQUEST_CODE) {
                // An empty grant array, as after a cancelled request, counts as refused.
                results.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            }
        }
    }

    private companion object {
        const val TAG = "permission_request"
        const val REQUEST_CODE = 42
    }
}
