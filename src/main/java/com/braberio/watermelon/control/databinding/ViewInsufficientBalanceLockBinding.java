/*
 * Binds the insufficient-balance lock layout to typed fields: a ConstraintLayout root with a
 * background image, a countdown text and pay and get-off buttons. The inflate overloads inflate
 * unattached, add the root to the parent only on request, and hand it to bind(). bind() checks the
 * four children in declaration order and throws for the first one missing. The root is exposed
 * twice, through getRoot() and as insufficientBalanceLockView, and both hold the same object.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.control.ControlLayoutIds;
import com.braberio.watermelon.control.ControlViewIds;

public final class ViewInsufficientBalanceLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind() fills it by casting the root again rather than by
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout insufficientBalanceLockView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final TextView textViewCenterCountDown;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnGetOff;

  private ViewInsufficientBalanceLockBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout insufficientBalanceLockView, @NonNull ImageView imageViewBackground, @NonNull TextView textViewCenterCountDown, @NonNull TextView btnPay, @NonNull TextView btnGetOff) {
    this.rootView = rootView;
    this.insufficientBalanceLockView = insufficientBalanceLockView;
    this.imageViewBackground = imageViewBackground;
    this.textViewCenterCountDown = textViewCenterCountDown;
    this.btnPay = btnPay;
    this.btnGetOff = btnGetOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsufficientBalanceLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsufficientBalanceLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that bind() receives the layout root and not the parent.
    // The parent still supplies the layout params. attachToParent may be true only with a non-null
    // parent.
    View root = inflater.inflate(ControlLayoutIds.view_insufficient_balance_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInsufficientBalanceLockBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    // Lookups run top to bottom, and the first null breaks out with id naming that view. For
    // example, if btn_pay is missing, id is left at btn_pay, the btn_get_off lookup never runs,
    // and the exception names btn_pay.
    missingId: {
      id = ControlViewIds.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = ControlViewIds.text_view_center_count_down;
      TextView textViewCenterCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCenterCountDown == null) {
        break missingId;
      }

      id = ControlViewIds.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = ControlViewIds.btn_get_off;
      TextView btnGetOff = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOff == null) {
        break missingId;
      }

      // The root serves as the named lock view without any lookup, so it can never be reported
      // missing. The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout insufficientBalanceLockView = (ConstraintLayout) rootView;

      return new ViewInsufficientBalanceLockBinding((ConstraintLayout) rootView, insufficientBalanceLockView, imageViewBackground, textViewCenterCountDown, btnPay, btnGetOff);
    }
    // Turns the id left by the failed lookup into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
