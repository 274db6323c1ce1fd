/*
 * Wraps the inflated sort dialog layout and keeps one typed reference for each of its ten required
 * child views, so callers reach the buttons, the radio group and the six radio buttons without
 * further lookups. Every instance comes from bind. bind can be called on an existing view, or
 * reached through inflate, which first builds the hierarchy from the layout resource. bind either
 * resolves every child and returns a fully populated object or throws. Once an instance exists,
 * none of its fields is null.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class DialogSortByBinding implements ViewBinding {
  /**
   * The top of the hierarchy passed to bind, handed back unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAZ;

  @NonNull
  public final RadioButton rbLargest;

  @NonNull
  public final RadioButton rbLastRecent;

  @NonNull
  public final RadioButton rbMinimum;

  @NonNull
  public final RadioButton rbTime;

  @NonNull
  public final RadioButton rbZA;

  @NonNull
  public final TextView tvTitleDialog;

  /**
   * Private, so every instance goes through bind, which has already checked each argument.
   */
  private DialogSortByBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOK, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAZ,
      @NonNull RadioButton rbLargest, @NonNull RadioButton rbLastRecent,
      @NonNull RadioButton rbMinimum, @NonNull RadioButton rbTime, @NonNull RadioButton rbZA,
      @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.radioGroup = radioGroup;
    this.rbAZ = rbAZ;
    this.rbLargest = rbLargest;
    this.rbLastRecent = rbLastRecent;
    this.rbMinimum = rbMinimum;
    this.rbTime = rbTime;
    this.rbZA = rbZA;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortByBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below makes inflate return the layout's own root rather
    // than the parent, which is the view bind needs. The parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.dialog_sort_by, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortByBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both btnOK and rbZA are absent, the exception names
      // btnOK.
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbAZ;
      RadioButton rbAZ = rootView.findViewById(id);
      if (rbAZ == null) {
        break missingId;
      }

      id = R.id.rbLargest;
      RadioButton rbLargest = rootView.findViewById(id);
      if (rbLargest == null) {
        break missingId;
      }

      id = R.id.rbLastRecent;
      RadioButton rbLastRecent = rootView.findViewById(id);
      if (rbLastRecent == null) {
        break missingId;
      }

      id = R.id.rbMinimum;
      RadioButton rbMinimum = rootView.findViewById(id);
      if (rbMinimum == null) {
        break missingId;
      }

      id = R.id.rbTime;
      RadioButton rbTime = rootView.findViewById(id);
      if (rbTime == null) {
        break missingId;
      }

      id = R.id.rbZA;
      RadioButton rbZA = rootView.findViewById(id);
      if (rbZA == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = rootView.findViewById(id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout. Any other type throws
      // ClassCastException before an object is built.
      return new DialogSortByBinding((ConstraintLayout) rootView, btnCancel, btnOK, radioGroup,
          rbAZ, rbLargest, rbLastRecent, rbMinimum, rbTime, rbZA, tvTitleDialog);
    }
    // Turns the id left by the failed lookup into its full package:type/name resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
