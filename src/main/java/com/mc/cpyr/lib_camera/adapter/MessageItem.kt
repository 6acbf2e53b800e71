/*
 * A data-free marker item that gives a promotion page a slot among the wallpapers. It writes
 * nothing to a parcel and reads back as a new item.
 */
package com.mc.cpyr.lib_camera.adapter

import android.os.Parcel
import android.os.Parcelable

/** A promotion page among the wallpapers: it shows the feed ad of MessageBinder's position. */
class MessageItem : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageItem> {
            override fun createFromParcel(source: Parcel) = MessageItem()
            override fun newArray(size: Int): Array<MessageItem?> = arrayOfNulls(size)
        }
    }
}
