/*
 * Holds direct references to the five views of the menu_left layout and offers static factories
 * that produce them. Each inflate overload funnels into DataBindingUtil.inflate with
 * R.layout.menu_left. When the caller leaves them out, it fills in the default binding component,
 * a null root or no attach. bind wraps a view that was already inflated from that layout.
 */
package app.galvabex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

public abstract class MenuLeftBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once by the constructor, so the references stay fixed for
     * the life of the binding.
     */
    @NonNull
    public final Button btnLogout;
    @NonNull
    public final CheckBox cbReconnect;
    @NonNull
    public final ImageButton ibCross;
    @NonNull
    public final TextView tvAboutUs;
    @NonNull
    public final TextView tvAppVersion;
    /**
     * Subclasses pass the views they found in the inflated layout, and _localFieldCount goes to
     * the superclass as the number of observed fields it tracks.
     */
    protected MenuLeftBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnLogout, CheckBox cbReconnect, ImageButton ibCross, TextView tvAboutUs
        , TextView tvAppVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogout = btnLogout;
        this.cbReconnect = cbReconnect;
        this.ibCross = ibCross;
        this.tvAboutUs = tvAboutUs;
        this.tvAppVersion = tvAppVersion;
    }
    @NonNull
    public static MenuLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (MenuLeftBinding)DataBindingUtil.<MenuLeftBinding>inflate(inflater, app.galvabex.R.layout.menu_left, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MenuLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With a null root and attachToRoot false, the inflated view is not added anywhere, so the
        // caller must place binding.getRoot() itself.
        return (MenuLeftBinding)DataBindingUtil.<MenuLeftBinding>inflate(inflater, app.galvabex.R.layout.menu_left, null, false, bindingComponent);
    }
    public static MenuLeftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MenuLeftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from menu_left, since the superclass uses the layout id to pick the
        // binding class for it.
        return (MenuLeftBinding)bind(bindingComponent, view, app.galvabex.R.layout.menu_left);
    }
}
