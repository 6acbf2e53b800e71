/*
 * A namespace for Hook, the close request that overlay screens implement.
 */
package app.foreground

/** The screens shown over other apps. */
object KotsController {
    /** A screen that its pages can ask to close. */
    interface Hook {
        fun requestDismiss()
    }
}
