/*
 * Stand-in for the third-party GIF view com.ant.liao.GifView, which no package registry serves.
 * MainActivity only declares a field of this type, so this plain view draws nothing.
 */
package com.ant.liao;

import android.content.Context;
import android.view.View;

public class GifView extends View {

    public GifView(Context context) {
        super(context);
    }
}
