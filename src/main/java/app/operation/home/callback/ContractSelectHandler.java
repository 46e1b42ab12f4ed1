/*
 * Reacts to a contract picked in the contract dialog. It makes the contract's code the current
 * session id and saves two values in the "user_profile" preferences: the session start time, and
 * the selected contract id when that id is non-empty. Both keys end with the hex MD5 of the
 * current user's guid. The activity's bar is then refreshed and the contract field fragment is
 * shown, after the values are saved.
 */
package app.operation.home.callback;

import android.content.Context;
import android.content.SharedPreferences;

import app.login.LoginManager;
import app.field2.FieldItem;
import app.config2.SessionInfo;
import app.util.TextUtils2;

import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.dialog.ContractDialog;

import java.nio.charset.Charset;
import java.security.MessageDigest;


import kotlin.jvm.internal.Intrinsics;
import app.util.ByteConverter;

public final class ContractSelectHandler implements ContractDialog.OnContractSelectedListener {
    public final OperationHomeActivity activity;

    public ContractSelectHandler(OperationHomeActivity activity) {
        this.activity = activity;
    }

    @Override // com.ralranix.agri.operation.ui.dialog.ContractDialog.OnContractSelectedListener
    public void onContractSelected(FieldItem fieldItem) {
        try {
            Intrinsics.checkNotNullParameter(fieldItem, "contract");
            // The session id is set before anything else, so the emptiness check further down
            // tests the new contract's code.
            SessionInfo.sessionId = fieldItem.code;
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            Intrinsics.checkNotNullParameter("user_profile", "filename");
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            // The "shared_user" preferences are opened only to be null-checked. Nothing is read
            // from or written to them.
            Intrinsics.checkNotNullExpressionValue(applicationContext.getSharedPreferences("shared_user", Context.MODE_PRIVATE), "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("user_profile", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            // Key is "contract_offset" plus text derived from the MD5 of the current user guid, so
            // each user on the device keeps a separate value.
            StringBuilder builder = new StringBuilder().append("contract_offset");
            LoginManager loginManager = LoginManager.EMPTY;
            LoginManager current = LoginManager.INSTANCE;
            String str = current.user.guid;
            Intrinsics.checkNotNullParameter(str, "str");
            // The guid's UTF-8 bytes are hashed with MD5, and the digest is turned into hex with
            // no separator. A null result from the converter becomes an empty suffix.
            MessageDigest instance = MessageDigest.getInstance("MD5");
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = str.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            instance.update(bytes);
            byte[] digest = instance.digest();
            String hash = ByteConverter.toHexString(digest, "");
            if (hash == null) {
                hash = "";
            }
            builder.append(hash);
            String sb = builder.toString();
            long startTime = SessionInfo.startTime;
            Intrinsics.checkNotNullParameter(sb, "key");
            // Stores SessionInfo.startTime under the offset key. apply() updates the in-memory
            // preferences at once and writes them to disk in the background.
            sharedPreferences.edit().putLong(sb, startTime).apply();
            String str2 = SessionInfo.sessionId;
            // A null or empty contract code skips saving the selected contract. The start time
            // above is saved either way.
            if (!(str2 == null || str2.length() == 0)) {
                StringBuilder builder2 = TextUtils2.newBuilder("selected_contract");
                // The same per-user hash is computed again, so both keys share one suffix and
                // differ only in their prefix.
                String str3 = current.user.guid;
                Intrinsics.checkNotNullParameter(str3, "str");
                MessageDigest instance2 = MessageDigest.getInstance("MD5");
                byte[] bytes2 = str3.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes2, "(this as java.lang.String).getBytes(charset)");
                instance2.update(bytes2);
                String hash2 = ByteConverter.toHexString(instance2.digest(), "");
                if (hash2 == null) {
                    hash2 = "";
                }
                builder2.append(hash2);
                String sb2 = builder2.toString();
                Intrinsics.checkNotNullParameter(sb2, "key");
                Intrinsics.checkNotNullParameter(str2, "value");
                sharedPreferences.edit().putString(sb2, str2).apply();
                System.out.println((Object) ("QRT \u4fdd\u5b58\u9700\u6c42ID :" + SessionInfo.sessionId));
            }
            // The bar refresh and the fragment switch run only after both preferences are written.
            // Any exception stops them.
            this.activity.updateBarInfo();
            this.activity.showContractFieldFragment();
        } catch (Throwable thrown) {
            // Checked exceptions such as NoSuchAlgorithmException from MessageDigest.getInstance
            // come back out unchanged, without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter is erased at runtime, so the cast has no effect and the original
        // throwable propagates. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
