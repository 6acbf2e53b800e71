/*
 * Holds a wallpaper's type, title and url plus an unlock flag. It is parceled field by field so it
 * can travel in a Bundle or Intent.
 */
package com.mc.cpyr.lib_camera.entity

import android.os.Parcel
import android.os.Parcelable

/** One wallpaper of the detail page: type "1" is an image, "2" a video; url is where it is fetched. */
class WallpaperParamEntity(
    val type: String,
    val title: String,
    val url: String,
    var isUnlocked: Boolean = false
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in this order: type, title, url, then the flag as 1 or 0.
        // createFromParcel must read them back in the same order.
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(url)
        dest.writeInt(if (isUnlocked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WallpaperParamEntity> {
            // A string that reads back as null becomes empty, and only a stored 1 counts as
            // unlocked.
            override fun createFromParcel(source: Parcel) = WallpaperParamEntity(
                source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty(),
                source.readInt() == 1
            )

            override fun newArray(size: Int): Array<WallpaperParamEntity?> = arrayOfNulls(size)
        }
    }
}
