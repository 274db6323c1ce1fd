/*
 * Binds the presenter_fragment layout with a ConstraintLayout root. inflate optionally attaches
 * the inflated root, then bind looks up seven children by id, stopping at the first missing one
 * with a NullPointerException that names it, and otherwise returns a holder of final references.
 * The root is cast to ConstraintLayout only after all lookups pass.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class PresenterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvCancel;

  @NonNull
  public final ImageView imvPause;

  /**
   * Holds only the view reference; adapter setup lies outside this binding.
   */
  @NonNull
  public final RecyclerView rcThumb;

  @NonNull
  public final TextView tvSlideShow;

  /**
   * Plain View fields accept any class under their ids, so only absence can make these lookups
   * fail.
   */
  @NonNull
  public final View viewClick;

  /**
   * Typed as RelativeLayout; another class under viewPowerPoint makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout viewPowerPoint;

  @NonNull
  public final View viewTop;

  private PresenterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvCancel, @NonNull ImageView imvPause, @NonNull RecyclerView rcThumb,
      @NonNull TextView tvSlideShow, @NonNull View viewClick,
      @NonNull RelativeLayout viewPowerPoint, @NonNull View viewTop) {
    this.rootView = rootView;
    this.imvCancel = imvCancel;
    this.imvPause = imvPause;
    this.rcThumb = rcThumb;
    this.tvSlideShow = tvSlideShow;
    this.viewClick = viewClick;
    this.viewPowerPoint = viewPowerPoint;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attaching happens below so bind gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.presenter_fragment, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step stores its id before the lookup, so on a break id names the view that was not
    // found.
    missingId: {
      id = R.id.imvCancel;
      ImageView imvCancel = rootView.findViewById(id);
      if (imvCancel == null) {
        break missingId;
      }

      id = R.id.imvPause;
      ImageView imvPause = rootView.findViewById(id);
      if (imvPause == null) {
        break missingId;
      }

      id = R.id.rcThumb;
      RecyclerView rcThumb = rootView.findViewById(id);
      if (rcThumb == null) {
        break missingId;
      }

      id = R.id.tvSlideShow;
      TextView tvSlideShow = rootView.findViewById(id);
      if (tvSlideShow == null) {
        break missingId;
      }

      id = R.id.viewClick;
      View viewClick = rootView.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.viewPowerPoint;
      RelativeLayout viewPowerPoint = rootView.findViewById(id);
      if (viewPowerPoint == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root class throws ClassCastException only once all
      // seven children exist.
      return new PresenterFragmentBinding((ConstraintLayout) rootView, imvCancel, imvPause, rcThumb,
          tvSlideShow, viewClick, viewPowerPoint, viewTop);
    }
    // Converts the failing id into its "package:type/entry" name, e.g. package:id/viewTop when
    // only viewTop is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
