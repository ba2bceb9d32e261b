// Stand-in for the editor host: the undo history, whose events the host sends.
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

class HistoryState : ImglyState()
