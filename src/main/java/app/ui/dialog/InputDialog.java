/*
 * Dialog with a title, an optional message and one text field, plus back, apply and
 * password-visibility buttons whose clicks go through ClickHandler. Settings live in fields: each
 * setter stores its value and, once the fragment is added, pushes it to the view, while
 * onViewCreated applies the stored values when the view is built. Views come from findCachedView,
 * which memoizes findViewById results in viewCache until clearViews empties it. As the user types,
 * an optional Validator enables or disables apply and sets the field error.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import app.resources5.DrawableRes;
import app.resources5.LayoutRes;
import app.resources5.StringIds;
import app.resources5.ViewIds;
import kotlin.jvm.internal.Intrinsics;

/**
 * 弹出框内带文本框的dialog
 */
public final class InputDialog extends BaseViewDialog {

    /**
     * 标题
     */
    public String title;

    /**
     * 消息内容
     */
    public String message;

    /**
     * 输入框的文本类型
     */
    public int inputType = InputType.TYPE_CLASS_TEXT;

    /**
     * 输入框的hint
     */
    public String hint;

    /**
     * 输入框的初始内容
     */
    public String initialText = "";

    /**
     * 确定按钮的文本
     */
    public String confirmText;

    /**
     * 输入框的内容校验器
     */
    public Validator validator;

    /**
     * 是否是密码模式
     */
    public boolean passwordMode;


    /**
     * 获取布局文件
     */
    @Override
    public int getLayoutId() {
        // The layout must contain every view id onViewCreated uses, since those views are
        // dereferenced there without null checks and a missing one fails when the view is created.
        return LayoutRes.base_dialog_edittext;
    }

