/*
 * Binds the power_point_fragment layout, whose root is a LinearLayout. inflate creates the root
 * unattached, optionally adds it to a parent, then hands it to bind. bind makes sixteen id lookups
 * in a fixed order, returns a binding holding all of them, and throws a NullPointerException with
 * the id's resource name at the first one absent. Unlike the other bindings here, the root is not
 * exposed as a named field and is reached only through getRoot.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class PowerPointFragmentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout under adViewGroup, distinct from the FrameLayout stored in layoutAd.
   */
  @NonNull
  public final LinearLayout adViewGroup;

  @NonNull
  public final ConstraintLayout clSlide;

  @NonNull
  public final FrameLayout groupDialog;

  @NonNull
  public final ImageView imvPlay;

  @NonNull
  public final ImageView imvSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final FrameLayout layoutAd;

  /**
   * Only the view is bound; adapter and layout manager must be set by the caller before it shows
   * items.
   */
  @NonNull
  public final RecyclerView rcThumb;

  /**
   * A ConstraintLayout under the id toolbar, not a platform Toolbar widget.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvPPName;

  @NonNull
  public final TextView tvSlideShow;

  @NonNull
  public final TextView tvSlides;

  @NonNull
  public final TextView tvZoom;

  /**
   * Typed as plain View, so any view class under viewBetween is accepted without a cast failure.
   */
  @NonNull
  public final View viewBetween;

  @NonNull
  public final RelativeLayout viewPowerPoint;

  private PowerPointFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adViewGroup, @NonNull ConstraintLayout clSlide,
      @NonNull FrameLayout groupDialog, @NonNull ImageView imvPlay, @NonNull ImageView imvSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull FrameLayout layoutAd,
      @NonNull RecyclerView rcThumb, @NonNull ConstraintLayout toolbar, @NonNull TextView tvPPName,
      @NonNull TextView tvSlideShow, @NonNull TextView tvSlides, @NonNull TextView tvZoom,
      @NonNull View viewBetween, @NonNull RelativeLayout viewPowerPoint) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.clSlide = clSlide;
    this.groupDialog = groupDialog;
    this.imvPlay = imvPlay;
    this.imvSearch = imvSearch;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.layoutAd = layoutAd;
    this.rcThumb = rcThumb;
    this.toolbar = toolbar;
    this.tvPPName = tvPPName;
    this.tvSlideShow = tvSlideShow;
    this.tvSlides = tvSlides;
    this.tvZoom = tvZoom;
    this.viewBetween = viewBetween;
    this.viewPowerPoint = viewPowerPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerPointFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; the caller must add getRoot() to a container for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerPointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.power_point_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerPointFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id set to the first view not found; the later lookups and the constructor are
    // then skipped.
    missingId: {
      id = R.id.adViewGroup;
      LinearLayout adViewGroup = rootView.findViewById(id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.clSlide;
      ConstraintLayout clSlide = rootView.findViewById(id);
      if (clSlide == null) {
        break missingId;
      }

      id = R.id.groupDialog;
      FrameLayout groupDialog = rootView.findViewById(id);
      if (groupDialog == null) {
        break missingId;
      }

      id = R.id.imvPlay;
      ImageView imvPlay = rootView.findViewById(id);
      if (imvPlay == null) {
        break missingId;
      }

      id = R.id.imvSearch;
      ImageView imvSearch = rootView.findViewById(id);
      if (imvSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      FrameLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.rcThumb;
      // Typed as RecyclerView; a view of another class under rcThumb throws ClassCastException on
      // assignment rather than a null check failure.
      RecyclerView rcThumb = rootView.findViewById(id);
      if (rcThumb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPPName;
      TextView tvPPName = rootView.findViewById(id);
      if (tvPPName == null) {
        break missingId;
      }

      id = R.id.tvSlideShow;
      TextView tvSlideShow = rootView.findViewById(id);
      if (tvSlideShow == null) {
        break missingId;
      }

      id = R.id.tvSlides;
      TextView tvSlides = rootView.findViewById(id);
      if (tvSlides == null) {
        break missingId;
      }

      id = R.id.tvZoom;
      TextView tvZoom = rootView.findViewById(id);
      if (tvZoom == null) {
        break missingId;
      }

      id = R.id.viewBetween;
      // Null only if no view carries the id; its class is never checked.
      View viewBetween = rootView.findViewById(id);
      if (viewBetween == null) {
        break missingId;
      }

      id = R.id.viewPowerPoint;
      RelativeLayout viewPowerPoint = rootView.findViewById(id);
      if (viewPowerPoint == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a missing child is reported before a
      // wrong root class.
      return new PowerPointFragmentBinding((LinearLayout) rootView, adViewGroup, clSlide, groupDialog,
          imvPlay, imvSearch, ivBack, ivMore, layoutAd, rcThumb, toolbar, tvPPName, tvSlideShow,
          tvSlides, tvZoom, viewBetween, viewPowerPoint);
    }
    // For example, if only viewPowerPoint is missing, id holds R.id.viewPowerPoint and the message
    // ends with its full "package:id/viewPowerPoint" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
