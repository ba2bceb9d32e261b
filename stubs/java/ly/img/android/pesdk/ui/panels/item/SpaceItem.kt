// Stand-in for the editor host: the gap between two groups of quick options.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.ui.R

class SpaceItem : OptionItem {

    constructor() : super(NO_ID, 0, null)

    private constructor(parcel: Parcel) : super(parcel)

    override val layout: Int
        get() = R.layout.imgly_list_item_space

    companion object {
        /** The id of a gap, which no option has. */
        const val NO_ID = -1

        @JvmField
        val CREATOR = itemCreator(::SpaceItem)

        /** Fills [list] with the items of [groups], a gap between each group and the next. */
        @JvmStatic
        fun fillListSpacedByGroups(list: MutableList<OptionItem>, groups: List<List<OptionItem>>) {
            groups.forEachIndexed { index, group ->
                if (index > 0) list.add(SpaceItem())
                list.addAll(group)
            }
        }
    }
}
