// Stand-in for the editor host: the stack of open tools, shown in the content view of the editor's activity.
package ly.img.android.pesdk.ui.model.state

import android.app.Activity
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.panels.AbstractToolPanel

class UiStateMenu : ImglyState() {

    private val toolStack = ArrayList<AbstractToolPanel>()

    val currentTool: AbstractToolPanel?
        get() = toolStack.lastOrNull()

    /** Opens the tool that UiState registered for [toolId] on top of the open ones. */
    fun openSubTool(toolId: String) {
        val stateHandler = stateHandler!!
        val panel = UiState.panels.getValue(toolId).panelClass
            .getConstructor(StateHandler::class.java)
            .newInstance(stateHandler)
        toolStack.add(panel)
        panel.attach((stateHandler.context as Activity).requireViewById(android.R.id.content))
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
    }

    /** Leaves the current tool, keeping its changes (accept) or reverting them (cancel). */
    fun leaveTool(revertChanges: Boolean) {
        currentTool?.let { leave(it, revertChanges) }
    }

    /** Leaves every open tool, keeping their changes; a tool may leave others while it leaves. */
    fun openMainMenu() {
        toolStack.toList().asReversed().forEach { if (it in toolStack) leave(it, false) }
    }

    fun notifyCloseClicked() = dispatchEvent("UiStateMenu.CLOSE_CLICKED")

    private fun leave(tool: AbstractToolPanel, revertChanges: Boolean) {
        if (!tool.canDetach()) {
            tool.onDetachPrevented(revertChanges)
            return
        }
        toolStack.remove(tool)
        tool.detach(revertChanges)
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
    }
}
