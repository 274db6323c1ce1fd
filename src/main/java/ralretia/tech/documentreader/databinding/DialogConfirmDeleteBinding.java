/*
 * Binds the dialog_confirm_delete layout to a cancel TextView, an OK TextView, a description
 * TextView and a title TextView under a ConstraintLayout root. Callers get it through inflate, or
 * by calling bind on a root they inflated themselves; inflate inflates detached, optionally adds
 * the root to the parent, then calls bind. bind resolves the children in the order btnCancel,
 * btnOK, tvDescription, tvTitleDialog and reports only the first missing one.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class DialogConfirmDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitleDialog;

  private DialogConfirmDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOK, @NonNull TextView tvDescription,
      @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.tvDescription = tvDescription;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind expects,
    // instead of the parent.
    View root = inflater.inflate(R.layout.dialog_confirm_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDeleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the view that was absent.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      TextView btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = rootView.findViewById(id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogConfirmDeleteBinding((ConstraintLayout) rootView, btnCancel, btnOK,
          tvDescription, tvTitleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
