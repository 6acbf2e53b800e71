/*
 * Gallery rows and folders. A folder keeps its own mutable copy of the images it is given, so
 * later add calls never change the caller's list.
 */
package app.feature.core.gallery.model

/** A gallery row: an image (type 1, with its path) or an ad placeholder (type 2). */
class ImageItem @JvmOverloads constructor(val type: Int = 1) {
    var path: String? = null
}

/** A folder of images, by name. */
class FolderItem(val name: String, images: List<ImageItem> = emptyList()) {
    val images: MutableList<ImageItem> = images.toMutableList()

    fun add(item: ImageItem) {
        images.add(item)
    }
}
