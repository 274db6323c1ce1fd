/*
 * Binds the layout_toast_waring layout, whose root is a ConstraintLayout holding an icon and a
 * text view. inflate optionally attaches the root, then bind casts the root to fill group and
 * finds the two children by id, throwing on the first one that is missing.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class LayoutToastWaringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself; bind fills it by casting, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final ImageView ivToast;

  @NonNull
  public final TextView tvContentToast;

  private LayoutToastWaringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout group, @NonNull ImageView ivToast,
      @NonNull TextView tvContentToast) {
    this.rootView = rootView;
    this.group = group;
    this.ivToast = ivToast;
    this.tvContentToast = tvContentToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastWaringBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the view is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastWaringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_toast_waring, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastWaringBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Either both lookups succeed and the block returns, or a break leaves id set to the one that
    // failed.
    missingId: {
      // Done first, so a root that is not a ConstraintLayout throws ClassCastException before any
      // lookup runs.
      ConstraintLayout group = (ConstraintLayout) rootView;

      id = R.id.ivToast;
      ImageView ivToast = rootView.findViewById(id);
      if (ivToast == null) {
        break missingId;
      }

      id = R.id.tvContentToast;
      TextView tvContentToast = rootView.findViewById(id);
      if (tvContentToast == null) {
        break missingId;
      }

      return new LayoutToastWaringBinding((ConstraintLayout) rootView, group, ivToast,
          tvContentToast);
    }
    // Resolves the failing int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
