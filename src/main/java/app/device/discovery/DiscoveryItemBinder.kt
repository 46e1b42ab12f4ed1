/*
 * Binds one discovered device to a list row: it resolves and caches the row's views, derives the
 * name, serial, type line and address text from the description subtype, then picks an icon by
 * device type. The address starts hidden. An SnToggleListener attached to the icon later swaps the
 * serial line and the address visibility by flipping the snMode flag held here, and every row of
 * this adapter shares that one flag. Rows are recycled, so each bind resets every text, the icon
 * and the listener rather than relying on earlier state.
 */
package app.device.discovery

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resource2.DrawableIds
import app.resource2.LayoutIds
import app.resource2.ResourceIds
import app.resource2.StringResources
import app.device.convert.DeviceTypeNames
import app.protocol.network.ReversedIpAddress
import app.ui.recycler.BaseListAdapter
import app.ui.recycler.BaseViewHolder
import app.common.ResUtils
import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice
import com.ralranix.agri.operation.session.protocol.dls.model.PSeriesDescription
import com.ralranix.agri.operation.session.protocol.dls.model.RSeriesDescription
import com.ralranix.agri.operation.session.protocol.dls.model.RTKDescription
import com.ralranix.agri.operation.session.protocol.dls.model.SelveMexDescription
import kotlin.jvm.internal.Ref
import java.nio.charset.Charset
import java.util.Locale

import app.util.ByteConverter
/**
 * Items are typed Any, but bindItem only handles DiscoveryDevice entries.
 */
class DiscoveryItemBinder : BaseListAdapter<Any>(LayoutIds.devices_item_device_discovery) {

    /**
     * Held once per adapter, not per row. Only SnToggleListener reads and flips it, and binding
     * never resets it.
     */
    var snMode = false

