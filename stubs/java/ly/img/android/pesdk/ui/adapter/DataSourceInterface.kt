// Stand-in for the editor host: an item of the editor's lists, which names its row layout and view holder.
package ly.img.android.pesdk.ui.adapter

interface DataSourceInterface {
    val layout: Int

    val viewHolderClass: Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>>

    fun isSelectable(): Boolean
}
