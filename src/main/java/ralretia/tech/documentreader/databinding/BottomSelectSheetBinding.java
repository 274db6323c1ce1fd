/*
 * Binds the bottom_select_sheet layout: a close TextView, a plain View, a RecyclerView and a title
 * TextView under a RelativeLayout root. Both inflate overloads pass through bind. bind finds the
 * four children by id in field order and throws a NullPointerException naming the first one not
 * found.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class BottomSelectSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  /**
   * Typed only as View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View lineSelect;

  @NonNull
  public final RecyclerView rvSelectSheet;

  @NonNull
  public final TextView tvSelectSheet;

  private BottomSelectSheetBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose,
      @NonNull View lineSelect, @NonNull RecyclerView rvSelectSheet,
      @NonNull TextView tvSelectSheet) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lineSelect = lineSelect;
    this.rvSelectSheet = rvSelectSheet;
    this.tvSelectSheet = tvSelectSheet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSelectSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSelectSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root. Attaching, when
    // requested, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_select_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSelectSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Setting id before each lookup keeps the failing view's id when break exits. For instance, a
    // missing rvSelectSheet leaves id at R.id.rvSelectSheet after btnClose and lineSelect were
    // found.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lineSelect;
      View lineSelect = rootView.findViewById(id);
      if (lineSelect == null) {
        break missingId;
      }

      id = R.id.rvSelectSheet;
      RecyclerView rvSelectSheet = rootView.findViewById(id);
      if (rvSelectSheet == null) {
        break missingId;
      }

      id = R.id.tvSelectSheet;
      TextView tvSelectSheet = rootView.findViewById(id);
      if (tvSelectSheet == null) {
        break missingId;
      }

      return new BottomSelectSheetBinding((RelativeLayout) rootView, btnClose, lineSelect,
          rvSelectSheet, tvSelectSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
