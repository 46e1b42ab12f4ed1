/*
 * Builds a labeled input row: inflating the layout adds a title, an edit field, a clear icon and
 * two tip lines (error and input) to this FrameLayout, and each setter both stores a value and
 * pushes it to the matching child view. The constructor reads the styled attributes through those
 * same setters, then wires the text watcher, the clear click and the focus listener. After each
 * edit the watcher updates the clear icon and asks the volatileEditError callback whether to show
 * the error tip. setErrorTipsVisienable then decides which of the two tip lines is shown. Child
 * views are found through a lazily filled id cache.
 */
package com.xa.kit.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources5.LayoutRes;
import app.resources5.Styleable;
import app.resources5.ViewIds;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EasyEditTextSaoItem extends FrameLayout {
    /**
     * Public copies of the values last passed to the setters; the message and size getters read
     * the child views instead, so these can differ from what is shown if a view is changed
     * directly.
     */
    public java.lang.String titleMessage = "";
    public int titleTextColor = Color.parseColor("#333333");
    public float titleTextSize;
    private java.lang.String editMessage = "";
    public int editTextColor = Color.parseColor("#333333");
    public float editTextSize;
    public java.lang.String hintMessage = "";
    public int hintTextColor = Color.parseColor("#999999");
    public int inputType = InputType.TYPE_CLASS_TEXT;
    public boolean clearVisiEnable = true;
    public java.lang.String errorTipsMessage = "";
    public int errorTipsTextColor = Color.RED;
    public float errorTipsTextSize;
    public boolean errorTipsVisible;
    public java.lang.String inputTipsMessage = "";
    public int inputTipsTextColor = Color.RED;
    public boolean defaultInputTipsVisible;
    public float inputTipsTextSize;
    /**
     * Attached to the edit field after the edit text is set from attributes, so that initial text
     * does not run the clear-icon or error check.
     */
    public final EasyEditTextWatcher editTextWatcher = new EasyEditTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String.valueOf(s);
            // While clearing is enabled the icon follows the text: INVISIBLE (keeping its space)
            // when empty, VISIBLE otherwise, with a null s counted as non-empty. While disabled it
            // is left as setClearVisiEnable put it.
            if (EasyEditTextSaoItem.this.getClearVisiEnable()) {
                ImageView sao_clear = (ImageView) _$_findCachedViewById(ViewIds.sao_clear);
                boolean visiEnable = s != null && s.length() == 0;
                sao_clear.setVisibility(visiEnable ? View.INVISIBLE : View.VISIBLE);
            }

            // The error check is repeated on every edit; no callback, or a null or false result,
            // hides the error tip. For example, a callback returning true for length < 6 shows the
            // tip after typing "abc" and hides it at "abcdef", provided an error message is set.
            Function1<? super Editable, Boolean> volatileEditError = EasyEditTextSaoItem.this.getVolatileEditError();
            Boolean error = volatileEditError != null ? volatileEditError.invoke(s) : null;
            boolean errorTipsVisi = error != null && error;
            EasyEditTextSaoItem.this.setErrorTipsVisienable(errorTipsVisi);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    /**
     * Optional callbacks; null means no error check after edits and no focus notification.
     */
    public Function1<? super Editable, Boolean> volatileEditError;
    public Function2<? super View, ? super Boolean, Unit> focusCall;

    public final void setFocusCall(Function2<? super View, ? super Boolean, Unit> calll) {
        this.focusCall = calll;
    }

    /**
     * The unchecked cast only narrows the wildcard type for callers; the same object is returned.
     */
    public final Function2<View, Boolean, Unit> getFocusCall() {
        return (Function2<View, Boolean, Unit>) this.focusCall;
    }

    public final Function1<Editable, Boolean> getVolatileEditError() {
        return (Function1<Editable, Boolean>) this.volatileEditError;
    }

    public final void setVolatileEditError(Function1<? super Editable, Boolean> calll) {
        this.volatileEditError = calll;
    }

    public EasyEditTextSaoItem(Context contexnt) {
        this(contexnt, null, 0);
    }

    public EasyEditTextSaoItem(Context contexnt, AttributeSet attrs) {
        this(contexnt, attrs, 0);
    }

    /**
     * Order matters: the layout must be inflated before any setter, since each setter looks up a
     * child view. The TypedArray is read in full and recycled before the click and focus listeners
     * are set, and it is not touched afterwards.
     */
    public EasyEditTextSaoItem(Context contexnt, AttributeSet attrs, int defStyleAttr) {
        super(contexnt, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(LayoutRes.kit_widget_saoitem_easy_edittext, this);

        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, Styleable.EasyEditTextSaoItem);

        setTitleMessage(typeArray.getString(Styleable.EasyEditTextSaoItem_saoTitle));
        // A missing size attribute yields 0, which the size setters treat as "keep the layout's
        // size".
        setTitleTextSize(typeArray.getDimensionPixelSize(Styleable.EasyEditTextSaoItem_saoTitleSize, 0));
        setTitleTextColor(typeArray.getColor(Styleable.EasyEditTextSaoItem_saoTitleColor, titleTextColor));

        setEditMessage(typeArray.getString(Styleable.EasyEditTextSaoItem_saoText));
        setEditTextColor(typeArray.getColor(Styleable.EasyEditTextSaoItem_saoTextColor, editTextColor));
        setEditTextSize(typeArray.getDimensionPixelSize(Styleable.EasyEditTextSaoItem_saoTextSize, 0));

        setHintMessage(typeArray.getString(Styleable.EasyEditTextSaoItem_android_hint));
        setHintTextColor(typeArray.getColor(Styleable.EasyEditTextSaoItem_android_textColorHint, hintTextColor));

        // Falls back to plain text input when the attribute is absent.
        int inputType = typeArray.getInt(Styleable.EasyEditTextSaoItem_android_inputType, InputType.TYPE_CLASS_TEXT);
        setInputType(inputType);

        // A missing digits attribute becomes the empty string, which setDigits ignores, leaving
        // the key listener as setInputType left it.
        String digits = typeArray.getString(Styleable.EasyEditTextSaoItem_android_digits);
        digits = digits != null ? digits : "";
        setDigits(digits);

        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        sao_edit.addTextChangedListener(editTextWatcher);

        setErrorTipsMessage(typeArray.getString(Styleable.EasyEditTextSaoItem_saoErrorTipsMessage));
        setErrorTipsTextColor(typeArray.getColor(Styleable.EasyEditTextSaoItem_saoErrorTipsTextColor, errorTipsTextColor));
        setErrorTipsTextSize(typeArray.getDimensionPixelSize(Styleable.EasyEditTextSaoItem_saoErrorTipsTextSize, 0));

        setInputTipsMessage(typeArray.getString(Styleable.EasyEditTextSaoItem_saoInputTipsMessage));
        setInputTipsTextColor(typeArray.getColor(Styleable.EasyEditTextSaoItem_saoInputTipsTextColor, inputTipsTextColor));
        setInputTipsTextSize(typeArray.getDimensionPixelSize(Styleable.EasyEditTextSaoItem_saoInputTipsTextSize, 0));

        // Applied after the edit text is set, so the icon's first visibility reflects that text;
        // with empty text it stays INVISIBLE.
        boolean clearVisiEnable = typeArray.getBoolean(Styleable.EasyEditTextSaoItem_saoClearVisible, true);
        setClearVisiEnable(clearVisiEnable);

        typeArray.recycle();

        ImageView sao_clear = (ImageView) _$_findCachedViewById(ViewIds.sao_clear);
        // Clearing goes through the Editable, so the watcher runs: it hides the icon and re-runs
        // the error check on the empty text.
        sao_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (EasyEditTextSaoItem.this.getClearVisiEnable()) {
                    EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
                    sao_edit.getEditableText().clear();
                }
            }
        });
        // Every focus change is forwarded to focusCall. The callback is read at event time, so one
        // set after construction still takes effect.
        sao_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                Function2<? super View, ? super Boolean, Unit> focusCall = EasyEditTextSaoItem.this.getFocusCall();
                if (focusCall != null) {
                    focusCall.invoke(v, hasFocus);
                }
            }
        });
    }

    /**
     * Reads the shown title, not the titleMessage field.
     */
    public final String getTitleMessage() {
        TextView title = (TextView) _$_findCachedViewById(ViewIds.title);
        return title.getText().toString();
    }

    public final void setTitleMessage(String message) {
        if (message == null) message = "";
        this.titleMessage = message;
        TextView title = (TextView) _$_findCachedViewById(ViewIds.title);
        title.setText(titleMessage);
    }

    public final int getTitleTextColor() {
        return titleTextColor;
    }

    public final void setTitleTextColor(int value) {
        titleTextColor = value;
        TextView title = (TextView) _$_findCachedViewById(ViewIds.title);
        title.setTextColor(titleTextColor);
    }

    public final float getTitleTextSize() {
        TextView title = (TextView) _$_findCachedViewById(ViewIds.title);
        return title.getTextSize();
    }

    /**
     * Values <= 0 only update the field and leave the view's size alone. Positive values are raw
     * pixels (COMPLEX_UNIT_PX), e.g. 42f gives a 42 px size whatever the screen density. The
     * getter returns the view's real size, so after setTitleTextSize(0) it still reports the
     * layout size.
     */
    public final void setTitleTextSize(float value) {
        titleTextSize = value;
        if ((value > 0.0F)) {
            TextView title = (TextView) _$_findCachedViewById(ViewIds.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
    }

    public final String getEditMessage() {
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        return sao_edit.getText().toString();
    }

    /**
     * Null becomes empty. Once the watcher is attached, setText runs it, which updates the clear
     * icon and the error flag; the following call re-applies that flag, refreshing both tip lines.
     */
    public final void setEditMessage(String message) {
        if (message == null) message = "";
        this.editMessage = message;
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        sao_edit.setText(editMessage, TextView.BufferType.EDITABLE);
        setErrorTipsVisienable(errorTipsVisible);
        // The cursor moves to the end only when the field has focus, e.g. "abc" puts it at index
        // 3.
        if ((sao_edit.hasFocus())) sao_edit.setSelection(message.length());
    }

    public final int getEditTextColor() {
        return editTextColor;
    }

    public final void setEditTextColor(int value) {
        editTextColor = value;
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        sao_edit.setTextColor(editTextColor);
    }

    public final float getEditTextSize() {
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        return sao_edit.getTextSize();
    }

    public final void setEditTextSize(float value) {
        editTextSize = value;
        if ((value > 0.0F)) {
            EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
            sao_edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        }
    }

    public final String getHintMessage() {
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        // The constructor always sets a hint through setHintMessage, which maps null to the empty
        // string.
        return sao_edit.getHint().toString();
    }

    public final void setHintMessage(String message) {
        if (message == null) message = "";
        this.hintMessage = message;
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        sao_edit.setHint(hintMessage);
    }

    public final int getHintTextColor() {
        return hintTextColor;
    }

    public final void setHintTextColor(int value) {
        hintTextColor = value;
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        sao_edit.setHintTextColor(hintTextColor);
    }

    public final int getInputType() {
        return inputType;
    }

    public final void setInputType(int value) {
        inputType = value;
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        sao_edit.setInputType(inputType);
    }

    public final boolean getClearVisiEnable() {
        return clearVisiEnable;
    }

    /**
     * The flag alone does not show the icon. It is VISIBLE only when enabled and the edit text is
     * non-empty, INVISIBLE otherwise; e.g. enabled with "" stays INVISIBLE until the watcher sees
     * a character.
     */
    public final void setClearVisiEnable(boolean value) {
        clearVisiEnable = value;
        ImageView sao_clear = (ImageView) _$_findCachedViewById(ViewIds.sao_clear);
        boolean clearVisiEnable = this.clearVisiEnable;
        if (clearVisiEnable) {
            clearVisiEnable = false;
            CharSequence message = getEditMessage();
            if (message != null && message.length() > 0) clearVisiEnable = true;
        }
        sao_clear.setVisibility(clearVisiEnable ? View.VISIBLE : View.INVISIBLE);
    }

    public final String getErrorTipsMessage() {
        TextView edit_error_tips = (TextView) _$_findCachedViewById(ViewIds.edit_error_tips);
        return edit_error_tips.getText().toString();
    }

    public final void setErrorTipsMessage(String message) {
        if (message == null) message = "";
        this.errorTipsMessage = message;
        TextView edit_error_tips = (TextView) _$_findCachedViewById(ViewIds.edit_error_tips);
        edit_error_tips.setText(errorTipsMessage);
    }

    public final int getErrorTipsTextColor() {
        return errorTipsTextColor;
    }

    public final void setErrorTipsTextColor(int value) {
        errorTipsTextColor = value;
        TextView edit_error_tips = (TextView) _$_findCachedViewById(ViewIds.edit_error_tips);
        edit_error_tips.setTextColor(errorTipsTextColor);
    }

    public final float getErrorTipsTextSize() {
        TextView edit_error_tips = (TextView) _$_findCachedViewById(ViewIds.edit_error_tips);
        return edit_error_tips.getTextSize();
    }

    public final void setErrorTipsTextSize(float value) {
        errorTipsTextSize = value;
        if ((value > 0.0F)) {
            TextView edit_error_tips = (TextView) _$_findCachedViewById(ViewIds.edit_error_tips);
            edit_error_tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTipsTextSize);
        }
    }

    /**
     * Reports the effective state computed by setErrorTipsVisienable. This may be false even after
     * a true request when no error message is set.
     */
    public final boolean getErrorTipsVisienable() {
        return errorTipsVisible;
    }

    public final String getInputTipsMessage() {
        TextView edit_input_tips = (TextView) _$_findCachedViewById(ViewIds.edit_input_tips);
        return edit_input_tips.getText().toString();
    }

    public final void setInputTipsMessage(String message) {
        if (message == null) message = "";
        this.inputTipsMessage = message;
        TextView edit_input_tips = (TextView) _$_findCachedViewById(ViewIds.edit_input_tips);
        edit_input_tips.setText(inputTipsMessage);
        // Re-applies the current error state so the input tip's visibility reflects the new
        // message.
        setErrorTipsVisienable(errorTipsVisible);
    }

    public final int getInputTipsTextColor() {
        return inputTipsTextColor;
    }

    public final void setInputTipsTextColor(int value) {
        inputTipsTextColor = value;
        TextView edit_input_tips = (TextView) _$_findCachedViewById(ViewIds.edit_input_tips);
        edit_input_tips.setTextColor(inputTipsTextColor);
    }

    public final float getInputTipsTextSize() {
        TextView edit_input_tips = (TextView) _$_findCachedViewById(ViewIds.edit_input_tips);
        return edit_input_tips.getTextSize();
    }

    public final void setInputTipsTextSize(float value) {
        inputTipsTextSize = value;
        if ((value > 0.0F)) {
            TextView edit_input_tips = (TextView) _$_findCachedViewById(ViewIds.edit_input_tips);
            edit_input_tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTipsTextSize);
        }
    }

    public final boolean getDefaultInputTipsVisiEnable() {
        return defaultInputTipsVisible;
    }

    /**
     * The input tip shows only when this flag is set, its message is non-empty and the error tip
     * is hidden; the rule is re-run right away.
     */
    public final void setDefaultInputTipsVisiEnable(boolean value) {
        defaultInputTipsVisible = value;
        setErrorTipsVisienable(errorTipsVisible);
    }

    /**
     * Only a non-empty string installs a DigitsKeyListener limiting input to those characters; an
     * empty one leaves the current key listener as is.
     */
    public final void setDigits(String digits) {
        if ((digits.length() > 0)) {
            EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
            sao_edit.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    /**
     * Visibility rule for both tip lines. The error tip needs value true and a non-empty error
     * message; otherwise it is GONE and frees its space. The input tip needs the error tip hidden,
     * a non-empty input message and defaultInputTipsVisible. E.g. value=true with an empty error
     * message shows no error and may show the input tip instead. Callers pass the current
     * errorTipsVisible to re-run the rule after a message or flag changes.
     */
    public final void setErrorTipsVisienable(boolean value) {
        value = value && getErrorTipsMessage() != null && getErrorTipsMessage().length() > 0;
        errorTipsVisible = value;
        TextView edit_error_tips = (TextView) _$_findCachedViewById(ViewIds.edit_error_tips);
        edit_error_tips.setVisibility(errorTipsVisible ? View.VISIBLE : View.GONE);

        TextView edit_input_tips = (TextView) _$_findCachedViewById(ViewIds.edit_input_tips);
        boolean visi = false;
        if (!errorTipsVisible) {
            CharSequence message = getInputTipsMessage();
            if (message != null && message.length() > 0) visi = true;
            visi = visi && defaultInputTipsVisible;
        }
        edit_input_tips.setVisibility(visi ? View.VISIBLE : View.GONE);
    }

    /**
     * Finds each child view once and keeps it in viewCache. An id for which findViewById returns
     * null is stored as null and looked up again on every call. Lookups depend on the views
     * inflated at the start of the constructor.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if ((view == null)) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Empty base used only for the anonymous watcher above, which supplies all three TextWatcher
     * methods.
     */
    private abstract class EasyEditTextWatcher implements TextWatcher {
        private EasyEditTextWatcher() {
        }
    }
    /**
     * Created on the first lookup; maps Integer ids to child views.
     */
    public HashMap viewCache;
}
