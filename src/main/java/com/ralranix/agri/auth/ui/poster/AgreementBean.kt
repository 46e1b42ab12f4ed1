/*
 * Holds an agreement's numeric id, update stamp and uuid string.
 */
package com.ralranix.agri.auth.ui.poster

import androidx.annotation.Keep

@Keep
data class AgreementBean(
    val agreement_id: Long,
    val agreement_updated_at: Long,
    val agreement_uuid: String,
)
