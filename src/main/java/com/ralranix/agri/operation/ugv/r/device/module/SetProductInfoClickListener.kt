/*
 * Writes a fixed product profile to the device when the item is clicked and reports the outcome in
 * a toast. The click builds a LambdaSingleTask that fills a SetProductInfoParam, sends it to the
 * model's current point over the session manager's current session, and records success in a local
 * flag. The success callback reads that flag to pick the toast text.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import app.registry.ModuleRegistry
import app.resources2.StringResources
import app.task.LambdaSingleTask
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.ProductInfo

internal class SetProductInfoClickListener(
    private val module: DetailFragmentModule,
) : (TextSaoItem) -> Unit {
    override fun invoke(it: TextSaoItem) {
        // Captured by the task lambda and read by onSuccess; only a reply with status 0 sets it to
        // true.
        var isSuccess = false
        val task =
            LambdaSingleTask {
                // Inside this block it is the model, not the clicked item, so it.currentPoint
                // below is the model's point.
                module.model.also {
                    with(ModuleRegistry) {
                        // With no current session nothing is sent, the flag stays false, and
                        // onSuccess shows the failure toast.
                        getSessionManager().currentTask?.also { session ->
                            val param = ProductInfo.SetProductInfoParam()
                            param.edition = 1
                            param.region = 1
                            param.model = 5
                            param.series = 0x300
                            // Each size comes from the same literal that is later copied into its
                            // array, so sizes match the copied byte counts; the name uses the
                            // platform default charset rather than US-ASCII.
                            param.snSize = "791102700011".toByteArray(Charsets.US_ASCII).size
                            param.productNameSize = "R1502020".toByteArray(Charsets.US_ASCII).size
                            param.nameSize = "QTM".toByteArray().size
                            "791102700011".toByteArray(Charsets.US_ASCII).copyInto(param.sn)
                            "R1502020".toByteArray(Charsets.US_ASCII).copyInto(param.productName)
                            val nameBytes = "QTM".toByteArray()
                            nameBytes.copyInto(param.name)
                            println("MNP 设置产品信息 setDeviceName=${String(nameBytes, 0, param.nameSize)}")
                            // Update time is in whole seconds since the epoch.
                            param.updateTime = System.currentTimeMillis() / 1000
                            param.subCmd = ProductInfo.SUB_CMD_INIT_PROFILE

                            // A 200 timeout with no retry; the result is cast as nullable, so a
                            // null reply leaves the flag false.
                            val result =
                                session.newRequest(CommandManager.fcCommand.setProductInfo(param))
                                    .timeout(200)
                                    .to(it.currentPoint)
                                    .send()
                                    .get() as ProductInfo.SetProductInfoResult?
                            println("设置产品信息:${result?.status}")
                            result?.status?.also {
                                if (it == 0) {
                                    isSuccess = true
                                }
                            }
                        }
                    }
                }
                // Returns the flag, though onSuccess checks the captured variable rather than this
                // value.
                return@LambdaSingleTask isSuccess
            }
        task.onSuccess {
            if (isSuccess) {
                module.kit.showLongToast(module.getString(StringResources.r_ugv_gnss_detail_success))
            } else {
                module.kit.showLongToast(module.getString(StringResources.r_ugv_gnss_detail_rtk_failure))
            }
        }
        // Errors reported by the task show the same failure text as a non-zero status.
        task.onError {
            module.kit.showLongToast(module.getString(StringResources.r_ugv_gnss_detail_rtk_failure))
        }
        task.start()
    }
}
