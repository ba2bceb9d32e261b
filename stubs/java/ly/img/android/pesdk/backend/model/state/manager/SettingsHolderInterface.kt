// Stand-in for the editor host: what holds the settings of one editor, handed to each module's INIT.
package ly.img.android.pesdk.backend.model.state.manager

interface SettingsHolderInterface
