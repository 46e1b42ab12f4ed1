package com.ralranix.cloud

import app.amap.network.AMapPoiService
import android.content.Context
import app.api.ApiService
import app.api.AuthService
import app.api.TeamService
import app.firmware.api.FirmwareListService
import app.firmware.api.FirmwareRootService
import app.firmware.api.FirmwareService
import app.gis.api.CameraConfigService
import app.gis.api.GisService
import app.net.client.ApiClientBuilder
import app.net.interceptor.AuthErrorInterceptor
import app.net.interceptor.HttpErrorInterceptor
import okhttp3.Interceptor
import rtk.api.RtkApi
import java.util.Properties

/**
 * Hands out the Retrofit services of the cloud and owns their base URLs. The URLs are read from
 * the app's config file `assets/cloud.properties`; the setting [URL_SETTING] (a system property)
 * replaces every one of them, so that a run on this machine reaches a server on 127.0.0.1.
 */
class Cloud private constructor() {

    private val urls = Properties()

    fun load(context: Context) {
        context.assets.open("cloud.properties").use { urls.load(it) }
    }

    /** The base URL of [service], as the setting or the config file gives it. */
    fun baseUrl(service: String): String =
        System.getProperty(URL_SETTING)?.takeIf { it.isNotEmpty() }?.let { if (it.endsWith("/")) it else "$it/" }
            ?: urls.getProperty(service) ?: throw IllegalStateException("no base URL for $service: Cloud.load first")

    private fun <T> create(service: String, type: Class<T>, errors: Interceptor): T =
        ApiClientBuilder(baseUrl(service)).addInterceptor(errors).create(type)

    fun createPassportService(): AuthService = create("passport", AuthService::class.java, AuthErrorInterceptor())

    fun createTeamService(): TeamService = create("team", TeamService::class.java, AuthErrorInterceptor())

    fun createWorkspaceService(): ApiService = create("workspace", ApiService::class.java, HttpErrorInterceptor())

    val xgisService: GisService by lazy { create("gis", GisService::class.java, HttpErrorInterceptor()) }

    val firmwareCenter: FirmwareListService by lazy { create("firmware", FirmwareListService::class.java, HttpErrorInterceptor()) }

    val firmwareService: FirmwareService by lazy { create("firmware", FirmwareService::class.java, HttpErrorInterceptor()) }

    val rtkService: RtkApi by lazy { create("rtk", RtkApi::class.java, HttpErrorInterceptor()) }

    companion object {
        const val URL_SETTING = "agri.cloud.url"

        @JvmField
        val INSTANCE = Cloud()

        @JvmStatic
        val instance: Cloud
            get() = INSTANCE

        @JvmStatic
        fun passportService(): AuthService = INSTANCE.createPassportService()

        @JvmStatic
        fun teamService(): TeamService = INSTANCE.createTeamService()

        fun createWorkspaceService(): ApiService = INSTANCE.createWorkspaceService()

        @JvmStatic
        val gisService: GisService
            get() = INSTANCE.xgisService

        @JvmStatic
        val FIRMWARE: FirmwareService
            get() = INSTANCE.firmwareService

        @JvmField
        val firmwareRootService: Lazy<FirmwareRootService> =
            lazy { INSTANCE.create("firmware", FirmwareRootService::class.java, HttpErrorInterceptor()) }

        @JvmField
        val amapService: Lazy<AMapPoiService> =
            lazy { INSTANCE.create("amap", AMapPoiService::class.java, HttpErrorInterceptor()) }

        @JvmField
        val selveMexCameraService: Lazy<CameraConfigService> =
            lazy { INSTANCE.create("gis", CameraConfigService::class.java, HttpErrorInterceptor()) }
    }
}
