/*
 * Wraps the item_sheet layout, whose root is a RelativeLayout, and exposes an ImageView and a
 * TextView. bind fetches ivSelected and then tvTitle by id and builds the binding only when both
 * are present. inflate creates the tree and hands its root to bind.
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

public final class ItemSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvTitle;

  private ItemSheetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelected,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root passed to the constructor, narrowing ViewBinding's View
    // return type.
    return rootView;
  }

  @NonNull
  public static ItemSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; attaching afterwards
    // calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast expects a RelativeLayout root and throws
      // ClassCastException otherwise.
      return new ItemSheetBinding((RelativeLayout) rootView, ivSelected, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
