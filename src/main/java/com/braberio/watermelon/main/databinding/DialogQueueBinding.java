/*
 * Maps the dialog_queue layout onto three text views under a LinearLayout root. inflate builds the
 * tree and then calls bind, which resolves the rank view, the time view and the quit view in that
 * order. The object is created only when all three exist; otherwise bind throws, naming the first
 * missing id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

/**
 * The private constructor is called only from bind after all three lookups succeed, so no field is
 * null.
 */
public final class DialogQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQueueRank;

  @NonNull
  public final TextView tvQueueTime;

  @NonNull
  public final TextView btnQuit;

  private DialogQueueBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQueueRank, @NonNull TextView tvQueueTime, @NonNull TextView btnQuit) {
    this.rootView = rootView;
    this.tvQueueRank = tvQueueRank;
    this.tvQueueTime = tvQueueTime;
    this.btnQuit = btnQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueBinding bind(@NonNull View rootView) {
    // The id of the view being looked up; the message below names the first one missing.
    int id;
    missingId: {
      // Searches the views under rootView; a null ends the block and leaves id set for the error
      // message.
      id = R.id.tv_queue_rank;
      TextView tvQueueRank = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueRank == null) {
        break missingId;
      }

      id = R.id.tv_queue_time;
      TextView tvQueueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueTime == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      TextView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      // All three views exist here; a top view that is not a LinearLayout fails at this cast.
      return new DialogQueueBinding((LinearLayout) rootView, tvQueueRank, tvQueueTime, btnQuit);
    }
    // Example: if tv_queue_time is missing, the rank lookup has passed, id equals
    // R.id.tv_queue_time, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
