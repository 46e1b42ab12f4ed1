/*
 * Builds a list of toggle rows from a config object's annotated public fields. The companion scan
 * runs before the superclass constructor and turns each FieldHint field holding a Boolean into an
 * entry with resolved title and subtitle text. The type resolver then maps each entry to a row
 * layout and convert binds the switch rows. Each switch gets a SwitchClickListener that writes the
 * new value back into target and may call callback.
 */
package app.debug.options

import android.content.Context
import android.view.View
import android.widget.Checkable
import app.common.ResUtils
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.config.annotation.FieldDescription
import app.config.annotation.FieldHint
import app.config.annotation.FieldMarker
import app.config.storage.ConfigStorage.ConfigEntry
import com.chad.library.adapter.base.util.MultiTypeDelegate

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
/**
 * Layout id 0 is passed since row layouts come from the delegate registered in init.
 */
class SwitchListAdapter(
    context: Context,
    config: Any,
    callback: ToggleCallback?
) : BaseQuickAdapter<ConfigEntry, BaseViewHolder>(0, collectConfigEntries(config)) {

    val target: Any
    val callback: ToggleCallback?

    interface ToggleCallback {
        fun onToggled()
    }

    /**
     * Boolean payloads map to BOOLEAN, any Number to NUMBER, and anything else, including null, to
     * UNKNOWN.
     */
    class ItemTypeResolver : MultiTypeDelegate<ConfigEntry>() {
        override fun getItemType(e: ConfigEntry): Int {
            val entry = e as ConfigEntry
            return when (entry.payload) {
                is Boolean -> ViewType.BOOLEAN
                is Number -> ViewType.NUMBER
                else -> ViewType.UNKNOWN
            }
        }
    }

    init {
        this.target = config
        this.callback = callback
        multiTypeDelegate = ItemTypeResolver()
        multiTypeDelegate.registerItemType(ViewType.BOOLEAN, LayoutIds.p_uav_widget_option_item_switch)
        multiTypeDelegate.registerItemType(ViewType.NUMBER, LayoutIds.p_uav_widget_option_item_number)
        // UNKNOWN rows reuse the switch layout.
        multiTypeDelegate.registerItemType(ViewType.UNKNOWN, LayoutIds.p_uav_widget_option_item_switch)
    }

    /**
     * Only BOOLEAN rows are bound; since the scan admits only Boolean fields, every entry it
     * builds resolves to that type.
     */
    override fun convert(helper: BaseViewHolder, item: ConfigEntry) {
        when (helper.itemViewType) {
            ViewType.BOOLEAN -> {
                helper.setText(ResourceIds.tv_title, item.title)
                helper.setText(ResourceIds.tv_summary, item.subtitle)
                val switchId: Int = ResourceIds.sw
                val checked = item.payload as Boolean
                val switchView = helper.getView<View>(switchId)
                if (switchView is Checkable) {
                    switchView.isChecked = checked
                }
                // A new listener is set on each bind, so a recycled view acts on the entry it
                // currently shows.
                helper.getView<View>(switchId).setOnClickListener(SwitchClickListener(this, item))
            }
        }
    }

    private object ViewType {
        const val BOOLEAN = 1
        const val NUMBER = 2
        const val UNKNOWN = 0
    }

    companion object {
        /**
         * Class.getFields yields public fields, inherited ones included; only those with FieldHint
         * are read.
         */
        private fun collectConfigEntries(obj: Any): ArrayList<ConfigEntry> {
            val fields = obj.javaClass.fields
            val entries = ArrayList<ConfigEntry>()
            for (field in fields) {
                val hint = field.getAnnotation(FieldHint::class.java)
                if (hint != null) {
                    try {
                        val payload = field[obj]
                        var fieldTitle = "[String Error]"
                        // A resId of 0 means the annotation's literal value is used; otherwise a
                        // failed resource lookup leaves the placeholder.
                        if (hint.resId == 0) {
                            fieldTitle = hint.value
                        } else try {
                            fieldTitle = ResUtils.resources.getString(hint.resId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (payload !is Boolean) {
                            continue
                        }
                        val item = ConfigEntry()
                        // The field name goes into summary, which SwitchClickListener uses to find
                        // the field to write back.
                        item.summary = field.name
                        item.payload = field[obj]
                        item.title = fieldTitle
                        val tipAnn = field.getAnnotation(FieldDescription::class.java)
                        if (tipAnn != null) {
                            item.subtitle = "[String Error]"
                            if (tipAnn.resId == 0) {
                                item.subtitle = tipAnn.value
                            } else try {
                                item.subtitle = ResUtils.resources.getString(tipAnn.resId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // FieldMarker sets enabled, which lets a toggle call the callback.
                        if (field.getAnnotation(FieldMarker::class.java) != null) {
                            item.enabled = true
                        }
                        entries.add(item)
                    } catch (e2: IllegalAccessException) {
                        e2.printStackTrace()
                    }
                }
            }
            return entries
        }
    }


}
