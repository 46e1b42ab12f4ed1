/*
 * Wraps a LandBean content with a string id and a Long position.
 */
package com.ralranix.cloud.agri.model

data class LandV4DetailBean(val content: LandBean, val id: String, val position: Long)
