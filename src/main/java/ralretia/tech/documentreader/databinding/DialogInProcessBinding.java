/*
 * Gives typed access to a progress dialog tree holding a plain View, an ImageView and a label. The
 * inflate overloads build the tree from its layout resource and pass its root to bind. bind finds
 * those three children, throws on the first missing one and otherwise hands them to the private
 * constructor.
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

public final class DialogInProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind needs no cast here and accepts any widget type under that id.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvPageSize;

  private DialogInProcessBinding(@NonNull ConstraintLayout rootView, @NonNull View centerView,
      @NonNull ImageView ivLoading, @NonNull TextView tvPageSize) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.ivLoading = ivLoading;
    this.tvPageSize = tvPageSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params only; a true attachToParent then adds the root
   * by hand, which needs a non-null parent.
   */
  @NonNull
  public static DialogInProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_in_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run centerView, ivLoading, tvPageSize; if both ivLoading and tvPageSize are absent,
   * only ivLoading is reported. The root has to be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static DialogInProcessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.centerView;
      View centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = (ImageView) rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvPageSize;
      TextView tvPageSize = (TextView) rootView.findViewById(id);
      if (tvPageSize == null) {
        break missingId;
      }

      return new DialogInProcessBinding((ConstraintLayout) rootView, centerView, ivLoading,
          tvPageSize);
    }
    // Converts the missing id to its resource name, so the error names the view instead of showing
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
