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
        var statuteGuide: StatuteGuide? = null
    }

    data class AgreementPolicyData(val agreementTxt: String, val agreementUrl: String, val policyTxt: String, val policyUrl: String)

    data class StatuteGuide(val title: String, val descHtmlStr: String, val updatedDescHtmlStr: String, val disagreeDescHtmlStr: String)
}
