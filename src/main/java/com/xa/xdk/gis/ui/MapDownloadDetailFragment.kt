/*
 * Shows one survey task's map download details: its name and address, plus one download item each
 * for the DOM and DSM result types the task lists. The caller must set data before the view is
 * created, and may set downloadAction, which receives the tapped item's options object. On every
 * resume a background task computes the tiles covering the task extent into hdTiles and dsmTiles.
 * Each item is then made clickable only if its tile list is non-empty and labelled with the tile
 * count; if the task fails, both items are disabled.
 */
package com.xa.xdk.gis.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.task.LambdaSingleTask
import app.ui.fragment2.BaseFragment2
import app.common.ResUtils
import app.gis.sdk.xdk.R
import app.survey.db.GisSurveyTaskData
import app.download.DownloadManager
import app.download.tilesCovering
import app.download.TileDownloader
import app.land.model.AiTaskLand as WktParser
import com.xa.kit.widget.item.ButtonSaoItem
import support.ext.uiEx
class MapDownloadDetailFragment : BaseFragment2() {

    /**
     * Must be assigned before onViewCreated, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: GisSurveyTaskData
    /**
     * When this is null, taps on either download item do nothing.
     */
    var downloadAction: ((options: Any) -> Unit)? = null
    /**
     * Its pending list is filled in onResume, and the object itself is what the DOM item passes to
     * downloadAction.
     */
    val hdTiles = TileDownloader.DownloadOptions()
    val dsmTiles = DownloadManager.DownloadSettings()
    override fun getLayoutId(): Int {
        return R.layout.fragment_xdk_gis_map_download_detail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_title).text = data.taskName
        requireView().findViewById<TextView>(R.id.tv_subtitle).text = data.address
        this.requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            getParentFragmentManager().let { manager ->
                val t = manager.beginTransaction()
                // Removing this fragment through the parent manager is the only way the back
                // button closes the detail view.
                t.remove(this)
                t.commit()
            }
        }
        // Comma-separated result types of the task, e.g. "DOM" and "DSM"
        val types: List<String> = try {
            buildList {
                for (s in data.dataResultType.split(",")) {
                    // Empty pieces are dropped before trimming, so "DOM, DSM" gives DOM and DSM,
                    // and "DOM,," gives only DOM.
                    if (s.isNotEmpty()) {
                        add(s.trim())
                    }
                }
            }
        } catch (e: Exception) {
            // If splitting fails, the list is empty and both download items stay hidden.
            emptyList()
        }
        // Shown only if the exact, case-sensitive string DOM is among the types.
        this.requireView().findViewById<ButtonSaoItem>(R.id.item_download_hd).also { item ->
            item.visibility = if (types.contains("DOM")) View.VISIBLE else View.GONE
        }.also { item ->
            item.setClickAction {
                downloadAction?.invoke(hdTiles)
            }
        }

        this.requireView().findViewById<ButtonSaoItem>(R.id.item_download_dsm).also { item ->
            item.visibility = if (types.contains("DSM")) View.VISIBLE else View.GONE
        }.also { item ->
            item.setClickAction {
                downloadAction?.invoke(dsmTiles)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val task = LambdaSingleTask {
            // Both options objects are filled here before onSuccess reads their lists.
            val geometry = WktParser.parseWkt(data!!.extent)
            hdTiles.apply {
                val tiles = tilesCovering(geometry, this.connectTimeout, this.readTimeout)
                pending = tiles
            }
            val geometry2 = WktParser.parseWkt(data!!.extent)
            dsmTiles.apply {
                val tiles2 = tilesCovering(geometry2, this.maxTiles, this.maxTiles)
                tiles = tiles2
            }
        }
        task.onSuccess {
            this.uiEx {
                this.requireView().findViewById<ButtonSaoItem>(R.id.item_download_hd).apply {
                    // An empty tile list leaves the item visible but not clickable, with a count
                    // of 0.
                    this.actionClickable = hdTiles.pending.isNotEmpty()
                    this.description = try {
                        // If the string lookup throws, the item shows a fixed error text instead
                        // of the count.
                        ResUtils.resources.getString(R.string.xdk_gis_est_tiles, hdTiles.pending.size)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                }
                this.requireView().findViewById<ButtonSaoItem>(R.id.item_download_dsm).apply {
                    this.actionClickable = dsmTiles.tiles.isNotEmpty()
                    this.description = try {
                        ResUtils.resources.getString(R.string.xdk_gis_est_tiles, dsmTiles.tiles.size)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                }
            }
        }
        // Both items are disabled, but their descriptions are left unchanged, so a count from an
        // earlier resume stays visible.
        task.onError {
            this.uiEx {
                this.requireView().findViewById<ButtonSaoItem>(R.id.item_download_hd).apply {
                    this.actionClickable = false
                }
                this.requireView().findViewById<ButtonSaoItem>(R.id.item_download_dsm).apply {
                    this.actionClickable = false
                }
            }
        }
        // The task runs again on every resume, and its results replace the lists from the previous
        // run.
        task.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
