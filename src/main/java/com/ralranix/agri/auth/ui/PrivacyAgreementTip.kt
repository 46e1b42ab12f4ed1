/*
 * Shows the privacy agreement as a non-cancelable yes/no HTML dialog and records acceptance in
 * preferences. spHelper must be assigned before any yes button is pressed, since saveAgreement
 * writes through it. Declining opens a second dialog that either finishes the activity or, on yes,
 * still saves the agreement; links in both dialogs open WabActivity.
 */
package com.ralranix.agri.auth.ui

import androidx.appcompat.app.AppCompatActivity
import app.util.PrefsStore
import app.resources5.StringIds
import com.google.gson.Gson
import com.ralranix.agri.auth.config.AuthConfig
import com.ralranix.agri.auth.ui.poster.PrivacyAgreementTimeBean
import com.ralranix.agri.base.widget.YesNoHtmlDialog

class PrivacyAgreementTip {
    val gson = Gson()
    lateinit var spHelper: PrefsStore
    val agreementTime = PrivacyAgreementTimeBean()

    var listener: () -> Unit = {}

    /**
     * Stores the bean as JSON under "Privacy_Agreement" with its update flag cleared, then
     * notifies listener.
     */
    fun saveAgreement() {
        agreementTime.setUpdate(false)
        val strAgreementTime = gson.toJson(agreementTime)
        spHelper.putString("Privacy_Agreement", strAgreementTime)
        listener()
    }

    fun show(activity: AppCompatActivity, guide: AuthConfig.StatuteGuide, updated: Boolean) {
        // updated picks the changed-terms text instead of the standard description.
        val msg = if (updated) guide.updatedDescHtmlStr else guide.descHtmlStr
        val title = guide.title
        YesNoHtmlDialog().apply {
            this.title = title
            this.message = msg
            this.messageGravity = 0
            this.setCancelable(false)
            // Zero text and colour resources are passed for both buttons here; only the second
            // dialog sets a no-button text.
            this.noButtonTextRes = 0
            this.noButtonColor = 0
            this.yesButtonTextRes = 0
            this.yesButtonColor = 0
            // Declining does not close the app at once: a second dialog explains the refusal
            // first.
            this.onNoClickListener = {
                YesNoHtmlDialog().apply {
                    this.title = activity.getString(StringIds.auth_tips)
                    this.message = guide.disagreeDescHtmlStr
                    this.messageGravity = 0
                    this.setCancelable(false)
                    this.noButtonTextRes = StringIds.auth_splash_disagree
                    this.noButtonColor = 0
                    this.yesButtonTextRes = 0
                    this.yesButtonColor = 0
                    this.onNoClickListener = {
                        activity.finish()
                    }
                    this.onYesClickListener = {
                        saveAgreement()
                    }
                    this.onLinkClickListener = { url: String ->
                        activity.startActivity(WabActivity.createIntent(activity, url))
                    }
                }.show(activity.supportFragmentManager, "YesNoDialog")

            }
            this.onYesClickListener = {
                saveAgreement()
            }
            this.onLinkClickListener = { url: String ->
                activity.startActivity(WabActivity.createIntent(activity, url))
            }
        }.show(activity.supportFragmentManager, "YesNoDialog")
    }

}
