/*
 * Connects the dialog_save_keyboard_dialog layout to code through fourteen typed child fields and
 * a ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind finds
 * each child by id in turn and builds the object only when all are present, otherwise it throws
 * naming the first missing id. Children include an EditText, a RecyclerView and a ConstraintLayout
 * Group, so callers can read input, fill a list and toggle a set of views through one handle.
 */
package com.braberio.watermelon.control.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.control.ControlViewIds;
import com.braberio.watermelon.control.ControlLayoutIds;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;

public final class DialogSaveKeyboardDialogBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ConstraintLayout, the type the Group helper below works
   * within.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget under diver_center satisfies bind.
   */
  @NonNull
  public final View diverCenter;

  @NonNull
  public final EditText editKeyboardName;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so hiding or
   * showing this one affects several views at once.
   */
  @NonNull
  public final Group groupUpload;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final BLFrameLayout layoutEditCategory;

  @NonNull
  public final TextView layoutEditCategoryName;

  @NonNull
  public final BLFrameLayout layoutEditKeyboardName;

  @NonNull
  public final RecyclerView recyclerViewKeyboard;

  @NonNull
  public final BLTextView tvDefine;

  @NonNull
  public final TextView tvMyKeyboardCategoryTitle;

  @NonNull
  public final TextView tvMyKeyboardConfigName;

  @NonNull
  public final TextView tvMyKeyboardConfigTitle;

  @NonNull
  public final TextView tvSaveKeyboardConfigTitle;

  @NonNull
  public final BLTextView tvUpload;

  /**
   * Private constructor that just stores references; bind is the only caller and has already
   * checked each one for null.
   */
  private DialogSaveKeyboardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View diverCenter, @NonNull EditText editKeyboardName, @NonNull Group groupUpload,
      @NonNull ImageView ivCloseDialog, @NonNull BLFrameLayout layoutEditCategory,
      @NonNull TextView layoutEditCategoryName, @NonNull BLFrameLayout layoutEditKeyboardName,
      @NonNull RecyclerView recyclerViewKeyboard, @NonNull BLTextView tvDefine,
      @NonNull TextView tvMyKeyboardCategoryTitle, @NonNull TextView tvMyKeyboardConfigName,
      @NonNull TextView tvMyKeyboardConfigTitle, @NonNull TextView tvSaveKeyboardConfigTitle,
      @NonNull BLTextView tvUpload) {
    this.rootView = rootView;
    this.diverCenter = diverCenter;
    this.editKeyboardName = editKeyboardName;
    this.groupUpload = groupUpload;
    this.ivCloseDialog = ivCloseDialog;
    this.layoutEditCategory = layoutEditCategory;
    this.layoutEditCategoryName = layoutEditCategoryName;
    this.layoutEditKeyboardName = layoutEditKeyboardName;
    this.recyclerViewKeyboard = recyclerViewKeyboard;
    this.tvDefine = tvDefine;
    this.tvMyKeyboardCategoryTitle = tvMyKeyboardCategoryTitle;
    this.tvMyKeyboardConfigName = tvMyKeyboardConfigName;
    this.tvMyKeyboardConfigTitle = tvMyKeyboardConfigTitle;
    this.tvSaveKeyboardConfigTitle = tvSaveKeyboardConfigTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveKeyboardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveKeyboardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachment, if any, is done explicitly in the
    // next step.
    View root = inflater.inflate(ControlLayoutIds.dialog_save_keyboard_dialog, parent, false);
    // parent is nullable in the signature, but this branch needs it non-null, because it calls
    // addView on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveKeyboardDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup exits this block, skipping the constructor call, so execution after the
    // block always means id points at a missing child.
    missingId: {
      id = ControlViewIds.diver_center;
      View diverCenter = ViewBindings.findChildViewById(rootView, id);
      if (diverCenter == null) {
        break missingId;
      }

      id = ControlViewIds.edit_keyboard_name;
      EditText editKeyboardName = ViewBindings.findChildViewById(rootView, id);
      if (editKeyboardName == null) {
        break missingId;
      }

      id = ControlViewIds.group_upload;
      // The Group is found like any other child because it is itself a View placed in the
      // hierarchy.
      Group groupUpload = ViewBindings.findChildViewById(rootView, id);
      if (groupUpload == null) {
        break missingId;
      }

      id = ControlViewIds.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = ControlViewIds.layout_edit_category;
      BLFrameLayout layoutEditCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditCategory == null) {
        break missingId;
      }

      id = ControlViewIds.layout_edit_category_name;
      TextView layoutEditCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditCategoryName == null) {
        break missingId;
      }

      id = ControlViewIds.layout_edit_keyboard_name;
      BLFrameLayout layoutEditKeyboardName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditKeyboardName == null) {
        break missingId;
      }

      id = ControlViewIds.recycler_view_keyboard;
      // Only located; adapter and layout manager are not set here and must be provided by the
      // caller.
      RecyclerView recyclerViewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewKeyboard == null) {
        break missingId;
      }

      id = ControlViewIds.tv_define;
      BLTextView tvDefine = ViewBindings.findChildViewById(rootView, id);
      if (tvDefine == null) {
        break missingId;
      }

      id = ControlViewIds.tv_my_keyboard_category_title;
      TextView tvMyKeyboardCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyKeyboardCategoryTitle == null) {
        break missingId;
      }

      id = ControlViewIds.tv_my_keyboard_config_name;
      TextView tvMyKeyboardConfigName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyKeyboardConfigName == null) {
        break missingId;
      }

      id = ControlViewIds.tv_my_keyboard_config_title;
      TextView tvMyKeyboardConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyKeyboardConfigTitle == null) {
        break missingId;
      }

      id = ControlViewIds.tv_save_keyboard_config_title;
      TextView tvSaveKeyboardConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveKeyboardConfigTitle == null) {
        break missingId;
      }

      id = ControlViewIds.tv_upload;
      BLTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Runs once all fourteen lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogSaveKeyboardDialogBinding((ConstraintLayout) rootView, diverCenter,
          editKeyboardName, groupUpload, ivCloseDialog, layoutEditCategory, layoutEditCategoryName,
          layoutEditKeyboardName, recyclerViewKeyboard, tvDefine, tvMyKeyboardCategoryTitle,
          tvMyKeyboardConfigName, tvMyKeyboardConfigTitle, tvSaveKeyboardConfigTitle, tvUpload);
    }
    // With, say, edit_keyboard_name missing, diver_center is found first, then id becomes
    // ControlViewIds.edit_keyboard_name and that full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
