/*
 * Turns an authentication failure into a user-visible string by picking text from the exception's
 * runtime type. An AuthApiException2 carries a JSON error body in its message; that body is parsed
 * into AuthErrorBean and mapped by status to a localized resource, or else the body's own message
 * is shown. Network, timeout and clock exceptions map to fixed resources. Anything else gets the
 * generic unknown-error text plus the class name.
 */
package app.auth.error;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.common.ResUtils;
import app.resources5.StringIds;

import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.exception.AuthApiException2;
import com.ralranix.cloud.agri.model.AuthErrorBean;
import com.ralranix.cloud.exception.ClientTimeException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Formats and translates authentication-related errors into human-readable messages.
 */
public final class AuthErrorFormatter {
    /**
     * Converts the given exception into a user-friendly message based on its type and content.
     *
     * @param context The context used to access resources.
     * @param e The error exception to be translated.
     * @return A user-friendly string describing the error.
     */
    public static final String getErrorMessage(Context context, Throwable e) {
        String s;
        if (e instanceof AuthApiException2) {
            AuthApiException2 exception = (AuthApiException2) e;
            // An empty or null message is not parsed; the generic text is followed by the
            // exception's toString instead.
            if (TextUtils.isEmpty(exception.getMessage())) {
                s = context.getResources().getString(StringIds.xdk_auth_login_unknown_error) + ": " + exception.toString();
            } else {
                try {
                    // Any exception while parsing or reading the status lands in the catch below
                    // and yields the parsing-error text, for example malformed JSON or a null
                    // entity from a body of just "null".
                    AuthErrorBean entity = JsonUtils.getGson().fromJson(exception.getMessage(), AuthErrorBean.class);
                    switch (entity.getStatus()) {
                        // Statuses 4301 and 4303 share one message; any status not listed here
                        // returns the body's own message unchanged.
                        case 4301:
                        case 4303:
                            s = context.getResources().getString(StringIds.incorrect_credentials);
                            break;
                        case 4302:
                            s = context.getResources().getString(StringIds.xdk_auth_login_failed_hint);
                            break;
                        case 4304:
                            s = context.getResources().getString(StringIds.xdk_auth_login_expired);
                            break;
                        case 4305:
                            s = context.getResources().getString(StringIds.xdk_auth_login_client_auth_failed);
                            break;
                        default:
                            s = entity.getMessage();
                            break;
                    }
                } catch (Exception parseError) {
                    parseError.printStackTrace();
                    s = context.getResources().getString(StringIds.xdk_auth_login_parsing_error);
                }
            }
        } else if (e instanceof AuthApiException) {
            // Concatenating with "" turns a null message into the text "null", so this branch
            // never returns null.
            s = e.getMessage() + "";
        } else if (e instanceof SocketTimeoutException) {
            s = context.getString(StringIds.xdk_auth_access_server_timeout);
        } else if (e instanceof UnknownHostException || e instanceof NetworkErrorException) {
            // This branch reads from ResUtils.resources rather than the passed context; if that
            // lookup throws, the fixed placeholder "[String Error]" is returned.
            int resId = StringIds.xdk_auth_no_network;
            try {
                Resources resources = ResUtils.resources;
                s = resources.getString(resId);
            } catch (Exception resourceError) {
                resourceError.printStackTrace();
                s = "[String Error]";
            }
        } else if (e instanceof ClientTimeException) {
            s = context.getString(StringIds.xdk_auth_sync_with_server_time_err);
        } else if (e.getMessage() == null) {
            // Only the simple class name follows the unknown-error text, with no separator; for
            // example, an IllegalStateException gives that text directly followed by
            // "IllegalStateException". The next branch adds the message in parentheses.
            s = context.getString(StringIds.xdk_auth_login_unknown_error) + e.getClass().getSimpleName();
        } else {
            s = context.getString(StringIds.xdk_auth_login_unknown_error) + e.getClass().getSimpleName() + "(" + e.getMessage()
                    + ")";
        }
        return s;
    }
}
