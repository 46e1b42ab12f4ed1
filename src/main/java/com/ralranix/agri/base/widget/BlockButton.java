package com.ralranix.agri.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the block buttons (a titled block that the user taps): a clickable frame that the
 * subclasses inflate their views into, styled by the theme attribute they pass.
 */
public abstract class BlockButton extends FrameLayout {

    public BlockButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }
}
