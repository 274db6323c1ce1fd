/*
 * Binds the bottom_menu_file layout: four RelativeLayouts, four ImageViews and four TextViews,
 * named for delete, detail, rename and share. The inflate overloads inflate detached, optionally
 * attach the root to the parent, then call bind. bind resolves the twelve child views by id in
 * field order and stops at the first missing one, naming it in the thrown exception.
 * rootBottomSheet is not looked up but is the root view itself, so it and getRoot return the same
 * RelativeLayout.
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
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class BottomMenuFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnDelete;

  @NonNull
  public final RelativeLayout btnDetail;

  @NonNull
  public final RelativeLayout btnRename;

  @NonNull
  public final RelativeLayout btnShare;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final ImageView ivShare;

  /**
   * Holds the same object as rootView, set in bind by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rootBottomSheet;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvShare;

  private BottomMenuFileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnDelete, @NonNull RelativeLayout btnDetail,
      @NonNull RelativeLayout btnRename, @NonNull RelativeLayout btnShare,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDetail, @NonNull ImageView ivRename,
      @NonNull ImageView ivShare, @NonNull RelativeLayout rootBottomSheet,
      @NonNull TextView tvDelete, @NonNull TextView tvDetail, @NonNull TextView tvRename,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDetail = btnDetail;
    this.btnRename = btnRename;
    this.btnShare = btnShare;
    this.ivDelete = ivDelete;
    this.ivDetail = ivDetail;
    this.ivRename = ivRename;
    this.ivShare = ivShare;
    this.rootBottomSheet = rootBottomSheet;
    this.tvDelete = tvDelete;
    this.tvDetail = tvDetail;
    this.tvRename = tvRename;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenuFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because with attachment it would return the parent rather
    // than this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.bottom_menu_file, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, and the single-argument inflate never takes
      // this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Each step stores the id before the lookup, so when a view is absent the break leaves id
    // naming exactly that view. For example, if ivRename is missing, all four buttons and the
    // first two icons were found and id equals R.id.ivRename.
    missingId: {
      id = R.id.btnDelete;
      RelativeLayout btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDetail;
      RelativeLayout btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnRename;
      RelativeLayout btnRename = rootView.findViewById(id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btnShare;
      RelativeLayout btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDetail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.ivRename;
      ImageView ivRename = rootView.findViewById(id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      // The root is cast with no lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, before the label lookups run.
      RelativeLayout rootBottomSheet = (RelativeLayout) rootView;

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView tvRename = rootView.findViewById(id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      return new BottomMenuFileBinding((RelativeLayout) rootView, btnDelete, btnDetail, btnRename,
          btnShare, ivDelete, ivDetail, ivRename, ivShare, rootBottomSheet, tvDelete, tvDetail,
          tvRename, tvShare);
    }
    // getResourceName turns the stored id into its full package:type/name form, so the message
    // names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