    override fun bindItem(holder: BaseViewHolder, position: Int, item: Any?) {
        // Null items leave the row untouched, and a non-null item of any other type makes this
        // cast throw.
        val device = item as DiscoveryDevice? ?: return

        // views are cached in the holder by id; on a miss they are looked up in the item view
        var nameFound = holder.views.get(ResourceIds.tv_name)
        // A cached entry of the wrong type is replaced too. If the layout lacks the id,
        // findViewById yields null and the cast below throws, so the layout must contain all five
        // views.
        if (nameFound == null || nameFound !is TextView) {
            nameFound = holder.itemView.findViewById<View>(ResourceIds.tv_name)
            holder.views.put(ResourceIds.tv_name, nameFound)
        }
        val nameView = nameFound as TextView
        var snFound = holder.views.get(ResourceIds.tv_sn)
        if (snFound == null || snFound !is TextView) {
            snFound = holder.itemView.findViewById<View>(ResourceIds.tv_sn)
            holder.views.put(ResourceIds.tv_sn, snFound)
        }
        val snView = snFound as TextView
        var typeFound = holder.views.get(ResourceIds.tv_type)
        if (typeFound == null || typeFound !is TextView) {
            typeFound = holder.itemView.findViewById<View>(ResourceIds.tv_type)
            holder.views.put(ResourceIds.tv_type, typeFound)
        }
        val typeView = typeFound as TextView
        var addressFound = holder.views.get(ResourceIds.tv_address)
        if (addressFound == null || addressFound !is TextView) {
            addressFound = holder.itemView.findViewById<View>(ResourceIds.tv_address)
            holder.views.put(ResourceIds.tv_address, addressFound)
        }
        val addressView = addressFound as TextView
        var iconFound = holder.views.get(ResourceIds.iv_icon)
        if (iconFound == null || iconFound !is ImageView) {
            iconFound = holder.itemView.findViewById<View>(ResourceIds.iv_icon)
            holder.views.put(ResourceIds.iv_icon, iconFound)
        }
        val iconView = iconFound as ImageView

        // Description types not matched below leave the name and serial empty and the type line as
        // the plain type name.
        var sn = ""
        var name = ""


        var typeName = DeviceTypeNames.getDeviceTypeName(device.deviceType)

        var address = ""
        // Only exactly four bytes go through ReversedIpAddress. Any other length is decoded as
        // UTF-8 text, so an empty array gives an empty string.
        if (device.address.isNotEmpty() && device.address.size == 4) {
            address = ReversedIpAddress(device.address).toString()
        } else {
            address = String(device.address)
        }

        when (val desc = device.description) {
            is RTKDescription -> {
                // Name bytes are zero-terminated, so index stops at the first zero byte. For
                // example, bytes 52 54 4B 00 give index 3 and the name "RTK", while a leading zero
                // or an empty array keeps the name empty.
                var index = 0
                var end = false
                while (index < desc.name.size && !end) {
                    if (desc.name[index].toInt() == 0) {
                        end = true
                    }else {
                        index++
                    }
                }
                if(index > 0) {
                    name = String(desc.name, 0, index, Charset.forName("UTF8"))
                }
                // Only type 8 gets a serial, built from the hex of the first snLength bytes. For
                // example, 0A FF with snLength 2 gives "SN 0AFF".
                if (device.deviceType == 8) {
                    sn = "SN " + ByteConverter.toHexString(desc.sn, 0, desc.snLength, "").uppercase(Locale.getDefault())
                }
                // Produces "type · work mode · fix mode", with two spaces on each side of every
                // middle dot.
                typeName = StringBuilder("$typeName  \u00b7  ").append(
                    when (desc.workMode) {
                        1-> {
                            // A failed resource lookup shows the placeholder instead of aborting
                            // the bind.
                            try {
                                ResUtils.resources.getString(StringResources.devices_fixed_base_station)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                "[String Error]"
                            }
                        }
                        2-> {
                            try {
                                ResUtils.resources.getString(StringResources.devices_mobile_base_station)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                "[String Error]"
                            }
                        }
                        3-> {
                            try {
                                ResUtils.resources.getString(StringResources.devices_surveyor)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                "[String Error]"
                            }
                        }
                        else -> {
                            // Unknown modes format the devices_work_mode resource with the raw
                            // number. If the lookup fails, formatting the placeholder leaves it
                            // unchanged, since the placeholder has no format specifier.
                            var str = "[String Error]"
                            try {
                                str = ResUtils.resources.getString(StringResources.devices_work_mode)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            String.format(str, desc.workMode)
                        }

                    }
                )
                    .append("  \u00b7  ")
                    .append(
                    when (desc.fixMode) {
                        // Codes outside 0–4 show their raw value, for example 7 becomes "N/A(7)".
                        0 -> "N/A"
                        1 -> "SINGLE"
                        2 -> "FLOAT"
                        3 -> "RTK"
                        4 -> "FIX"
                        else -> {
                            "N/A(${desc.fixMode})"
                        }
                    }
                    ).toString()
            }
            is RSeriesDescription -> {
                name = desc.deviceName
                sn = "SN ${desc.sn}"
            }
            is PSeriesDescription -> {
                name = desc.deviceName
                sn = "SN ${desc.sn}"
            }
            is SelveMexDescription -> {
                // The SelveMex name comes from the device type, and its hex serial lacks the "SN "
                // prefix that the other branches add.
                name = DeviceTypeNames.getDeviceTypeName(device.deviceType)
                sn = ByteConverter.toHexString(desc.sn, 0, desc.snLength, "")
                    .uppercase(Locale.getDefault())
            }
        }

        nameView.text = name
        typeView.text = typeName
        snView.text = sn
        addressView.text = address

        // The address stays hidden but keeps its space until the icon is tapped. The listener then
        // switches it between VISIBLE and GONE.
        addressView.visibility = View.INVISIBLE

        // A fresh listener per bind ties the click to this row's device and views, with refs
        // seeded by the values just shown.
        iconView.setOnClickListener(
            SnToggleListener(
                this,
                device,
                nameRef = Ref.ObjectRef<String>().apply { element = name },
                snRef = Ref.ObjectRef<String>().apply { element = sn },
                snView =snView,
                addressView =addressView
            )
        )

        // Every branch sets an image, and 0 clears it, so a recycled row never keeps a previous
        // device's icon.
        when (device.deviceType) {
            16 -> {
                iconView.setImageResource(DrawableIds.base_ic_device_discovery_selvemex)
            }
            8 -> {
                iconView.setImageResource(DrawableIds.base_ic_device_discovery_rtk)
            }
            256 -> {
                iconView.setImageResource(DrawableIds.base_ic_device_uav)
            }
            768 -> {
                iconView.setImageResource(DrawableIds.base_ic_rover_online)
            }
            32 -> {
                iconView.setImageResource(DrawableIds.base_ic_device_unknown)
            }
            else -> {
                iconView.setImageResource(0)
            }
        }

    }
}
