/*
 * Loads JPEG images from shared external storage through MediaStore, keeps only files larger than
 * 1000 bytes that still exist on disk, and publishes them through observable values. loadImages
 * runs the query in vmScope, sets images, and registers a content observer once so that later
 * media changes rerun the whole load. onCleared unregisters that observer. After each query that
 * finds images, they are grouped by parent directory name into folders, led by an all-images
 * folder. Both the returned list and the all-images folder get a type-2 placeholder item after
 * every nine images.
 */
package app.gallery.vm

import android.content.ContentUris
import android.database.ContentObserver
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import app.base.AppContextHolder
import app.base.log.AppLogger
import com.app.arch.mvvm.base.BaseViewModel
import app.feature.core.gallery.model.FolderItem
import app.feature.core.gallery.model.ImageItem
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.lifecycle.ObservableValue
import support.lifecycle.vmScope

class GalleryViewModel : BaseViewModel() {

    val images = ObservableValue<List<ImageItem>>()

    val folders = ObservableValue<List<FolderItem>>()

    val imagesLiveData: LiveData<List<ImageItem>>
        get() = images

    /**
     * Null until the first load completes. It stops reloads triggered by the observer from
     * registering a second observer.
     */
    private var observer: ContentObserver? = null

    fun loadImages() {
        vmScope.launch {
            val imageItems = queryImages()

            images.setValue(imageItems)

            // The check runs after images is set, so only the first finished load registers. Later
            // loads reuse the same observer.
            if (observer == null) {
                observer = AppContextHolder.getAppContext()
                    .contentResolver
                    .observeChanges(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
                        loadImages()
                    }
            }

        }
    }

    override fun onCleared() {
        // The local copy lets the mutable property be smart-cast to non-null.
        val observer = observer
        if (observer != null) {
            AppContextHolder.getAppContext()
                .contentResolver.unregisterContentObserver(observer)
        }
    }

    suspend fun queryImages(): List<ImageItem> {
        val imageItems = ArrayList<ImageItem>()

        // Only the cursor work runs on the IO dispatcher. Folder building and the placeholder pass
        // below run back on vmScope's dispatcher.
        withContext(Dispatchers.IO) {
            // 仅查询需要的列
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE
            )

            // 仅查询jpg格式图片
            val selection =
                MediaStore.Images.Media.DATE_ADDED + " >= ? and " + MediaStore.Images.Media.MIME_TYPE + " = ?"
            // DATE_ADDED is stored in seconds, so the fixed cutoff date is converted to epoch
            // seconds before it is bound to the first placeholder.
            val selectionArgs = arrayOf(parseDateToSeconds(22, 10, 2008).toString(), "image/jpeg")

            val sortOrder: String =
                MediaStore.Images.Media.DATE_ADDED + "  DESC"
            AppContextHolder.getAppContext().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, sortOrder
            ).use { cursor ->
                if (cursor != null) {
                    val idColumn: Int =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val dateAddedColumn: Int =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
                    val displayNameColumn: Int =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                    val pathColumn: Int =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    val sizeColumn: Int =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)

                    while (cursor.moveToNext()) {
                        val id: Long = cursor.getLong(idColumn)
                        // The column holds seconds, so 1000 becomes 1,000,000 ms.
                        val dateAdded: Date =
                            Date(TimeUnit.SECONDS.toMillis(cursor.getLong(dateAddedColumn)))
                        val displayName: String? = cursor.getString(displayNameColumn)
                        val uri: Uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id
                        )

                        // 跳过大小为空或过小的图片
                        val size = cursor.getString(sizeColumn)
                        // The size is read as text. "999" is skipped and "1000" is kept.
                        if (size.isNullOrEmpty() || (size.toLong() < 1000)) {
                            continue
                        }

                        val filePath = cursor.getString(pathColumn)

                        if (filePath.isNullOrEmpty()) {
                            continue
                        }

                        // A row can still name a file that has been removed, so only paths that
                        // exist are kept.
                        if (File(filePath).exists()) {
                            val imageItem = ImageItem()
                            imageItem.path = filePath
                            imageItems.add(imageItem)
                        }
                    }
                }
            }
        }

        // When nothing is found, folders is not updated and keeps its previous value.
        if (imageItems.size > 0) {
            buildFolderList(imageItems)
        }

        AppLogger.debug("found ${imageItems.size} images")

        // The published list includes placeholders, so its size can exceed the logged count.
        return insertAdPlaceholders(imageItems)
    }

    /**
     * For "/a/DCIM/Camera/x.jpg" this returns "Camera". A name with no separator gives one part
     * and returns "". "/x.jpg" splits to "" and "x.jpg", so it also returns "".
     */
    fun getParentFolderName(filePath: String?): String {
        if (!filePath.isNullOrEmpty()) {
            val paths = filePath.split(File.separator)
            if (paths.size >= 2) {
                return paths.get(paths.size - 2)
            }
        }
        return ""
    }


    /**
     * This is a linear search by name that returns the first match. A missing name is appended to
     * the end of the list.
     */
    fun findOrCreateFolder(
        folderName: String,
        list: MutableList<FolderItem>
    ): FolderItem {

        if (!list.isNullOrEmpty()) {
            list.forEach {
                if (folderName == it.name) {
                    return it
                }
            }
        }


        val folderItem = FolderItem(folderName)
        list.add(folderItem)
        return folderItem
    }

    /**
     * The pattern parses in the default time zone, and the milliseconds are truncated to whole
     * seconds.
     */
    private fun parseDateToSeconds(day: Int, month: Int, year: Int): Long {
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
        val date = simpleDateFormat.parse("$day.$month.$year")
        val timeInMs = date?.time
        return TimeUnit.MILLISECONDS.toSeconds(timeInMs ?: 0)
    }

    fun buildFolderList(imageItems: MutableList<ImageItem>): MutableList<FolderItem> {
        val folderList = ArrayList<FolderItem>()

        // Only this first folder gets placeholders. The per-directory folders below receive the
        // plain items.
        val allFolder =
            FolderItem("全部图片", insertAdPlaceholders(imageItems))


        folderList.add(allFolder)

        for (ii in imageItems) {
            val folderName = getParentFolderName(ii.path)

            if (folderName.isNotEmpty()) {

                // Folders are matched by directory name alone, so same-named directories on
                // different paths share one folder.
                findOrCreateFolder(folderName, folderList).add(ii)
            }
        }

        folders.setValue(folderList)

        return folderList
    }

    fun insertAdPlaceholders(imageItems: List<ImageItem>): List<ImageItem> {

        if (imageItems.isNullOrEmpty()) {
            return imageItems
        }
        val imageItemList = ArrayList<ImageItem>()

        for ((index, item) in imageItems.withIndex()) {

            // 每9张图片前插入一个类型为2的占位项
            if (index > 0 && index % 9 == 0) {
                imageItemList.add(ImageItem(2))
            }


            imageItemList.add(item)

        }

        return imageItemList
    }
}
