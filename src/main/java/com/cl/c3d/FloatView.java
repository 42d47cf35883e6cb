package com.cl.c3d;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The test view that Sdkmy.showTestView floats over the game: a small solid box with a word on
 * it, in the top left corner.
 */
public class FloatView extends TextView {
    public FloatView(Context context) {
        super(context);
        setText("TEST");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(200, 40, 40));
        setGravity(Gravity.CENTER);
        setLayoutParams(new FrameLayout.LayoutParams(240, 120, Gravity.TOP | Gravity.START));
    }
}
