/*
 * Provides a simpler editable row: the layout supplies an edit field and a clear icon, and each
 * setter stores its value and applies it to the field or the icon. The constructor applies hint,
 * text, clear flag, size, color, input type, hint color and digits from attributes, then attaches
 * the text watcher. On each edit the watcher updates the clear icon and passes the Editable to
 * volatileAffterTextChange. Child views are looked up through a lazily filled id cache.
 */
package com.xa.kit.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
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

import app.resources5.ColorRes;
import app.resources5.LayoutRes;
import app.resources5.Styleable;
import app.resources5.ViewIds;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditTextSaoItem extends FrameLayout {

    public boolean clearVisiEnable=true;
    /**
     * While clearing is enabled the icon follows the text (INVISIBLE when empty, VISIBLE
     * otherwise). The watcher then calls the optional after-change callback with the same
     * Editable.
     */
    public final EditTextWatcher editTextWatcher=new EditTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (getClearVisiEnable()) {
                ImageView sao_clear = (ImageView) _$_findCachedViewById(ViewIds.sao_clear);
                boolean visiEnable = s != null && s.length() == 0;
                sao_clear.setVisibility(visiEnable ? View.INVISIBLE : View.VISIBLE);
            }
            Function1<? super Editable, Unit> volatileAffterTextChange = getVolatileAffterTextChange();
            if (volatileAffterTextChange != null) {
                volatileAffterTextChange.invoke(s);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Null means no callback; it is read on each edit, so it can be set at any time.
     */
    public Function1<? super Editable, Unit> volatileAffterTextChange;
    public String hideMessage="";
    public float textSize;
    public String textMessage = "";

    public final String getTextMessage() {
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        return sao_edit.getText().toString();
    }

    /**
     * Once the watcher is attached, setText runs it, so the callback also fires for text set here,
     * not only for typing.
     */
    public final void setTextMessage(String value) {
        textMessage = value;
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        sao_edit.setText(textMessage, TextView.BufferType.EDITABLE);
    }

    public int textColor = Color.parseColor("#333333");

    public final int getTextColor() {
        return textColor;
    }

    public final void setTextColor(int value) {
        textColor = value;
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        sao_edit.setTextColor(textColor);
    }
    public int inputType;
    public EditTextSaoItem(Context context) {
        this(context, null, 0);
    }

    public EditTextSaoItem(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * Text is set before the watcher is attached, so the initial attribute text fires no callback.
     * The TypedArray is recycled only after every attribute is read, and the text watcher is
     * attached after that.
     */
    public EditTextSaoItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(LayoutRes.kit_widget_saoitem_edittext, this);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, Styleable.EditTextSaoItem);
                String it = typeArray.getString(Styleable.EditTextSaoItem_android_hint);
                setHideMessage(it != null ? it : "");
                getHideMessage();
                it = typeArray.getString(Styleable.EditTextSaoItem_android_text);
                setTextMessage(it != null ? it : "");
                boolean isOpenClear = typeArray.getBoolean(Styleable.EditTextSaoItem_saoClearVisible, true);
                setClearVisiEnable(isOpenClear);
                // A missing size yields 0, which setTextSize treats as "keep the layout's size";
                // getTextSize then returns 0, not the shown size.
                float textSize = (float) typeArray.getDimensionPixelSize(Styleable.EditTextSaoItem_android_textSize, 0);
                setTextSize(textSize);
                // The default text color is the base_color_black resource, resolved here to a
                // color value.
                int textColor = typeArray.getColor(Styleable.EditTextSaoItem_android_textColor,getResources().getColor(ColorRes.base_color_black));
                setTextColor(textColor);
                int inputType = typeArray.getInt(Styleable.EditTextSaoItem_android_inputType, 0);
                setInputType(inputType);
                ImageView sao_clear = (ImageView) _$_findCachedViewById(ViewIds.sao_clear);
                sao_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (getClearVisiEnable()) {
                            EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
                            sao_edit.getEditableText().clear();
                        }
                    }

                });
                // This is already a resolved color, hence setHintTextColorValue rather than
                // setHintTextColor, which expects a resource id.
                int hintTextColor = typeArray.getColor(Styleable.EditTextSaoItem_android_textColorHint,Color.parseColor("#999999"));
                setHintTextColorValue(hintTextColor);
                String digits = typeArray.getString(Styleable.EditTextSaoItem_android_digits);
                digits = digits != null ? digits : "";
                setDigits(digits);
                typeArray.recycle();
                EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
                sao_edit.addTextChangedListener(editTextWatcher);
                // When clearing is enabled the icon starts INVISIBLE whatever the initial text,
                // overriding setClearVisiEnable above; the watcher shows it on the next non-empty
                // edit.
                if (clearVisiEnable) {
                    sao_clear.setVisibility(View.INVISIBLE);
                }

    }

    public final String getHideMessage() {
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        return sao_edit.getHint().toString();
    }

    public final void setHideMessage(String value) {
        hideMessage = value;
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        sao_edit.setHint(hideMessage);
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
     * VISIBLE only when enabled and the text is non-empty, e.g. enabled with "" leaves it
     * INVISIBLE.
     */
    public final void setClearVisiEnable(boolean value) {
        clearVisiEnable = value;
        ImageView sao_clear = (ImageView) _$_findCachedViewById(ViewIds.sao_clear);
        boolean clearVisi = this.clearVisiEnable;
        if (clearVisi) {
            clearVisi = false;
            CharSequence message = getTextMessage();
            if (message != null && message.length() > 0) clearVisi = true;
        }
        sao_clear.setVisibility(clearVisi ? View.VISIBLE : View.INVISIBLE);
    }

    public final float getTextSize() {
        // Returns the stored value, not the view's size, unlike the text getter, which reads the
        // field.
        return textSize;
    }

    public final void setTextSize(float value) {
        textSize = value;
        if ((value > 0)) {
            EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
            sao_edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Takes a color resource id and resolves it first; pass a color value to setHintTextColorValue
     * instead.
     */
    public final void setHintTextColor(int value) {
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        sao_edit.setHintTextColor(getResources().getColor(value));
    }

    public final void setHintTextColorValue(int value) {
        EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
        sao_edit.setHintTextColor(value);
    }

    /**
     * An empty string leaves the key listener unchanged; otherwise input is limited to the given
     * characters.
     */
    public final void setDigits(String digits) {
        if ((digits.length() > 0)) {
            EditText sao_edit = (EditText) _$_findCachedViewById(ViewIds.sao_edit);
            sao_edit.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    public final Function1<Editable, Unit> getVolatileAffterTextChange() {
        return (Function1<Editable, Unit>) volatileAffterTextChange;
    }

    public final void setVolatileAffterTextChange(Function1<? super Editable, Unit> callback) {
        volatileAffterTextChange = callback;
    }

    public HashMap viewCache;

    /**
     * Caches child views by id after the first findViewById. A null result is stored and looked up
     * again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if ((view == null)) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    private abstract class EditTextWatcher implements TextWatcher {
        private EditTextWatcher() {
        }
}
}
