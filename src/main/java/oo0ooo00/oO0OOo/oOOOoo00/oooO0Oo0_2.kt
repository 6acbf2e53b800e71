package oo0ooo00.oO0OOo.oOOOoo00

/** The activity type the permission requests take. */
typealias oooO0Oo0_2 = androidx.fragment.app.FragmentActivity
