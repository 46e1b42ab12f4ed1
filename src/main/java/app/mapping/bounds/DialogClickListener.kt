/*
 * Handles the two buttons of the new-land dialog, chosen by the mode given at construction. In
 * NEW_LAND mode it checks the name, builds a LandDetail from the selected radio buttons and stored
 * spraying preferences, and hands it to the disk executor for saving. It then notifies the
 * dialog's listener, opens MappingActivity with the new guid and the camera position from the
 * dialog arguments, and dismisses the dialog. In NEW_LAND_BY_MAGIC mode it opens a numeric input
 * dialog handled by IdTextListener.
 */
package app.mapping.bounds

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.InputType
import android.view.View
import app.login.LoginManager
import app.resource.ResourceIds
import app.resource.StringResources
import app.land.model.LandDetail
import app.mapping.MappingRepository
import app.ui.dialog.InputDialog
import com.ralranix.agri.mapping.mapping.enums.LandEnum
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum
import com.ralranix.agri.mapping.ui.activity.MappingActivity
import java.util.UUID

/**
 * 弹窗控件点击事件
 */
class DialogClickListener(private val mode: Int, private val target: Any) : View.OnClickListener {

  /**
   * Mode values passed in by NewLandDialog.initBody; any other value makes onClick do nothing.
   */
  companion object {

    const val NEW_LAND = 0

    const val NEW_LAND_BY_MAGIC = 1

  }

  override fun onClick(view: View) {
    when (mode) {
      NEW_LAND -> {
        // 新建地块
        val fragment = target as NewLandDialog

        // The text is trimmed first, so a name of only spaces counts as empty and the handler
        // returns without saving or navigating.
        if (fragment.landNameEt.text.toString().trim().isEmpty()) {
          // 校验：名称必填
          fragment.kit!!.showLongToast(fragment.getString(StringResources.mapping_new_land_warning_name_empty))
          return
        }

        // 地块来源
        val sourceType =
            when (fragment.landSourceRg.checkedRadioButtonId) {
              ResourceIds.mapping_rb_new_land_source_rover -> {
                LandSourceEnum.RTK
              }
              ResourceIds.mapping_rb_new_land_source_hmap -> {
                LandSourceEnum.HMAP
              }
              else -> {
                // No checked button or an unknown id falls back to RTK, which is also what the
                // rover button checked in initHeader maps to.
                LandSourceEnum.RTK
              }
            }

        // the editor opens on this source (it reads mapping_source_type)
        app.geo.GeometryHolder.geometryCache?.put("mapping_source_type", sourceType.type)

        // 地块类型
        val workType =
            when (fragment.landTypeRg.checkedRadioButtonId) {
              ResourceIds.mapping_rb_new_land_type_stander -> LandEnum.STANDER
              ResourceIds.mapping_rb_new_land_type_spot -> LandEnum.SPOT
              ResourceIds.mapping_rb_new_land_type_custom -> LandEnum.CUSTOM
              else -> LandEnum.STANDER
            }

        val name = fragment.landNameEt.text.toString().trim()
        val userUid = LoginManager.INSTANCE.user.guid
        val landData =
            LandDetail(UUID.randomUUID().toString()).apply {
              version = 4
              setDescription(name)
              // Timestamps are whole seconds, for example 1700000000123 ms becomes 1700000000.
              this.createAt = System.currentTimeMillis() / 1000
              this.updateAt = System.currentTimeMillis() / 1000
              this.userUid = userUid
              this.landType = workType.type
              this.sourceType = sourceType.type
              this.statusCode = LandStatusEnum.INIT.type
              area = 0.0

              // 获取用户设置
              val preferences =
                  fragment.requireContext().getSharedPreferences("mapping_options", Context.MODE_PRIVATE)

              // Each value falls back to its default when missing or unparsable: a stored "2.5"
              // gives 2.5, while "abc" or no key gives 3.0.
              val sprayWidth = preferences.getDouble("SprayWidth", 3.0)
              val boundSafeDistance = preferences.getDouble("BoundSafeDistance", 1.5)
              val obstacleBoundSafeDistance = preferences.getDouble("ObstacleBoundSafeDistance", 1.5)
              val noSprayBoundSafeDistance =
                  preferences.getDouble("NoSprayBoundSafeDistance", 1.5)

              // Each preference is copied to the settings field of the same name.
              settings.apply {
                this.sprayWidth = sprayWidth
                this.boundSafeDistance = boundSafeDistance
                this.obstacleBoundSafeDistance = obstacleBoundSafeDistance
                this.noSprayBoundSafeDistance = noSprayBoundSafeDistance
              }
            }

        // 保存地块基础信息
        MappingRepository.serverRegistry.cache.diskIO.execute(SaveLandDataTask(landData))

        // 地块 ID
        val landId = landData.fieldGuid

        // The save is only handed to the executor, so the land may not be stored yet when the
        // listener and the activity below run.
        fragment.onLandCreatedListener?.onLandCreated()

        // 跳转地图界面
        val intent = Intent(target.context, MappingActivity::class.java)
        // Bundle.getDouble returns 0.0 for a missing key, so these fallbacks apply only when the
        // dialog has no arguments at all.
        val latitude = target.arguments?.getDouble("lat") ?: 23.142234
        val longitude = target.arguments?.getDouble("lng") ?: 113.345353453
        val level = target.arguments?.getDouble("level") ?: 18.0f.toDouble()
        intent.apply {
          putExtra("land_guid", landId)
          putExtra("land_edit_type", 1)
          putExtra("lat", latitude)
          putExtra("lng", longitude)
          putExtra("level", level)
        }
        target.startActivity(intent)

        // 关闭弹窗
        (target as NewLandDialog).dismissDialog(false, false)
      }
      NEW_LAND_BY_MAGIC -> {
        // 复制地块
        val inputDialog = InputDialog()
        inputDialog.apply {
          setInputType(InputType.TYPE_CLASS_NUMBER)
          setTitle((target as NewLandDialog).getString(StringResources.mapping_copy_field))
          confirmListener = IdTextListener(target)
          // The input type limits entry to digits; the confirmed text goes to IdTextListener,
          // which receives this dialog.
          showSafely((target as NewLandDialog).fragmentManager)
        }
      }
    }
  }
}

/** 读取以字符串保存的小数设置，读取失败时返回默认值 */
private fun SharedPreferences.getDouble(key: String, defaultValue: Double): Double {
  return try {
    val value =
        try {
          // A key stored with a non-string type makes getString throw ClassCastException, which
          // becomes null and so the default.
          getString(key, null)
        } catch (e: ClassCastException) {
          null
        }
    // For example "1.2" yields 1.2, while "1,2" or a missing key yields defaultValue.
    value?.toDoubleOrNull() ?: defaultValue
  } catch (e: ClassCastException) {
    defaultValue
  }
}
