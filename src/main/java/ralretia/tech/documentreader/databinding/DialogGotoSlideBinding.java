/*
 * Gives typed access to a dialog tree with two text buttons, an EditText and two labels. It has
 * the same ids and field types as the go-to-page binding and differs only in the layout resource
 * that inflate uses. The inflate overloads build the tree and pass its root to bind, which finds
 * the five views in order before the private constructor stores them.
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

public final class DialogGotoSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final TextView tvPageSize;

  @NonNull
  public final TextView tvTitleDialog;

  /**
   * Reached only through bind, once all five lookups have succeeded.
   */
  private DialogGotoSlideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOK, @NonNull EditText edtContent, @NonNull TextView tvPageSize,
      @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.edtContent = edtContent;
    this.tvPageSize = tvPageSize;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGotoSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; the addView that follows
   * does the attaching, which is why attachToParent set to true needs a real parent.
   */
  @NonNull
  public static DialogGotoSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_goto_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks ids and the root's type, not which layout produced the tree, so it accepts any
   * ConstraintLayout-rooted tree that has these five ids. The order is btnCancel, btnOK,
   * edtContent, tvPageSize, tvTitleDialog, and the first miss ends the search.
   */
  @NonNull
  public static DialogGotoSlideBinding bind(@NonNull View rootView) {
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

      id = R.id.tvPageSize;
      TextView tvPageSize = (TextView) rootView.findViewById(id);
      if (tvPageSize == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = (TextView) rootView.findViewById(id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      return new DialogGotoSlideBinding((ConstraintLayout) rootView, btnCancel, btnOK, edtContent,
          tvPageSize, tvTitleDialog);
    }
    // The message carries the resource name of the id that was not found, for example one ending
    // in id/btnOK.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
