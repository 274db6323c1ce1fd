/*
 * Wraps the item_excel_sheet layout and exposes its top ConstraintLayout and a single TextView.
 * bind succeeds only if that TextView is found under its id; otherwise it throws a
 * NullPointerException naming the id.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class ItemExcelSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSheetName;

  private ItemExcelSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSheetName) {
    this.rootView = rootView;
    this.tvSheetName = tvSheetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExcelSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExcelSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself because attachToRoot is false; attaching, when
    // requested, is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_excel_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExcelSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.tvSheetName;
      TextView tvSheetName = rootView.findViewById(id);
      if (tvSheetName == null) {
        break missingId;
      }

      // The cast requires the tree's top view to be a ConstraintLayout.
      return new ItemExcelSheetBinding((ConstraintLayout) rootView, tvSheetName);
    }
    // With a single lookup, the only id that can be reported is tvSheetName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
