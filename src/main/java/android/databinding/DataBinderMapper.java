package android.databinding;

import android.view.View;

import app.galvabex.R;
import app.galvabex.databinding.MenuLeftBindingImpl;

/**
 * What a data-binding build generates: hands each bound layout of the app its binding class.
 */
class DataBinderMapper {

    /** The manifest's minSdkVersion; ViewDataBinding reads it. */
    static final int TARGET_MIN_SDK = 16;

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.menu_left) {
            return new MenuLeftBindingImpl(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return "layout/menu_left_0".equals(tag) ? R.layout.menu_left : 0;
    }

    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
