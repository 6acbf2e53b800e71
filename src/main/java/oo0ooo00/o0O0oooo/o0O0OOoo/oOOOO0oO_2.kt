package oo0ooo00.o0O0oooo.o0O0OOoo

/** Hears values one at a time. */
fun interface oOOOO0oO_2<T> {
    fun oO0OOooO(value: T)
}
