/*
 * Each constant's key is a fixed lowercase string; lookups by key must match it exactly.
 */
package com.app.magic.core

/** The magic camera's effects; the key names an effect in arguments and settings. */
enum class FaceType(val key: String) {
    AGE_CHANGE("age_change"),
    BACK_CHILDHOOD("back_childhood"),
    CARTOON("cartoon"),
    SWAP_GENDER("swap_gender")
}
