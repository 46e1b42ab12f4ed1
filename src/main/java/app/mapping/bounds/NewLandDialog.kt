/*
 * Full-screen dialog fragment for creating a land, set up through the KitFragment hooks.
 * initHeader binds the views and preselects the standard type and rover source, initFooter sets
 * the title and obtains the LandViewModel, and initBody attaches DialogClickListener to both
 * buttons. The copy path uses saveLandBean and observeLandUpdates, which fetches a land by id on
 * the view model's disk executor and reports the result through CopyStateObserver.
 */
package app.mapping.bounds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import app.resource.LayoutRes
import app.resource.MappingColorRes
import app.resource.ResourceIds
import app.resource.StringResources
import app.land.task.FetchLandTask
import app.ui.dialog.DialogFactory
import app.ui.dialog.MessageDialog
import app.mapping.MappingRepository
import app.net.client.RequestResult
import com.ralranix.cloud.agri.model.LandBean
import app.ui.fragment2.KitFragment
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel

class NewLandDialog : KitFragment() {
  interface OnLandCreatedListener {
    fun onLandCreated()
  }

  /** 获取布局 ID (弹窗) */
  override fun getLayoutId(): Int {
    return LayoutRes.mapping_dialog_new_land
  }

  /** 创建底栏 (弹窗) */
  override fun initFooter(inflater: LayoutInflater, container: View, options: Bundle?) {
    // 设置标题
    setTitle2(getString(StringResources.mapping_dialog_title_new_land))

    // ViewModel 实例化
    landViewModel = ViewModelProviders.of(this)[LandViewModel::class.java]
  }

  /** 创建主体内容 (弹窗) */
  override fun initBody(inflater: LayoutInflater, container: View, options: Bundle?) {
    // confirmBtn and newLandByMagicBtn are assigned in initHeader; if this hook ran before it,
    // reading the lateinit fields would throw UninitializedPropertyAccessException.
    confirmBtn.setOnClickListener(
        DialogClickListener(DialogClickListener.Companion.NEW_LAND, this)
    )
    newLandByMagicBtn.setOnClickListener(
        DialogClickListener(DialogClickListener.Companion.NEW_LAND_BY_MAGIC, this)
    )
  }

  /** 创建标题栏 (弹窗) */
  override fun initHeader(inflater: LayoutInflater, container: View, options: Bundle?) {
    // 设置全屏
    setFullScreen(true)

    // 标题栏样式个性化
    topBar.titleView.setTextColor(uiHelper!!.getColor(MappingColorRes.base_color_text))

    // 控件实例化
    landNameEt = container.findViewById(ResourceIds.mapping_et_new_land_name)
    confirmBtn = container.findViewById(ResourceIds.mapping_btn_new_land_confirm)
    landTypeRg = container.findViewById(ResourceIds.mapping_rg_new_land_type)
    landSourceRg = container.findViewById(ResourceIds.mapping_rg_new_land_source)
    val textView = container.findViewById<TextView>(ResourceIds.mapping_tv_new_land_tag_magic_tool)
    newLandByMagicBtn = container.findViewById(ResourceIds.mapping_btn_new_land_new_land_by_magic)

    // 初始选中
    landTypeRg.check(ResourceIds.mapping_rb_new_land_type_stander)
    landSourceRg.check(ResourceIds.mapping_rb_new_land_source_rover)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  lateinit var landNameEt: EditText

  lateinit var confirmBtn: Button

  lateinit var landTypeRg: RadioGroup

  lateinit var landSourceRg: RadioGroup

  lateinit var newLandByMagicBtn: Button

  /**
   * Assigned in initFooter; observeLandUpdates reads it, so that hook must have run first.
   */
  lateinit var landViewModel: LandViewModel

  /**
   * Called by DialogClickListener once the new land is handed off for saving; when null, nobody is
   * notified.
   */
  var onLandCreatedListener: OnLandCreatedListener? = null

  /** Stores the copied land as a new land of the user, off the main thread (SaveLandTask). */
  fun saveLandBean(landBean: LandBean) {
    MappingRepository.serverRegistry.cache.diskIO.execute(SaveLandTask(landBean))
  }

  companion object {

    const val INITIAL_MODE = 0

    @JvmStatic
    fun observeLandUpdates(fragment: NewLandDialog, landId: Long) {
      val hintDialog: MessageDialog =
          DialogFactory.INSTANCE.createMessageDialog(fragment.getString(StringResources.mapping_copying_field))
      val viewModel = fragment.landViewModel
      val result = MutableLiveData<RequestResult<LandBean>>()
      // The task posts into result; observing with the fragment as lifecycle owner stops updates
      // once it is destroyed, and LiveData still delivers a value posted before the observer is
      // attached.
      viewModel.syncExecutor.diskIO.execute(FetchLandTask(viewModel, result, landId))
      result.observe(fragment, CopyStateObserver<Any>(fragment, hintDialog))
    }
  }
}
