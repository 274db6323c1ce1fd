/*
 * Holds typed references to the item_document layout's top ConstraintLayout, four ImageViews, two
 * TextViews and one plain View. bind checks the seven ids in a fixed order and builds the binding
 * only when each one is found. inflate creates the tree and funnels it through bind, optionally
 * attaching the root to a supplied parent.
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

public final class ItemDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvCheck;

  @NonNull
  public final ImageView imvFavorite;

  @NonNull
  public final ImageView imvOption;

  @NonNull
  public final ImageView imvType;

  @NonNull
  public final TextView tvNamFile;

  @NonNull
  public final TextView tvSize;

  /**
   * Declared as View, so the lookup in bind needs no narrower type and any view class under this
   * id satisfies it.
   */
  @NonNull
  public final View viewBack;

  private ItemDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvCheck,
      @NonNull ImageView imvFavorite, @NonNull ImageView imvOption, @NonNull ImageView imvType,
      @NonNull TextView tvNamFile, @NonNull TextView tvSize, @NonNull View viewBack) {
    this.rootView = rootView;
    this.imvCheck = imvCheck;
    this.imvFavorite = imvFavorite;
    this.imvOption = imvOption;
    this.imvType = imvType;
    this.tvNamFile = tvNamFile;
    this.tvSize = tvSize;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so a
    // container that adds it later applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout root; if true were
    // passed, the inflater would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.imvCheck;
      ImageView imvCheck = rootView.findViewById(id);
      if (imvCheck == null) {
        break missingId;
      }

      id = R.id.imvFavorite;
      ImageView imvFavorite = rootView.findViewById(id);
      if (imvFavorite == null) {
        break missingId;
      }

      id = R.id.imvOption;
      ImageView imvOption = rootView.findViewById(id);
      if (imvOption == null) {
        break missingId;
      }

      id = R.id.imvType;
      ImageView imvType = rootView.findViewById(id);
      if (imvType == null) {
        break missingId;
      }

      id = R.id.tvNamFile;
      TextView tvNamFile = rootView.findViewById(id);
      if (tvNamFile == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.viewBack;
      View viewBack = rootView.findViewById(id);
      if (viewBack == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; binding a tree with another root type throws
      // ClassCastException.
      return new ItemDocumentBinding((ConstraintLayout) rootView, imvCheck, imvFavorite, imvOption,
          imvType, tvNamFile, tvSize, viewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
