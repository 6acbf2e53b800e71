/*
 * Holds a nullable bitmap LiveData. Null or unset means no picture is ready to apply.
 */
package com.mc.cpyr.module_wallpaper.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.app.arch.mvvm.base.BaseViewModel

/** The wallpaper page's state shared in its activity: the downloaded picture to apply. */
class WallpaperDetailViewModel : BaseViewModel() {
    val wallpaperBitmap = MutableLiveData<Bitmap?>()
}
