// Stand-in for the host framework's widget (com.konylabs, served by no registry): an Android View
// and its view matrix.
package com.konylabs.api.ui;

import android.graphics.Matrix;
import android.view.View;

public class LuaWidget {

    public Matrix mViewMatrix = new Matrix();

    private final View view;

    public LuaWidget(View view) {
        this.view = view;
    }

    public View getWidget() {
        return view;
    }
}
