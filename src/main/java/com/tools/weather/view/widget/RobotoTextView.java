/*
 * Text view whose only constructor, the one used when inflating from a layout, sets the regular
 * typeface from FontUtils, except in the layout editor's preview.
 */
package com.tools.weather.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tools.weather.base.utils.FontUtils;

/**
 * A text in the app's regular typeface.
 */
public class RobotoTextView extends AppCompatTextView {
    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(FontUtils.getRegularTypeface());
        }
    }
}
