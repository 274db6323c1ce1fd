/*
 * Binds the spreadsheet screen layout to eleven typed fields, including a RecyclerView for sheets,
 * toolbar icons, the name and zoom labels, and the ad containers. inflate creates the tree from
 * the layout and passes its root to bind. bind finds each child by id in declaration order and
 * either builds the object or throws on the first missing one. All fields are final and set once
 * in the private constructor.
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

public final class FragmentExcelBinding implements ViewBinding {
  /**
   * The LinearLayout that heads the bound tree and is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adViewGroup;

  @NonNull
  public final ImageView btnSheetMore;

  @NonNull
  public final RelativeLayout groupDoc;

  @NonNull
  public final ConstraintLayout groupSheet;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final FrameLayout layoutAd;

  /**
   * RecyclerView from AndroidX, so the layout element with this id must be that widget or a
   * subclass of it.
   */
  @NonNull
  public final RecyclerView rvSheet;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvPdfName;

  @NonNull
  public final TextView tvZoom;

  /**
   * Private; bind is the only caller, and it passes each view only after it has been confirmed
   * non-null.
   */
  private FragmentExcelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adViewGroup,
      @NonNull ImageView btnSheetMore, @NonNull RelativeLayout groupDoc,
      @NonNull ConstraintLayout groupSheet, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull FrameLayout layoutAd, @NonNull RecyclerView rvSheet,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvPdfName, @NonNull TextView tvZoom) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.btnSheetMore = btnSheetMore;
    this.groupDoc = groupDoc;
    this.groupSheet = groupSheet;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.layoutAd = layoutAd;
    this.rvSheet = rvSheet;
    this.toolbar = toolbar;
    this.tvPdfName = tvPdfName;
    this.tvZoom = tvZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcelBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree without parent-derived layout params; adding getRoot() to a
    // container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the layout root, with the parent used only to
    // generate layout params for it.
    View root = inflater.inflate(R.layout.fragment_excel, parent, false);
    // A true flag requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The search order matches the field order, so with several ids absent, the earliest one in
      // this sequence is the one reported.
      id = R.id.adViewGroup;
      LinearLayout adViewGroup = rootView.findViewById(id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.btnSheetMore;
      ImageView btnSheetMore = rootView.findViewById(id);
      if (btnSheetMore == null) {
        break missingId;
      }

      id = R.id.groupDoc;
      RelativeLayout groupDoc = rootView.findViewById(id);
      if (groupDoc == null) {
        break missingId;
      }

      id = R.id.groupSheet;
      ConstraintLayout groupSheet = rootView.findViewById(id);
      if (groupSheet == null) {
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

      id = R.id.rvSheet;
      RecyclerView rvSheet = rootView.findViewById(id);
      if (rvSheet == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPdfName;
      TextView tvPdfName = rootView.findViewById(id);
      if (tvPdfName == null) {
        break missingId;
      }

      id = R.id.tvZoom;
      TextView tvZoom = rootView.findViewById(id);
      if (tvZoom == null) {
        break missingId;
      }

      // The cast demands that the view given to bind is the LinearLayout root of this layout, not
      // one of its children.
      return new FragmentExcelBinding((LinearLayout) rootView, adViewGroup, btnSheetMore, groupDoc,
          groupSheet, ivBack, ivMore, layoutAd, rvSheet, toolbar, tvPdfName, tvZoom);
    }
    // Turns the integer id of the first missing view into its resource name, so the thrown message
    // names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
