/*
 * Carries a popup flow's scene key, scene name and the optional ad names of its steps between
 * components as a Parcelable. A null ad name means the flow has no such step.
 */
package com.app.gg.zz.route.data.param

import android.os.Parcel
import android.os.Parcelable

/** What a popup flow shows: its scene and the ads of its steps (null: no such step). */
class PopupParam(
    private val scenesKey: String,
    private val sceneName: String,
    private val extraAdName: String? = null,
    private val beforeAdName: String? = null,
    private val popupAdName: String? = null,
    private val afterAdName: String? = null,
) : Parcelable {
    fun scenesKey() = scenesKey
    fun sceneName() = sceneName
    fun extraAdName() = extraAdName
    fun beforeAdName() = beforeAdName
    fun popupAdName() = popupAdName
    fun afterAdName() = afterAdName

    /** The event params of the flow. */
    fun basicInfo(): Map<String, String> = mapOf("scene" to sceneName, "key" to scenesKey)

    /**
     * The write order must match createFromParcel's read order: key, name, then the extra, before,
     * popup and after ad names. Null ad names are written as they are.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scenesKey)
        dest.writeString(sceneName)
        dest.writeString(extraAdName)
        dest.writeString(beforeAdName)
        dest.writeString(popupAdName)
        dest.writeString(afterAdName)
    }

    override fun describeContents() = 0

    override fun toString() = "PopupParam($scenesKey, $sceneName, $extraAdName, $beforeAdName, $popupAdName, $afterAdName)"

    companion object CREATOR : Parcelable.Creator<PopupParam> {
        /**
         * Key and name are non-null constructor params, so a parcel holding null in either of the
         * first two strings throws here on !!.
         */
        override fun createFromParcel(source: Parcel) = PopupParam(
            source.readString()!!, source.readString()!!,
            source.readString(), source.readString(), source.readString(), source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<PopupParam>(size)
    }
}
