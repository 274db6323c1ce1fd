/*
 * Wraps the item_show_point layout and exposes its top ConstraintLayout, two nested
 * ConstraintLayouts and a RoundedImageView. bind resolves clThumb, clThumbSelect and imvThumb in
 * that order and constructs the binding only when all three are found. Both inflate overloads
 * build the tree and route its root through bind.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ralretia.tech.documentreader.R;

public final class ItemShowPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like clThumbSelect, this is found by id inside the tree that bind receives; rootView stays
   * private and is reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout clThumb;

  @NonNull
  public final ConstraintLayout clThumbSelect;

  @NonNull
  public final RoundedImageView imvThumb;

  private ItemShowPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clThumb, @NonNull ConstraintLayout clThumbSelect,
      @NonNull RoundedImageView imvThumb) {
    this.rootView = rootView;
    this.clThumb = clThumb;
    this.clThumbSelect = clThumbSelect;
    this.imvThumb = imvThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving it to the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the layout root for bind; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_show_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowPointBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.clThumb;
      ConstraintLayout clThumb = rootView.findViewById(id);
      if (clThumb == null) {
        break missingId;
      }

      id = R.id.clThumbSelect;
      ConstraintLayout clThumbSelect = rootView.findViewById(id);
      if (clThumbSelect == null) {
        break missingId;
      }

      id = R.id.imvThumb;
      RoundedImageView imvThumb = rootView.findViewById(id);
      if (imvThumb == null) {
        break missingId;
      }

      return new ItemShowPointBinding((ConstraintLayout) rootView, clThumb, clThumbSelect,
          imvThumb);
    }
    // The message carries the full resource name of the first of the three ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