    public final void setTitle(String title) {
        this.title = title;
        // Before the fragment is added, only the field changes and onViewCreated applies it later;
        // a null or empty title set while added is shown as is, whereas onViewCreated substitutes
        // the default title.
        if (isAdded()) {
            TextView tvTitle = (TextView) findCachedView(ViewIds.tv_title);
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public final void setInputType(int _inputType) {
        // In password mode onViewCreated ignores this stored type, but a call made while the
        // dialog is added still overrides the field's type.
        inputType = _inputType;
        if (isAdded()) {
            EditText editText = (EditText) findCachedView(ViewIds.et_text);
            if (editText != null) {
                editText.setInputType(inputType);
            }
        }
    }

    public final void setMessage(String message) {
        this.message = message;
        if (isAdded()) {
            TextView tvMessage = (TextView) findCachedView(ViewIds.tv_message);
            if (tvMessage != null) {
                // Null or empty hides the message line instead of leaving a blank gap.
                if (message == null || message.length() == 0) {
                    tvMessage.setVisibility(View.GONE);
                } else {
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(message);
                }
            }
        }
    }

    public final void setHint(String hint) {
        this.hint = hint;
        if (isAdded()) {
            EditText editText = (EditText) findCachedView(ViewIds.et_text);
            if (editText != null) {
                editText.setHint(hint);
            }
        }
    }

    /**
     * As with setTitle, empty text set while added is shown as is rather than replaced by the
     * default OK label.
     */
    public final void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if (isAdded()) {
            TextView btnApply = (TextView) findCachedView(ViewIds.btn_apply);
            if (btnApply != null) {
                btnApply.setText(confirmText);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // findCachedView relies on getView(), which already returns this view during
        // onViewCreated.
        super.onViewCreated(view, savedInstanceState);

        ImageButton btnBack = (ImageButton) this.findCachedView(ViewIds.btn_back);
        btnBack.setOnClickListener(new ClickHandler(0, this));

        // A null or empty title falls back to the default title string resource; the confirm text
        // below does the same with the common OK string.
        if (title == null || title.length() == 0) {
            TextView tvTitle = (TextView) this.findCachedView(ViewIds.tv_title);
            Intrinsics.checkNotNullExpressionValue(tvTitle, "tv_title");
            tvTitle.setText(getResources().getText(StringIds.base_string_title_input_dialog));
        } else {
            TextView tvTitle = (TextView) this.findCachedView(ViewIds.tv_title);
            Intrinsics.checkNotNullExpressionValue(tvTitle, "tv_title");
            tvTitle.setText(title);
        }

        if (confirmText == null || confirmText.length() == 0) {
            TextView btnApply = (TextView) this.findCachedView(ViewIds.btn_apply);
            Intrinsics.checkNotNullExpressionValue(btnApply, "btn_apply");
            btnApply.setText(this.getString(StringIds.base_string_common_ok));
        } else {
            TextView btnApply = (TextView) this.findCachedView(ViewIds.btn_apply);
            Intrinsics.checkNotNullExpressionValue(btnApply, "btn_apply");
            btnApply.setText(confirmText);
        }

        TextView btnApply = (TextView) this.findCachedView(ViewIds.btn_apply);
        btnApply.setOnClickListener(new ClickHandler(1, this));

        if (message == null || message.length() == 0) {
            TextView tvMessage = (TextView) this.findCachedView(ViewIds.tv_message);
            Intrinsics.checkNotNullExpressionValue(tvMessage, "tv_message");
            tvMessage.setVisibility(View.GONE);
        } else {
            TextView tvMessage = (TextView) this.findCachedView(ViewIds.tv_message);
            Intrinsics.checkNotNullExpressionValue(tvMessage, "tv_message");
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }

        ImageButton btnVisible = (ImageButton) this.findCachedView(ViewIds.base_btn_password_visible);
        Intrinsics.checkNotNullExpressionValue(btnVisible, "base_btn_password_visible");
        // Hidden by default and shown again below only in password mode.
        btnVisible.setVisibility(View.GONE);
        btnVisible.setOnClickListener(new ClickHandler(2, this));

        // Password mode replaces the stored inputType with masked text input and starts the icon
        // as the open eye.
        if (passwordMode) {
            EditText editTextx = (EditText) this.findCachedView(ViewIds.et_text);
            Intrinsics.checkNotNullExpressionValue(editTextx, "et_text");
            editTextx.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            EditText editTextxx = (EditText) this.findCachedView(ViewIds.et_text);
            Intrinsics.checkNotNullExpressionValue(editTextxx, "et_text");
            editTextxx.setTransformationMethod(PasswordTransformationMethod.getInstance());

            ImageButton btnVisibleX = (ImageButton) this.findCachedView(ViewIds.base_btn_password_visible);
            Intrinsics.checkNotNullExpressionValue(btnVisibleX, "base_btn_password_visible");
            btnVisibleX.setVisibility(View.VISIBLE);
            btnVisibleX.setImageResource(DrawableRes.base_ic_eye);
        } else {
            EditText editTextx = (EditText) this.findCachedView(ViewIds.et_text);
            Intrinsics.checkNotNullExpressionValue(editTextx, "et_text");
            editTextx.setInputType(inputType);
            ImageButton btnVisibleX = (ImageButton) this.findCachedView(ViewIds.base_btn_password_visible);
            Intrinsics.checkNotNullExpressionValue(btnVisibleX, "base_btn_password_visible");
            btnVisibleX.setVisibility(View.GONE);
        }

        EditText editText = (EditText) this.findCachedView(ViewIds.et_text);
        Intrinsics.checkNotNullExpressionValue(editText, "et_text");
        // Cleared first so the field holds exactly initialText once it is appended below.
        editText.getText().clear();

        EditText editTextx = (EditText) this.findCachedView(ViewIds.et_text);
        Intrinsics.checkNotNullExpressionValue(editTextx, "et_text");
        editTextx.setHint(hint);
        EditText editTextxx = (EditText) this.findCachedView(ViewIds.et_text);

        // Registered before initialText is appended, so a non-empty initial text already runs the
        // validator and sets the apply button's starting state.
        editTextxx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no validator, typing never disables the apply button or sets an error.
                if (validator != null) {
                    Validator.ValidationResult result = validator.validate(String.valueOf(s));
                    if (result != null) {
                        // Invalid input disables apply and shows the result's message as the field
                        // error; valid input enables apply again and clears the error; a null
                        // result changes neither.
                        if (result.valid) {
                            TextView btnApply = (TextView) findCachedView(ViewIds.btn_apply);
                            Intrinsics.checkNotNullExpressionValue(btnApply, "btn_apply");
                            btnApply.setEnabled(true);
                            EditText editText = (EditText) findCachedView(ViewIds.et_text);
                            Intrinsics.checkNotNullExpressionValue(editText, "et_text");
                            editText.setError(null);
                        } else {
                            TextView btnApply = (TextView) findCachedView(ViewIds.btn_apply);
                            Intrinsics.checkNotNullExpressionValue(btnApply, "btn_apply");
                            btnApply.setEnabled(false);
                            EditText editText = (EditText) findCachedView(ViewIds.et_text);
                            Intrinsics.checkNotNullExpressionValue(editText, "et_text");
                            editText.setError(result.errorMessage);
                        }

                    }

                }
            }
        });


        // initialText starts as an empty string; null skips the append.
        if (initialText != null) {
            EditText editText2 = (EditText) this.findCachedView(ViewIds.et_text);
            Intrinsics.checkNotNullExpressionValue(editText2, "et_text");
            editText2.getText().append(initialText);
        }

    }

    public interface OnConfirmListener {
        void onConfirm(@NotNull String value);
    }

    public interface Validator {
        @NotNull
        ValidationResult validate(@NotNull String value);

        /**
         * Mutable result: valid defaults to false and errorMessage to an empty string, so a
         * validator has to set valid to true for apply to be enabled.
         */
        final class ValidationResult {
            public boolean valid;

            @NotNull
            public String errorMessage = "";

            public final void setErrorMessage(@NotNull String errorMessage) {
                Intrinsics.checkNotNullParameter(errorMessage, "<set-?>");
                this.errorMessage = errorMessage;
            }
        }
    }


    /**
     * Receives the field text when apply is clicked; when null, apply only dismisses.
     */
    public OnConfirmListener confirmListener;
    /**
     * Maps view ids to views found in the current fragment view; clearViews empties it so views
     * from a destroyed view are not reused.
     */
    public HashMap viewCache;

    /**
     * Returns the cached view for the id, or else searches the fragment's view and caches the
     * result; with no view yet it returns null without caching anything.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // An id that was not found is cached as null, which reads as a miss, so it is searched
        // again on every call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViews() {
        // This only empties the map; lookups after a new view exists fill it again.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        // Cleared after the base teardown so later lookups search the new view instead of
        // returning views from the destroyed one.
        super.onDestroyView();
        clearViews();
    }

}
