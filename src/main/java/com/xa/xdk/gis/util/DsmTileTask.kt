/*
 * Queues one executor job per packed tile index. Each job fetches its tile from the TileFetcher,
 * makes up to four attempts, and writes the bytes to a .dsm file under savePath. The invoke then
 * blocks until the pool drains. The three IntRef counters and the DownloadProgress are shared by
 * all jobs, and the jobs change them only inside the write lock, which is also where onProgress is
 * raised.
 */
package com.xa.xdk.gis.util

import app.common.ResUtils
import app.download.DownloadManager
import app.download.DownloadProgress
import app.map.tiles.TileFetcher
import com.ralranix.agri.common.AppException
import com.ralranix.agri.common.executor.SingleTask
import java.io.File
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.osmdroid.util.MapTileIndex

import app.util.ByteConverter
internal class DsmTileTask(
    private val manager: DownloadManager,
    private val tiles: List<Long>,
    private val lock: ReentrantReadWriteLock,
    private val dsmApi: TileFetcher,
    private val savePath: String,
    private val successCount: Ref.IntRef,
    private val errorCount: Ref.IntRef,
    private val progressCount: Ref.IntRef,
    private val progress: DownloadProgress
) : Lambda<Unit>(1), Function1<SingleTask<*>,Unit>{
    override operator fun invoke(it: SingleTask<*>) {
        val app = ResUtils.application
        // Throws before any job is queued, so a failed check changes no counter and sends no
        // progress.
        if (!ByteConverter.isNetworkAvailable(app) || !ByteConverter.isHostReachable("")) {
            throw AppException(4000)
        }
        tiles.forEach { tile ->
            manager.executor?.execute{
                try {
                    //获取 坐标
                    val zoom: Int
                    val y: Int
                    val x: Int
                    // Unpacks zoom, x and y from the osmdroid tile index into locals used by every
                    // attempt below.
                    lock.read {
                        zoom = MapTileIndex.getZoom(tile)
                        y = MapTileIndex.getY(tile)
                        x = MapTileIndex.getX(tile)
                    }

                    // Read once when the job starts; a stopped manager leaves the tile uncounted,
                    // so processed can finish below tiles.size.
                    if(manager.running) {
                        var isSuccess = false
                        // Four attempts (0..3). A null body or any other exception retries after
                        // 200 ms, while an interrupt escapes to the outer catch and ends the job
                        // uncounted.
                        for (i in 0..3) {
                            try {
                                val tileBytes: ByteArray = dsmApi.fetchTile(zoom, x, y)
                                    ?: throw RuntimeException("no image")

                                // For zoom 15, x 100, y 200 this is
                                // <savePath>/data/15/100/200.dsm; missing folders are created and
                                // writeBytes replaces earlier content.
                                val hdFile = File("${savePath}/data/${zoom}/${x}/${y}.dsm")
                                hdFile.let {
                                    if (!it.parentFile.exists()) {
                                        it.parentFile.mkdirs()
                                    }
                                    if (!it.exists()) {
                                        it.createNewFile()
                                    }
                                    it.writeBytes(tileBytes)
                                }
                                isSuccess = true
                                break
                            } catch (interrupt: InterruptedException) {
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
                                manager.listener?.onProgress(this)
                            }
                        }

                    }
                }catch (interruptException: InterruptedException){
                }
            }
        }

        // Polls every second until the pool's completed count equals its task count; with a null
        // or non-ThreadPoolExecutor executor it returns right after queuing.
        val executor = this.manager.executor;
        if(executor is ThreadPoolExecutor) {
            while (true) {
                if (executor.taskCount!=executor.completedTaskCount) {            //轮询检测
                    Thread.sleep(1000)
                }else {
                    break
                }
            }
        }
    }


}
