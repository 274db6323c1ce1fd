/*
 * Binds the views of the fragment_list_document layout to typed final fields, so callers reach
 * each widget without repeated lookups. The two inflate methods build the view tree and pass its
 * root to bind. bind looks up every required id in a fixed order. It either builds the binding
 * through the private constructor or throws, naming the first id it could not find. The root must
 * be a LinearLayout, because it is cast both for rootView and for llParent, so those two refer to
 * the same view.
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

/**
 * Each public field is assigned once in the constructor and never reassigned. An instance exists
 * only after bind has found every view, so none of these fields is null.
 */
public final class FragmentListDocumentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adViewGroup;

  @NonNull
  public final FrameLayout groupDialog;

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

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final CircleImageView ivSearch;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout llParent;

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
   * Private so that bind is the only way to build a binding. It stores the references as given and
   * does no checks of its own.
   */
  private FragmentListDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adViewGroup, @NonNull FrameLayout groupDialog,
      @NonNull LottieAnimationView imvIap, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivMore, @NonNull ImageView ivReload,
      @NonNull CircleImageView ivSearch, @NonNull FrameLayout layoutAd,
      @NonNull LinearLayout llParent, @NonNull RecyclerView rvDocument,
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
    this.ivReload = ivReload;
    this.ivSearch = ivSearch;
    this.layoutAd = layoutAd;
    this.llParent = llParent;
    this.rvDocument = rvDocument;
    this.toolbar = toolbar;
    this.toolbar2 = toolbar2;
    this.toolbarDelete = toolbarDelete;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
    this.tvSelectSize = tvSelectSize;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout parameters from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static FragmentListDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent only
    // shapes the root's layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_list_document, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a tree that lacks a required view is still added to the
    // parent before bind throws.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as every required id can be found
   * beneath rootView.
   */
  @NonNull
  public static FragmentListDocumentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported below.
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id holding
    // exactly that view's id for the message below. Example: if every view but ivReload is
    // present, the first seven lookups pass, id becomes R.id.ivReload, findViewById returns null,
    // and control jumps past the return.
    missingId: {
      id = R.id.adViewGroup;
      // findViewById is generic, so a view with this id but of another class fails here with
      // ClassCastException rather than with the missing-view message.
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

      id = R.id.ivReload;
      ImageView ivReload = rootView.findViewById(id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      CircleImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      FrameLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      // llParent is not looked up: it is the root itself, so the root's class must be LinearLayout
      // or this cast throws ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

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

      // Reached only when all eighteen lookups succeeded. The root is cast again for the private
      // rootView field.
      return new FragmentListDocumentBinding((LinearLayout) rootView, adViewGroup, groupDialog,
          imvIap, ivBack, ivClear, ivEmpty, ivMore, ivReload, ivSearch, layoutAd, llParent,
          rvDocument, toolbar, toolbar2, toolbarDelete, tvDelete, tvEmpty, tvSelectSize, tvTitle);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message names the view as the layout does. An id with no name in these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so any caller catching that type also catches
    // a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
