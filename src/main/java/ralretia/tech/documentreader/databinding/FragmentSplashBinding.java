/*
 * Holds typed references to the splash layout's top ConstraintLayout and its two ImageViews. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each child by id
 * and builds the instance only when all of them are found, so a returned binding never holds a
 * null view.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgSplash;

  @NonNull
  public final ImageView ivLoading;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgSplash,
      @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.bgSplash = bgSplash;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root rather than the parent,
    // and that root is what bind must receive; when a parent is given, it still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.bgSplash;
      ImageView bgSplash = rootView.findViewById(id);
      if (bgSplash == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSplashBinding((ConstraintLayout) rootView, bgSplash, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
