/*
 * Queues one executor job per packed tile index. Each job builds a signed URL on the tile service
 * and downloads the tile through TileDownloader.download, making up to six attempts. The invoke
 * then blocks until the pool drains. One OkHttpClient, LocalTileSource and SqlTileWriter are
 * created per invoke and shared by every job. The success, error and processed counts live in
 * shared IntRefs, and the jobs change them, together with the DownloadProgress, only inside the
 * write lock.
 */
package com.xa.xdk.gis.util

import app.common.ResUtils
import app.download.DownloadConfig
import app.download.DownloadProgress
import app.download.TileDownloader
import app.tilesource.LocalTileSource
import com.ralranix.agri.common.AppException
import com.ralranix.agri.common.executor.SingleTask
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.osmdroid.tileprovider.modules.SqlTileWriter
import org.osmdroid.util.MapTileIndex
import okhttp3.OkHttpClient

import app.util.ByteConverter
import com.ralranix.cloud.Cloud
/**
 * 下载高精图瓦片
 */
internal class HdTileTask(
    private val downloader: TileDownloader,
    private val tiles: List<Long>,
    private val lock: ReentrantReadWriteLock,
    private val uuid: String,
    private val successCount: Ref.IntRef,
    private val errorCount: Ref.IntRef,
    private val progressCount: Ref.IntRef,
    private val progress: DownloadProgress
) : Lambda<Unit>(1),Function1<SingleTask<*>,Unit> {

    override operator fun invoke(it: SingleTask<*>) {
        // These three objects are built once here and reused by every job queued in this invoke.
        val client = OkHttpClient.Builder().build()
        val tileSource = LocalTileSource()
        val tileWriter = SqlTileWriter()
        val app = ResUtils.application
        // Throws AppException(4000) before anything is queued, so no counter moves and no progress
        // is sent.
        if (!ByteConverter.isNetworkAvailable(app) || !ByteConverter.isHostReachable("")) {
            throw AppException(4000)
        }
        tiles.forEach { tile ->
                downloader.executor?.execute{
                    try {
                        //获取坐标
                        val zoom: Int
                        val y: Int
                        val x: Int
                        lock.read {
                            zoom = MapTileIndex.getZoom(tile)
                            y = MapTileIndex.getY(tile)
                            x = MapTileIndex.getX(tile)
                        }
                        // Spreads tiles over the tile service's hosts 1..6 (the cloud setting's
                        // "tile" host, tile.<domain> becoming tile4.<domain>). For example, zoom 15,
                        // y 200, x 100 gives 315 % 6 + 1 = 4, so tile4.
                        val position = (zoom + y + x) % 6 + 1

                        val suffix = uuid
                        val timestamp = System.currentTimeMillis()
                        // The noise value lies in 0..65534. Timestamp, noise and signature are
                        // made once per tile, so all six attempts send the same query.
                        val nextInt = TileDownloader.random.nextInt(65535)

                        // Joins timestamp, noise and access token as strings in that order before
                        // hashing with getSHA1; the query carries the same timestamp and noise.
                        val SHA1Url = (timestamp.toString() + nextInt + DownloadConfig.getAccessToken()).getSHA1()

                        val param = "?clientId=" + DownloadConfig.getChannel() +
                                "&noise=" + nextInt +
                                "&timestamp=" + timestamp +
                                "&signature=" + SHA1Url

                        // Read once when the job starts; a stopped downloader leaves the tile
                        // uncounted, so processed can end below tiles.size.
                        if (downloader.running) {
                            var isSuccess = false
                            for (i in 0..5) {
                                try {
                                    // For example, zoom 15, x 100, y 200 turns //tile. into
                                    // //tile4. and appends
                                    // data/hmapV2/private/<uuid>/15/100/200?clientId=... Any
                                    // non-interrupt exception here or in download retries after
                                    // 200 ms.
                                    val url = Cloud.INSTANCE.baseUrl("tile").replaceFirst("//tile.", "//tile$position.") + "data/hmapV2/private/" + suffix + "/" + zoom + "/" + x + "/" + y + param
                                    TileDownloader.download(downloader,client,url, tile,tileWriter, (tileSource))

                                    isSuccess = true
                                    break
                                } catch (interrupt: InterruptedException) {
                                    // An interrupt leaves the job through the outer catch without
                                    // touching the counters.
                                    throw interrupt
                                } catch (exc: Exception) {
                                }
                                Thread.sleep(200)
                            }

                            //lock 释放读锁
                            lock.write {
                                if (isSuccess) {
                                    successCount.element++
                                } else {
                                    errorCount.element++
                                }
                                val pending = ++progressCount.element
                                progress.apply {
                                    done = successCount.element
                                    errors = errorCount.element
                                    processed = pending
                                    downloader.listener?.onProgress(this)
                                }
                            }

                        }
                    }catch (interrupt: InterruptedException){
                    }
                }
        }
        // Polls every 500 ms until the pool's completed count matches its task count; a null or
        // non-ThreadPoolExecutor executor skips the wait.
        val executor = this.downloader.executor;
        if(executor is ThreadPoolExecutor) {
            while (true) {
                if (executor.taskCount!=executor.completedTaskCount) {            //轮询检测
                    Thread.sleep(500)
                }else {
                    break
                }
            }
        }
    }
}
