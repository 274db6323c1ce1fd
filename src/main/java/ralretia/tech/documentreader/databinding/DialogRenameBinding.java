/*
 * Gives typed access to a rename dialog tree with cancel and OK text buttons, an EditText, an
 * error label and a title label. The inflate overloads build the tree from its layout resource and
 * pass the root to bind. bind looks up the five children in a fixed order and either throws,
 * naming the first one missing, or passes all of them to the private constructor. The fields are
 * final references, so an instance always points at the same views.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitleDialog;

  /**
   * Private and called only from bind, with references already checked for null.
   */
  private DialogRenameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOK, @NonNull EditText edtContent, @NonNull TextView tvError,
      @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.edtContent = edtContent;
    this.tvError = tvError;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, and attaching is done by the
   * explicit addView, so attachToParent set to true with no parent fails there.
   */
  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnCancel, btnOK, edtContent, tvError, tvTitleDialog in that order; a tree lacking
   * tvError and tvTitleDialog is reported as missing tvError only. A root that is not a
   * ConstraintLayout passes every lookup but fails the cast at the end.
   */
  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      TextView btnOK = (TextView) rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.edtContent;
      EditText edtContent = (EditText) rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = (TextView) rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = (TextView) rootView.findViewById(id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      return new DialogRenameBinding((ConstraintLayout) rootView, btnCancel, btnOK, edtContent,
          tvError, tvTitleDialog);
    }
    // Resolves the id to a name such as one ending in id/tvError, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
