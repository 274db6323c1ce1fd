/*
 * Gives typed access to a feedback dialog's view tree so callers read its widgets as fields
 * instead of looking them up again. Either inflate overload builds the tree from its layout
 * resource and hands the root to bind. bind finds twelve child views in a fixed order and passes
 * them, with the root, to the private constructor. A caller that already holds a built tree can
 * call bind directly. All references are final, so an instance keeps pointing at the tree it was
 * bound to and never looks views up again.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class DialogFeedbackIapOp2Binding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText edFeedback;

  @NonNull
  public final ImageView ivCancel2;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutText;

  /**
   * Typed as RadioGroup; bind finds the five rbFeedback buttons from the root by their own ids,
   * not through this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbFeedback1;

  @NonNull
  public final RadioButton rbFeedback2;

  @NonNull
  public final RadioButton rbFeedback3;

  @NonNull
  public final RadioButton rbFeedback4;

  @NonNull
  public final RadioButton rbFeedback5;

  @NonNull
  public final TextView tvRate;

  /**
   * Private, so bind is the only way to get an instance; it only stores references that bind has
   * already checked for null.
   */
  private DialogFeedbackIapOp2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText edFeedback, @NonNull ImageView ivCancel2, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout layoutText, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbFeedback1, @NonNull RadioButton rbFeedback2,
      @NonNull RadioButton rbFeedback3, @NonNull RadioButton rbFeedback4,
      @NonNull RadioButton rbFeedback5, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edFeedback = edFeedback;
    this.ivCancel2 = ivCancel2;
    this.layout = layout;
    this.layoutText = layoutText;
    this.radioGroup = radioGroup;
    this.rbFeedback1 = rbFeedback1;
    this.rbFeedback2 = rbFeedback2;
    this.rbFeedback3 = rbFeedback3;
    this.rbFeedback4 = rbFeedback4;
    this.rbFeedback5 = rbFeedback5;
    this.tvRate = tvRate;
  }

  /**
   * Returns the same object bind received, so its type rests on the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static DialogFeedbackIapOp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackIapOp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can resolve the root's layout params against it;
    // attaching is left to the addView below, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_feedback_iap_op2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * Each id is searched in the whole subtree under rootView, and the search stops at the first one
   * that is absent: a tree missing both edFeedback and tvRate reports only edFeedback. The root
   * must also be a ConstraintLayout, or the final cast throws ClassCastException after every
   * lookup has passed.
   */
  @NonNull
  public static DialogFeedbackIapOp2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception,
    // with id still holding the view that was not found.
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = (TextView) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edFeedback;
      EditText edFeedback = (EditText) rootView.findViewById(id);
      if (edFeedback == null) {
        break missingId;
      }

      id = R.id.ivCancel2;
      ImageView ivCancel2 = (ImageView) rootView.findViewById(id);
      if (ivCancel2 == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout layoutText = (LinearLayout) rootView.findViewById(id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbFeedback1;
      RadioButton rbFeedback1 = (RadioButton) rootView.findViewById(id);
      if (rbFeedback1 == null) {
        break missingId;
      }

      id = R.id.rbFeedback2;
      RadioButton rbFeedback2 = (RadioButton) rootView.findViewById(id);
      if (rbFeedback2 == null) {
        break missingId;
      }

      id = R.id.rbFeedback3;
      RadioButton rbFeedback3 = (RadioButton) rootView.findViewById(id);
      if (rbFeedback3 == null) {
        break missingId;
      }

      id = R.id.rbFeedback4;
      RadioButton rbFeedback4 = (RadioButton) rootView.findViewById(id);
      if (rbFeedback4 == null) {
        break missingId;
      }

      id = R.id.rbFeedback5;
      RadioButton rbFeedback5 = (RadioButton) rootView.findViewById(id);
      if (rbFeedback5 == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = (TextView) rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new DialogFeedbackIapOp2Binding((ConstraintLayout) rootView, btnSubmit, edFeedback,
          ivCancel2, layout, layoutText, radioGroup, rbFeedback1, rbFeedback2, rbFeedback3,
          rbFeedback4, rbFeedback5, tvRate);
    }
    // Maps the numeric id back to its name in package:type/entry form, so a missing ivCancel2
    // gives a message ending in id/ivCancel2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
