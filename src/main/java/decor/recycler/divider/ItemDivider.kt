package decor.recycler.divider

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The list divider drawn between rows, with the drawable that setDrawable gives. */
class ItemDivider(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
