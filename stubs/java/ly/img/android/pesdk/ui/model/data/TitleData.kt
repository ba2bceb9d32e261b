// Stand-in for the editor host: the title of a tool id.
package ly.img.android.pesdk.ui.model.data

import android.support.annotation.StringRes

class TitleData(val id: String, @StringRes val titleRes: Int)
