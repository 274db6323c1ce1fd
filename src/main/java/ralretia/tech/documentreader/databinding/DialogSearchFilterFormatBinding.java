/*
 * Gives typed access to a format-filter dialog tree with cancel and OK text buttons, a title, a
 * LinearLayout and four CheckBoxes. The inflate overloads build the tree from its layout resource
 * and pass the root to bind. bind looks up eight ids in order, throws naming the first one that is
 * absent, and otherwise passes every view to the private constructor. Nothing here links the boxes
 * together or reads their state; callers read and set each one through its field.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class DialogSearchFilterFormatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOK;

  /**
   * Despite the name, this is typed as a LinearLayout, not a RadioGroup, so it adds no one-choice
   * rule over the boxes it holds.
   */
  @NonNull
  public final LinearLayout radioGroup;

  /**
   * Each of the four rb fields is a CheckBox, so each toggles on its own and any number of them
   * can be checked together.
   */
  @NonNull
  public final CheckBox rbExcel;

  @NonNull
  public final CheckBox rbPdf;

  @NonNull
  public final CheckBox rbPowerPoint;

  @NonNull
  public final CheckBox rbWord;

  @NonNull
  public final TextView tvTitleDialog;

  /**
   * Private, so bind is the only source of instances; it stores the eight children and the root
   * unchanged.
   */
  private DialogSearchFilterFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOK, @NonNull LinearLayout radioGroup,
      @NonNull CheckBox rbExcel, @NonNull CheckBox rbPdf, @NonNull CheckBox rbPowerPoint,
      @NonNull CheckBox rbWord, @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.radioGroup = radioGroup;
    this.rbExcel = rbExcel;
    this.rbPdf = rbPdf;
    this.rbPowerPoint = rbPowerPoint;
    this.rbWord = rbWord;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchFilterFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout params and never attaches the root itself; a true
   * attachToParent adds it afterwards, which requires a non-null parent.
   */
  @NonNull
  public static DialogSearchFilterFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_search_filter_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btnCancel, btnOK, radioGroup, rbExcel, rbPdf, rbPowerPoint, rbWord, tvTitleDialog in
   * that order; if rbPdf and rbWord are both absent, only rbPdf is reported. Each found view must
   * have the type of its cast, and the root must be a ConstraintLayout.
   */
  @NonNull
  public static DialogSearchFilterFormatBinding bind(@NonNull View rootView) {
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

      id = R.id.radioGroup;
      LinearLayout radioGroup = (LinearLayout) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbExcel;
      CheckBox rbExcel = (CheckBox) rootView.findViewById(id);
      if (rbExcel == null) {
        break missingId;
      }

      id = R.id.rbPdf;
      CheckBox rbPdf = (CheckBox) rootView.findViewById(id);
      if (rbPdf == null) {
        break missingId;
      }

      id = R.id.rbPowerPoint;
      CheckBox rbPowerPoint = (CheckBox) rootView.findViewById(id);
      if (rbPowerPoint == null) {
        break missingId;
      }

      id = R.id.rbWord;
      CheckBox rbWord = (CheckBox) rootView.findViewById(id);
      if (rbWord == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = (TextView) rootView.findViewById(id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // Reached only after all eight lookups have returned views.
      return new DialogSearchFilterFormatBinding((ConstraintLayout) rootView, btnCancel, btnOK,
          radioGroup, rbExcel, rbPdf, rbPowerPoint, rbWord, tvTitleDialog);
    }
    // Maps the id back to its resource name, so a missing rbWord produces a message ending in
    // id/rbWord.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
