/*
 * Holds typed references to fourteen views of the home layout, one nested binding and the layout's
 * top ConstraintLayout. bind walks the ids in a fixed order and stops at the first one
 * findViewById cannot find; otherwise it passes every result to the private constructor. The
 * included mid section is not stored as a raw view but is wrapped in its own LayoutMidHomeBinding.
 * Both inflate overloads build the tree and route it through bind, so callers always get a fully
 * populated binding whose references never change.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import ralretia.tech.documentreader.R;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRecentEmpty;

  /**
   * Typed as plain View, so bind accepts whatever view sits under this id; callers must cast it
   * themselves to use subclass methods.
   */
  @NonNull
  public final View clTop;

  @NonNull
  public final FrameLayout groupDialog;

  @NonNull
  public final FrameLayout imvAds;

  @NonNull
  public final ImageView imvEnd;

  @NonNull
  public final LottieAnimationView imvIap;

  @NonNull
  public final ImageView imvReload;

  @NonNull
  public final CircleImageView imvSearch;

  @NonNull
  public final ImageView imvSetting;

  @NonNull
  public final ImageView imvStart;

  /**
   * Built by LayoutMidHomeBinding.bind from the view found under R.id.includeMid, so the included
   * layout's children are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final LayoutMidHomeBinding includeMid;

  @NonNull
  public final NestedScrollView nsRecent;

  @NonNull
  public final RecyclerView rcRecent;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final TextView tvRecentFile;

  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecentEmpty, @NonNull View clTop,
      @NonNull FrameLayout groupDialog, @NonNull FrameLayout imvAds, @NonNull ImageView imvEnd,
      @NonNull LottieAnimationView imvIap, @NonNull ImageView imvReload,
      @NonNull CircleImageView imvSearch, @NonNull ImageView imvSetting,
      @NonNull ImageView imvStart, @NonNull LayoutMidHomeBinding includeMid,
      @NonNull NestedScrollView nsRecent, @NonNull RecyclerView rcRecent, @NonNull TextView tvRecent,
      @NonNull TextView tvRecentFile) {
    this.rootView = rootView;
    this.clRecentEmpty = clRecentEmpty;
    this.clTop = clTop;
    this.groupDialog = groupDialog;
    this.imvAds = imvAds;
    this.imvEnd = imvEnd;
    this.imvIap = imvIap;
    this.imvReload = imvReload;
    this.imvSearch = imvSearch;
    this.imvSetting = imvSetting;
    this.imvStart = imvStart;
    this.includeMid = includeMid;
    this.nsRecent = nsRecent;
    this.rcRecent = rcRecent;
    this.tvRecent = tvRecent;
    this.tvRecentFile = tvRecentFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent generates LayoutParams for the root, so its layout_ size
    // attributes take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's root instead of the
    // parent; that root is what bind searches and casts.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // When true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in field order, so when several views are absent the exception names only the
    // first one in this sequence.
    missingId: {
      id = R.id.clRecentEmpty;
      ConstraintLayout clRecentEmpty = rootView.findViewById(id);
      if (clRecentEmpty == null) {
        break missingId;
      }

      id = R.id.clTop;
      View clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.groupDialog;
      FrameLayout groupDialog = rootView.findViewById(id);
      if (groupDialog == null) {
        break missingId;
      }

      id = R.id.imvAds;
      FrameLayout imvAds = rootView.findViewById(id);
      if (imvAds == null) {
        break missingId;
      }

      id = R.id.imvEnd;
      ImageView imvEnd = rootView.findViewById(id);
      if (imvEnd == null) {
        break missingId;
      }

      id = R.id.imvIap;
      LottieAnimationView imvIap = rootView.findViewById(id);
      if (imvIap == null) {
        break missingId;
      }

      id = R.id.imvReload;
      ImageView imvReload = rootView.findViewById(id);
      if (imvReload == null) {
        break missingId;
      }

      id = R.id.imvSearch;
      CircleImageView imvSearch = rootView.findViewById(id);
      if (imvSearch == null) {
        break missingId;
      }

      id = R.id.imvSetting;
      ImageView imvSetting = rootView.findViewById(id);
      if (imvSetting == null) {
        break missingId;
      }

      id = R.id.imvStart;
      ImageView imvStart = rootView.findViewById(id);
      if (imvStart == null) {
        break missingId;
      }

      id = R.id.includeMid;
      View includeMid = rootView.findViewById(id);
      if (includeMid == null) {
        break missingId;
      }
      // The nested binding is created before nsRecent and the later views are looked up, so
      // anything LayoutMidHomeBinding.bind throws surfaces ahead of a missing-id error for those
      // views.
      LayoutMidHomeBinding binding_includeMid = LayoutMidHomeBinding.bind(includeMid);

      id = R.id.nsRecent;
      NestedScrollView nsRecent = rootView.findViewById(id);
      if (nsRecent == null) {
        break missingId;
      }

      id = R.id.rcRecent;
      RecyclerView rcRecent = rootView.findViewById(id);
      if (rcRecent == null) {
        break missingId;
      }

      id = R.id.tvRecent;
      TextView tvRecent = rootView.findViewById(id);
      if (tvRecent == null) {
        break missingId;
      }

      id = R.id.tvRecentFile;
      TextView tvRecentFile = rootView.findViewById(id);
      if (tvRecentFile == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type ends
      // in ClassCastException rather than the missing-view error.
      return new HomeFragmentBinding((ConstraintLayout) rootView, clRecentEmpty, clTop, groupDialog,
          imvAds, imvEnd, imvIap, imvReload, imvSearch, imvSetting, imvStart, binding_includeMid,
          nsRecent, rcRecent, tvRecent, tvRecentFile);
    }
    // getResourceName returns the full "package:type/entry" name, which is appended to the
    // message; for example, a missing rcRecent is reported under its id/rcRecent entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
