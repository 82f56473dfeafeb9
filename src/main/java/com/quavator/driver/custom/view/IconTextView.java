/*
 * Text view that draws its text in an icon font loaded from the app's assets, applied from each of
 * its three constructors.
 */
package com.quavator.driver.custom.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconTextView extends AppCompatTextView {

    public IconTextView(Context context) {
        super(context);
        setFontType();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontType();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFontType();
    }

    /**
     * Reads the font asset on each call, so each instance creates its own Typeface rather than
     * sharing one.
     */
    private void setFontType() {
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "iconfont_driver.ttf");
        setTypeface(face);
    }
}
