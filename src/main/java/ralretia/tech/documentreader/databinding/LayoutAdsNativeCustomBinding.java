/*
 * Wraps the views of the layout_ads_native_custom layout in one holder with a final field per
 * view. Both inflate overloads funnel into bind, which finds six children by id in order and fails
 * fast on the first one absent. The slot for media is a FrameLayout container here. The root is
 * reused as clContainer and cast to ConstraintLayout.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class LayoutAdsNativeCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Typed as FrameLayout, so ad_media in this layout must be a FrameLayout or subclass; any other
   * view type makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout adMedia;

  /**
   * Same object as the root; no separate lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvSponsored;

  private LayoutAdsNativeCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adBody, @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull FrameLayout adMedia, @NonNull ConstraintLayout clContainer, @NonNull TextView tvAd,
      @NonNull TextView tvSponsored) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.clContainer = clContainer;
    this.tvAd = tvAd;
    this.tvSponsored = tvSponsored;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdsNativeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdsNativeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams; attaching is done separately below so bind
    // gets the inflated root.
    View root = inflater.inflate(R.layout.layout_ads_native_custom, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdsNativeCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first missing view, break skips the remaining lookups and the constructor; id then
    // holds that view's id for the message below.
    missingId: {
      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      // Lookups run in a fixed order, so when several views are missing the message names only the
      // first one reached.
      TextView adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      FrameLayout adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      // Cast of the root, not a lookup; a root of another class stops bind with ClassCastException
      // instead of the named-id message.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.tvAd;
      TextView tvAd = rootView.findViewById(id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tvSponsored;
      TextView tvSponsored = rootView.findViewById(id);
      if (tvSponsored == null) {
        break missingId;
      }

      return new LayoutAdsNativeCustomBinding((ConstraintLayout) rootView, adBody, adCallToAction,
          adHeadline, adMedia, clContainer, tvAd, tvSponsored);
    }
    // Turns the stored int id into its "package:type/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
