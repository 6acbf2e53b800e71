/*
 * Wraps the fragment transactions the pages use. Each is committed with commitAllowingStateLoss,
 * so it does not throw after the host has saved its state, but the change can be lost if that
 * state is restored.
 */
package app.common.fragment

import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Fragment transactions of the pages. */
object LaunchConfig {
    fun remove(fm: FragmentManager, fragment: Fragment) {
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    fun replace(fm: FragmentManager, fragment: Fragment, containerId: Int) {
        fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    fun replaceAnimated(
        fm: FragmentManager, fragment: Fragment, containerId: Int,
        @AnimRes enterAnim: Int, @AnimRes exitAnim: Int,
    ) {
        // The animations are set before replace so that they apply to it.
        fm.beginTransaction().setCustomAnimations(enterAnim, exitAnim).replace(containerId, fragment)
            .commitAllowingStateLoss()
    }
}
