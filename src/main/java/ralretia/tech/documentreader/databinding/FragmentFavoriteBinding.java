/*
 * Binds the favorites screen layout to seventeen typed fields. These cover three toolbar
 * containers, an empty-state image and text, a RecyclerView of documents, a LottieAnimationView
 * and a CircleImageView from their respective libraries, plus the ad containers. inflate creates
 * the view tree and passes its root to bind. bind looks up every child in a fixed order and builds
 * the object only if all of them are present. It otherwise throws, naming the first id it could
 * not find.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import ralretia.tech.documentreader.R;

public final class FragmentFavoriteBinding implements ViewBinding {
  /**
   * The LinearLayout root handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adViewGroup;

  @NonNull
  public final FrameLayout groupDialog;

  /**
   * Typed as the Lottie animation view, so the layout element with this id must be that class.
   */
  @NonNull
  public final LottieAnimationView imvIap;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivMore;

  /**
   * Declared as a CircleImageView rather than a plain ImageView, so the layout must use that
   * library widget for this id.
   */
  @NonNull
  public final CircleImageView ivSearch;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final FrameLayout toolbar2;

  @NonNull
  public final FrameLayout toolbarDelete;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelectSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * The only constructor is private and takes every child as an argument, so all fields are set
   * exactly once by bind.
   */
  private FragmentFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adViewGroup, @NonNull FrameLayout groupDialog,
      @NonNull LottieAnimationView imvIap, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivMore, @NonNull CircleImageView ivSearch,
      @NonNull FrameLayout layoutAd, @NonNull RecyclerView rvDocument,
      @NonNull FrameLayout toolbar, @NonNull FrameLayout toolbar2,
      @NonNull FrameLayout toolbarDelete, @NonNull TextView tvDelete, @NonNull TextView tvEmpty,
      @NonNull TextView tvSelectSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.groupDialog = groupDialog;
    this.imvIap = imvIap;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivEmpty = ivEmpty;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.layoutAd = layoutAd;
    this.rvDocument = rvDocument;
    this.toolbar = toolbar;
    this.toolbar2 = toolbar2;
    this.toolbarDelete = toolbarDelete;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
    this.tvSelectSize = tvSelectSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to insert getRoot() into a
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout params here. Attaching is done
    // separately so that inflate returns the layout root.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    // addView runs on parent, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each id is assigned just before its lookup, so a break leaves id pointing at the missing
      // view. If toolbar2 were absent, the message would name toolbar2 even though the later views
      // were never searched.
      id = R.id.adViewGroup;
      LinearLayout adViewGroup = rootView.findViewById(id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.groupDialog;
      FrameLayout groupDialog = rootView.findViewById(id);
      if (groupDialog == null) {
        break missingId;
      }

      id = R.id.imvIap;
      LottieAnimationView imvIap = rootView.findViewById(id);
      if (imvIap == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      // findViewById infers its return type from this variable, so a view with this id but another
      // class throws ClassCastException here instead of reaching the missing-view path.
      CircleImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      FrameLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.rvDocument;
      RecyclerView rvDocument = rootView.findViewById(id);
      if (rvDocument == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      FrameLayout toolbar2 = rootView.findViewById(id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.toolbarDelete;
      FrameLayout toolbarDelete = rootView.findViewById(id);
      if (toolbarDelete == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSelectSize;
      TextView tvSelectSize = rootView.findViewById(id);
      if (tvSelectSize == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the given view to LinearLayout requires bind to receive the layout's root itself;
      // passing any other type fails with ClassCastException.
      return new FragmentFavoriteBinding((LinearLayout) rootView, adViewGroup, groupDialog,
          imvIap, ivBack, ivClear, ivEmpty, ivMore, ivSearch, layoutAd, rvDocument, toolbar,
          toolbar2, toolbarDelete, tvDelete, tvEmpty, tvSelectSize, tvTitle);
    }
    // Only reached after a break, and resolves the numeric id into a package:type/name string so
    // the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
