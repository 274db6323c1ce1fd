/*
 * Binds the layout_mid_home layout, a grid of entries that each pair a container, an icon and, for
 * four of them, a label. inflate creates the root unattached, optionally adds it to a parent, then
 * passes it to bind. bind makes seventeen id lookups in a fixed order and stops at the first that
 * returns null, throwing with that id's resource name. The root itself is stored as clMid and must
 * be a ConstraintLayout. The finished binding only holds references; it adds no listeners and
 * changes no view state.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class LayoutMidHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExcel;

  @NonNull
  public final ConstraintLayout clFavorite;

  @NonNull
  public final ConstraintLayout clFileManager;

  /**
   * The root view itself, not a child found by id; it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clMid;

  @NonNull
  public final ConstraintLayout clPdf;

  @NonNull
  public final ConstraintLayout clPowerPoint;

  @NonNull
  public final ConstraintLayout clWord;

  @NonNull
  public final ImageView imvExcel;

  @NonNull
  public final ImageView imvFavorite;

  /**
   * Paired with clFileManager and has no matching label field.
   */
  @NonNull
  public final ImageView imvFolder;

  @NonNull
  public final ImageView imvPdf;

  @NonNull
  public final ImageView imvPowerPoint;

  @NonNull
  public final ImageView imvWord;

  /**
   * Looked up under the generic id textView; no container or icon field is tied to it.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvExcel;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final TextView tvPowerPoint;

  @NonNull
  public final TextView tvWord;

  private LayoutMidHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExcel, @NonNull ConstraintLayout clFavorite,
      @NonNull ConstraintLayout clFileManager, @NonNull ConstraintLayout clMid,
      @NonNull ConstraintLayout clPdf, @NonNull ConstraintLayout clPowerPoint,
      @NonNull ConstraintLayout clWord, @NonNull ImageView imvExcel,
      @NonNull ImageView imvFavorite, @NonNull ImageView imvFolder, @NonNull ImageView imvPdf,
      @NonNull ImageView imvPowerPoint, @NonNull ImageView imvWord, @NonNull TextView textView,
      @NonNull TextView tvExcel, @NonNull TextView tvPdf, @NonNull TextView tvPowerPoint,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.clExcel = clExcel;
    this.clFavorite = clFavorite;
    this.clFileManager = clFileManager;
    this.clMid = clMid;
    this.clPdf = clPdf;
    this.clPowerPoint = clPowerPoint;
    this.clWord = clWord;
    this.imvExcel = imvExcel;
    this.imvFavorite = imvFavorite;
    this.imvFolder = imvFolder;
    this.imvPdf = imvPdf;
    this.imvPowerPoint = imvPowerPoint;
    this.imvWord = imvWord;
    this.textView = textView;
    this.tvExcel = tvExcel;
    this.tvPdf = tvPdf;
    this.tvPowerPoint = tvPowerPoint;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMidHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view: with no parent the root's layout attributes have nothing to build
    // LayoutParams from until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMidHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout root as the returned view, which bind needs in order
    // to cast it; the parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.layout_mid_home, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMidHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup stores its id first, so a break leaves id pointing at the view that was not
    // found; reaching the return means all seventeen were found.
    missingId: {
      id = R.id.clExcel;
      // findViewById searches the root's whole subtree, so these views may be nested at any depth,
      // and with a repeated id the first match found is kept.
      ConstraintLayout clExcel = rootView.findViewById(id);
      if (clExcel == null) {
        break missingId;
      }

      id = R.id.clFavorite;
      ConstraintLayout clFavorite = rootView.findViewById(id);
      if (clFavorite == null) {
        break missingId;
      }

      id = R.id.clFileManager;
      ConstraintLayout clFileManager = rootView.findViewById(id);
      if (clFileManager == null) {
        break missingId;
      }

      // Cast placed between lookups: a wrong root class throws ClassCastException after the three
      // lookups above have passed but before the later ones run.
      ConstraintLayout clMid = (ConstraintLayout) rootView;

      id = R.id.clPdf;
      ConstraintLayout clPdf = rootView.findViewById(id);
      if (clPdf == null) {
        break missingId;
      }

      id = R.id.clPowerPoint;
      ConstraintLayout clPowerPoint = rootView.findViewById(id);
      if (clPowerPoint == null) {
        break missingId;
      }

      id = R.id.clWord;
      ConstraintLayout clWord = rootView.findViewById(id);
      if (clWord == null) {
        break missingId;
      }

      // Icons are typed as ImageView; a view of another class under these ids makes the assignment
      // throw ClassCastException instead of returning null.
      id = R.id.imvExcel;
      ImageView imvExcel = rootView.findViewById(id);
      if (imvExcel == null) {
        break missingId;
      }

      id = R.id.imvFavorite;
      ImageView imvFavorite = rootView.findViewById(id);
      if (imvFavorite == null) {
        break missingId;
      }

      id = R.id.imvFolder;
      ImageView imvFolder = rootView.findViewById(id);
      if (imvFolder == null) {
        break missingId;
      }

      id = R.id.imvPdf;
      ImageView imvPdf = rootView.findViewById(id);
      if (imvPdf == null) {
        break missingId;
      }

      id = R.id.imvPowerPoint;
      ImageView imvPowerPoint = rootView.findViewById(id);
      if (imvPowerPoint == null) {
        break missingId;
      }

      id = R.id.imvWord;
      ImageView imvWord = rootView.findViewById(id);
      if (imvWord == null) {
        break missingId;
      }

      // The text lookups come last, so a missing container or icon is reported before any missing
      // label.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvExcel;
      TextView tvExcel = rootView.findViewById(id);
      if (tvExcel == null) {
        break missingId;
      }

      id = R.id.tvPdf;
      TextView tvPdf = rootView.findViewById(id);
      if (tvPdf == null) {
        break missingId;
      }

      id = R.id.tvPowerPoint;
      TextView tvPowerPoint = rootView.findViewById(id);
      if (tvPowerPoint == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = rootView.findViewById(id);
      if (tvWord == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clMid, so both fields refer to one object.
      return new LayoutMidHomeBinding((ConstraintLayout) rootView, clExcel, clFavorite, clFileManager,
          clMid, clPdf, clPowerPoint, clWord, imvExcel, imvFavorite, imvFolder, imvPdf, imvPowerPoint,
          imvWord, textView, tvExcel, tvPdf, tvPowerPoint, tvWord);
    }
    // For example, if only tvPdf is missing, id holds R.id.tvPdf and the message ends with its
    // full name such as package:id/tvPdf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
