/*
 * Binds the activity_privilio layout. The layout has a ConstraintLayout root, three icon buttons,
 * a fragment container, a background image, a network info panel with signal, delay and fps views,
 * and two included overlay layouts. inflate creates the view tree and passes it to bind. bind
 * looks up every child by id in field order. For the two overlays, bind finds the included root
 * view and then delegates to that layout's own binding class, so the result nests two
 * sub-bindings. Any lookup that fails, here or inside an overlay's bind, throws instead of
 * returning.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to every required view in the activity_privilio layout. bind resolves them
 * all before construction, so no public field is ever null.
 */
public final class ActivityPrivilioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnKeyboardIcon;

    @NonNull
    public final ImageView btnMicIcon;

    @NonNull
    public final ImageView btnSettingIcon;

    /**
     * The root layout itself, taken by a cast in bind rather than found by id.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    @NonNull
    public final ImageView imageViewGameBg;

    @NonNull
    public final ImageView ivSignalStrength;

    @NonNull
    public final LinearLayout layoutNetworkInfo;

    /**
     * A separate binding for the included loading progress layout, not a View. Its own fields
     * reach the views inside that include.
     */
    @NonNull
    public final ViewGameLoadingProgressBinding loadingProgressOverlay;

    /**
     * Nested binding for the included loading video layout. Its root was found under
     * loading_video_overlay.
     */
    @NonNull
    public final ViewGameLoadingVideoBinding loadingVideoOverlay;

    @NonNull
    public final TextView tvNetworkDelay;

    @NonNull
    public final TextView tvNetworkFps;

    private ActivityPrivilioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnKeyboardIcon,
            @NonNull ImageView btnMicIcon, @NonNull ImageView btnSettingIcon,
            @NonNull ConstraintLayout content, @NonNull FragmentContainerView fragmentContainerView,
            @NonNull ImageView imageViewGameBg, @NonNull ImageView ivSignalStrength,
            @NonNull LinearLayout layoutNetworkInfo,
            @NonNull ViewGameLoadingProgressBinding loadingProgressOverlay,
            @NonNull ViewGameLoadingVideoBinding loadingVideoOverlay, @NonNull TextView tvNetworkDelay,
            @NonNull TextView tvNetworkFps) {
        this.rootView = rootView;
        this.btnKeyboardIcon = btnKeyboardIcon;
        this.btnMicIcon = btnMicIcon;
        this.btnSettingIcon = btnSettingIcon;
        this.content = content;
        this.fragmentContainerView = fragmentContainerView;
        this.imageViewGameBg = imageViewGameBg;
        this.ivSignalStrength = ivSignalStrength;
        this.layoutNetworkInfo = layoutNetworkInfo;
        this.loadingProgressOverlay = loadingProgressOverlay;
        this.loadingVideoOverlay = loadingVideoOverlay;
        this.tvNetworkDelay = tvNetworkDelay;
        this.tvNetworkFps = tvNetworkFps;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivilioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivilioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false; attaching, if asked for, happens by hand next, so the
        // returned View is always this layout's root.
        View root = inflater.inflate(com.braberio.watermelon.control.ControlLayoutIds.activity_privilio, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivilioBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the final throw knows which id failed.
        int id;
        missingId: {
            // Lookups follow the order of the fields. When several views are absent, only the
            // first in this order is reported.
            id = com.braberio.watermelon.control.ControlViewIds.btn_keyboard_icon;
            ImageView btnKeyboardIcon = ViewBindings.findChildViewById(rootView, id);
            if (btnKeyboardIcon == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.btn_mic_icon;
            ImageView btnMicIcon = ViewBindings.findChildViewById(rootView, id);
            if (btnMicIcon == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.btn_setting_icon;
            ImageView btnSettingIcon = ViewBindings.findChildViewById(rootView, id);
            if (btnSettingIcon == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, this cast throws ClassCastException, and the
            // three icons have already been found by then.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = com.braberio.watermelon.control.ControlViewIds.fragment_container_view;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.image_view_game_bg;
            ImageView imageViewGameBg = ViewBindings.findChildViewById(rootView, id);
            if (imageViewGameBg == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.iv_signal_strength;
            ImageView ivSignalStrength = ViewBindings.findChildViewById(rootView, id);
            if (ivSignalStrength == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.layout_network_info;
            LinearLayout layoutNetworkInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutNetworkInfo == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.loading_progress_overlay;
            // The include is found as a plain View first; an absent include reports
            // loading_progress_overlay itself.
            View loadingProgressOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressOverlay == null) {
                break missingId;
            }
            // The nested bind checks the views inside the include. If one of them is absent, it
            // throws its own exception naming that inner id, and id here is never used for the
            // message.
            ViewGameLoadingProgressBinding binding_loadingProgressOverlay = ViewGameLoadingProgressBinding.bind(loadingProgressOverlay);

            id = com.braberio.watermelon.control.ControlViewIds.loading_video_overlay;
            View loadingVideoOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingVideoOverlay == null) {
                break missingId;
            }
            // Fails the same way as the progress overlay: a missing inner view is reported by
            // ViewGameLoadingVideoBinding, not by this method.
            ViewGameLoadingVideoBinding binding_loadingVideoOverlay = ViewGameLoadingVideoBinding.bind(loadingVideoOverlay);

            id = com.braberio.watermelon.control.ControlViewIds.tv_network_delay;
            TextView tvNetworkDelay = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkDelay == null) {
                break missingId;
            }

            id = com.braberio.watermelon.control.ControlViewIds.tv_network_fps;
            TextView tvNetworkFps = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkFps == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order. Reordering them would not
            // fail to compile where adjacent types match, for example the three icon ImageViews,
            // so they must line up by name.
            return new ActivityPrivilioBinding((ConstraintLayout) rootView, btnKeyboardIcon, btnMicIcon,
                    btnSettingIcon, content, fragmentContainerView, imageViewGameBg, ivSignalStrength,
                    layoutNetworkInfo, binding_loadingProgressOverlay, binding_loadingVideoOverlay,
                    tvNetworkDelay, tvNetworkFps);
        }
        // Only reached through break. For example, if every view through layout_network_info is
        // found but loading_progress_overlay is not, the message ends with
        // loading_progress_overlay's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
