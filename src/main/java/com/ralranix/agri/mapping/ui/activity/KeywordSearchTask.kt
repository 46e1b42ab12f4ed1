/*
 * Runs a combined search as the body of a single task. Lands from the mapping repository are
 * matched by one keyword, and points of interest from the online map service are matched by a
 * second keyword. Both kinds go into one list.
 */
package com.ralranix.agri.mapping.ui.activity

import com.ralranix.agri.common.executor.SingleTask
import app.geo.LandConverter
import app.land.model.SearchPoi
import com.ralranix.agri.mapping.model.SearchResult
import app.mapping.MappingRepository
import com.ralranix.cloud.Cloud

internal class KeywordSearchTask(
    private val temKeyword: String,
    private val keyword: String
) : (SingleTask<*>) -> ArrayList<SearchResult> {
    override fun invoke(task: SingleTask<*>): ArrayList<SearchResult> {

        val fields = MappingRepository.serverRegistry
            .repository.searchLands(temKeyword)

        val results = ArrayList<SearchResult>()

        // Each stored land is converted before it is wrapped, so land results always come first,
        // in repository order.
        fields.map {
            LandConverter.toLandData(it)
        }.forEach {
            results.add(SearchResult(SearchResult.Type.LAND, it))
        }

        // Any failure in the point-of-interest lookup is only printed, and the lands found so far
        // are still returned.
        try {
            val converter = Cloud.amapService.value
            val response = converter.searchPoi("YOUR_AMAP_KEY", keyword).execute()
                .body()

            // A null body adds no point-of-interest results.
            response?.let {
                (response.getPois()).forEach {
                    results.add(
                        SearchResult(
                            SearchResult.Type.POI, SearchPoi(
                                it.getId(),
                                it.getType(),
                                it.getName(),
                                it.getLocation()
                            )
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()

        }

        return results
    }

}
