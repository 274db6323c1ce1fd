/*
 * Binds the document screen layout, whose root is a LinearLayout, to sixteen typed fields: toolbar
 * icons, page and zoom labels, several container groups and a project-specific ScrollBarView.
 * Construction always goes through bind. bind looks up each child id in a fixed sequence and stops
 * at the first one that is absent, reporting it by resource name. inflate only builds the view
 * tree from the layout and then delegates to bind. Code that uses this class can therefore read
 * any field without null checks once it holds an instance.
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
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;
import ralretia.tech.documentreader.framework.presentation.doc.customview.ScrollBarView;

public final class FragmentDocBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is the object getRoot returns, not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adViewGroup;

  @NonNull
  public final TextView btnGotoLastPage;

  @NonNull
  public final ConstraintLayout groupCurrentPage;

  @NonNull
  public final FrameLayout groupDialog;

  @NonNull
  public final RelativeLayout groupDoc;

  @NonNull
  public final ConstraintLayout groupScrollPage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final FrameLayout layoutAd;

  /**
   * Typed as the project's own view class, so the layout element with this id must be that class
   * or a subclass.
   */
  @NonNull
  public final ScrollBarView scrollBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPdfName;

  @NonNull
  public final TextView tvScrollPage;

  @NonNull
  public final TextView tvZoom;

  private FragmentDocBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adViewGroup,
      @NonNull TextView btnGotoLastPage, @NonNull ConstraintLayout groupCurrentPage,
      @NonNull FrameLayout groupDialog, @NonNull RelativeLayout groupDoc,
      @NonNull ConstraintLayout groupScrollPage, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull ImageView ivSearch, @NonNull FrameLayout layoutAd,
      @NonNull ScrollBarView scrollBar, @NonNull ConstraintLayout toolbar, @NonNull TextView tvPage,
      @NonNull TextView tvPdfName, @NonNull TextView tvScrollPage, @NonNull TextView tvZoom) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.btnGotoLastPage = btnGotoLastPage;
    this.groupCurrentPage = groupCurrentPage;
    this.groupDialog = groupDialog;
    this.groupDoc = groupDoc;
    this.groupScrollPage = groupScrollPage;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.layoutAd = layoutAd;
    this.scrollBar = scrollBar;
    this.toolbar = toolbar;
    this.tvPage = tvPage;
    this.tvPdfName = tvPdfName;
    this.tvScrollPage = tvScrollPage;
    this.tvZoom = tvZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree whose root has no layout params from a container. The caller is
    // responsible for placing getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root even when a
    // parent is given. The parent is used only to create layout params here.
    View root = inflater.inflate(R.layout.fragment_doc, parent, false);
    // Attaching afterwards with addView gives the same tree as attaching during inflation, but
    // still lets bind receive the layout root; a null parent here fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at any break, id holds exactly the view
      // that was not found. For example, a missing tvPage while everything before it exists leaves
      // id equal to R.id.tvPage.
      id = R.id.adViewGroup;
      LinearLayout adViewGroup = rootView.findViewById(id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.btnGotoLastPage;
      TextView btnGotoLastPage = rootView.findViewById(id);
      if (btnGotoLastPage == null) {
        break missingId;
      }

      id = R.id.groupCurrentPage;
      ConstraintLayout groupCurrentPage = rootView.findViewById(id);
      if (groupCurrentPage == null) {
        break missingId;
      }

      id = R.id.groupDialog;
      FrameLayout groupDialog = rootView.findViewById(id);
      if (groupDialog == null) {
        break missingId;
      }

      id = R.id.groupDoc;
      RelativeLayout groupDoc = rootView.findViewById(id);
      if (groupDoc == null) {
        break missingId;
      }

      id = R.id.groupScrollPage;
      ConstraintLayout groupScrollPage = rootView.findViewById(id);
      if (groupScrollPage == null) {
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

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      FrameLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.scrollBar;
      // findViewById is generic, so a view with this id but a different class fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      ScrollBarView scrollBar = rootView.findViewById(id);
      if (scrollBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvPdfName;
      TextView tvPdfName = rootView.findViewById(id);
      if (tvPdfName == null) {
        break missingId;
      }

      id = R.id.tvScrollPage;
      TextView tvScrollPage = rootView.findViewById(id);
      if (tvScrollPage == null) {
        break missingId;
      }

      id = R.id.tvZoom;
      TextView tvZoom = rootView.findViewById(id);
      if (tvZoom == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. A different root type throws ClassCastException
      // even though every child was found.
      return new FragmentDocBinding((LinearLayout) rootView, adViewGroup, btnGotoLastPage,
          groupCurrentPage, groupDialog, groupDoc, groupScrollPage, ivBack, ivMore, ivSearch,
          layoutAd, scrollBar, toolbar, tvPage, tvPdfName, tvScrollPage, tvZoom);
    }
    // Reached only through a break, and builds the readable resource name of the first missing
    // view for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
