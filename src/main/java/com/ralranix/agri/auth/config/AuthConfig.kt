package com.ralranix.agri.auth.config

class AuthConfig {
    companion object {
        /**
         * Process-wide defaults; any caller may overwrite these before use.
         */
        var homeNav: String = "/operation/home"
        /**
         * Both stay null until assigned, so readers must handle null.
         */
        var agreementPolicy: AgreementPolicyData? = null
            get() = agreementPolicySource?.invoke() ?: field
        var statuteGuide: StatuteGuide? = null
            get() = statuteGuideSource?.invoke() ?: field
        /** When set, they build the two above at each read, so that their links follow the cloud setting. */
        var agreementPolicySource: (() -> AgreementPolicyData)? = null
        var statuteGuideSource: (() -> StatuteGuide)? = null
    }

    data class AgreementPolicyData(val agreementTxt: String, val agreementUrl: String, val policyTxt: String, val policyUrl: String)

    data class StatuteGuide(val title: String, val descHtmlStr: String, val updatedDescHtmlStr: String, val disagreeDescHtmlStr: String)
}
