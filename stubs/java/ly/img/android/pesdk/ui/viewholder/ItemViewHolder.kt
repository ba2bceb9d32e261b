// Stand-in for the editor host: the row of an item without a view holder of its own: its name,
// its thumbnail, and whether a toggle is on.
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.widget.TextView
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter.DataSourceViewHolder
import ly.img.android.pesdk.ui.panels.item.AbstractItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.widgets.ImageSourceView

class ItemViewHolder(view: View) : DataSourceViewHolder<AbstractItem, Unit>(view), View.OnClickListener {

    private val labelView: TextView? = view.findViewById(R.id.label)
    private val imageView: ImageSourceView? = view.findViewById(R.id.image)

    init {
        view.setOnClickListener(this)
    }

    override fun bindData(data: AbstractItem) {
        labelView?.text = data.getName(itemView.resources)
        data.thumbnailSource?.also { imageView?.setImageSource(it) }
        imageView?.isActivated = data is ToggleOption && data.isEnabled
    }

    override fun onClick(view: View) {
        dispatchOnItemClick()
        dispatchSelection()
    }
}
