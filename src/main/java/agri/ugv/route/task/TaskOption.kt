/*
 * Bundles the settings for running a route: range and direction, speed, spray width, custom paths
 * and the nested cannon, spread, mower, IO, start and go-home options. The SerializedName keys
 * give each field its Gson JSON name. load and save each take a Context and move speed, spray
 * width and reverse through preferences under the r_ugv_task_option name. They then hand the
 * cannon, IO, start and go-home options their own load or save call. Neither one touches
 * startIndex, endIndex, customPath, spread or mower.
 */
package agri.ugv.route.task

import android.content.Context
import app.prefs.AppPreferences
import com.google.gson.annotations.SerializedName
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption
import app.ugv.task.model.CustomPath
import app.ugv.task.model.IoOption
import app.ugv.task.model.MowerOption
import app.ugv.task.model.SpreadOption2

open class TaskOption {

    @SerializedName("start_index")
    @JvmField var startIndex: Int = 0

    @SerializedName("end_index")
    @JvmField var endIndex: Int = 0

    @SerializedName("reverse")
    @JvmField var reverse: Boolean = false

    //作业速度
    @SerializedName("speed")
    @JvmField var speed: Double = 1.0

    //作业幅宽
    @SerializedName("spray_width")
    @JvmField var sprayWidth: Double = 6.0

    @SerializedName("custom_path")
    @JvmField var customPath: List<CustomPath> = mutableListOf()

    @SerializedName("completed_refLines")
    @JvmField val completedRefLines: List<Int> = mutableListOf()

    @SerializedName("cannon")
    @JvmField var cannon: CannonOption = CannonOption()
    /** 播撒选项 */
    @SerializedName("spread")
    @JvmField var spread: SpreadOption2 = SpreadOption2()
    /**
     * 割草机选项
     */
    @SerializedName("mower")
    @JvmField var mower: MowerOption = MowerOption()
    /**
     * 扩展IO选项
     */
    @SerializedName("io")
    @JvmField var io: IoOption = IoOption()
    /**
     * 开始作业参数
     */
    @SerializedName("start_option")
    @JvmField var startOption: StartOption2 = StartOption2()
    /**
     * 返回停靠选项
     */
    @SerializedName("go_home_option")
    @JvmField var goHomeOption: GoHomeOption2 = GoHomeOption2()

    fun load(context: Context) {
        val prefixName = "r_ugv_task_option"
        val prefs = AppPreferences(context, prefixName)
        // The defaults here match the field initializers, so a missing key leaves the same values
        // a new TaskOption has.
        speed = prefs.getDouble("speed", 1.0)
        sprayWidth = prefs.getDouble("sprayWidth", 6.0)
        reverse = prefs.getBoolean("reverse", false)
        //cannon option
        cannon.load(context)

        //Io option
        io.loadOption(context)
        //开始作业参数 start option
        startOption.loadOption(context)
        //停靠点 go_home option
        goHomeOption.loadOption(context)
    }

    fun save(context: Context) {
        val prefixName = "r_ugv_task_option"
        //shared user prefs
        context.getSharedPreferences("shared_user", Context.MODE_PRIVATE)
        context.getSharedPreferences(prefixName, Context.MODE_PRIVATE).apply {
            // Each value is written as a string through its own editor and its own asynchronous
            // apply.
            edit().putString("speed", speed.toString()).apply()
            edit().putString("sprayWidth", sprayWidth.toString()).apply()
            edit().putString("reverse", reverse.toString()).apply()
        }
        cannon.save(context)
        //IoOption
        io.saveOption(context)
        //开始作业参数
        startOption.saveOption(context)
        goHomeOption.saveOption(context)
    }

}
