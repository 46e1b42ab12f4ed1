/*
 * Validates text typed into the RTK settings dialog. Empty text fails with the not-null message,
 * and text longer than 24 bytes fails with the exceed-length message. Any other text is valid, and
 * the error messages come from the dialog's string resources.
 */
package app.ralreto.dialog;

import app.ui.dialog.InputDialog.Validator;
import app.resources.strings.StringResources;
import com.ralranix.agri.galratra.ui.dialog.RTKSettingV2Dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class TextLengthValidator implements Validator {

    public final RTKSettingV2Dialog dialog;

    public TextLengthValidator(RTKSettingV2Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public Validator.ValidationResult validate(String s) {
        Intrinsics.checkNotNullParameter(s, "text");
        Validator.ValidationResult result=new Validator.ValidationResult();
        if(s.length()==0){
            result.valid=false;
            String message=dialog.getString(StringResources.galratra_edittext_error_notnull);
            Intrinsics.checkNotNullExpressionValue(message,"getString(R.string.rtkba\u2026g_edittext_error_notnull)");
            result.setErrorMessage(message);
            return result;
        }
        // The limit counts UTF-8 bytes, not characters: 24 ASCII letters pass, eight CJK
        // characters take 24 bytes and pass, and nine take 27 bytes and fail.
        byte[] bytes = s.getBytes(Charsets.UTF_8);
        if (bytes.length > 24) {
            result.valid = false;
            String msg = dialog.getString(StringResources.galratra_exceed_length);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.galratra_exceed_length)");
            result.setErrorMessage(msg);
            return result;
        }
        result.valid = true;
        return result;
    }
}
