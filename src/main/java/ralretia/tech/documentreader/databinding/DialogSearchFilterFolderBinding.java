/*
 * Gives typed access to a folder-picker dialog tree made of a close button, a RecyclerView and a
 * title label. The inflate overloads build the tree from its layout resource and hand the root to
 * bind. bind finds the three children in order and throws on the first one that is absent;
 * otherwise it stores them through the private constructor.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class DialogSearchFilterFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  /**
   * Only located here; this class attaches no adapter or layout manager to it, so the caller must
   * set up its contents.
   */
  @NonNull
  public final RecyclerView rvSelectFolder;

  @NonNull
  public final TextView tvTitleDialog;

  private DialogSearchFilterFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClose, @NonNull RecyclerView rvSelectFolder,
      @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvSelectFolder = rvSelectFolder;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchFilterFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used during inflation only for layout params; the addView below attaches the
   * root, so a true flag needs a non-null parent.
   */
  @NonNull
  public static DialogSearchFilterFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_search_filter_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is btnClose, rvSelectFolder, tvTitleDialog, and the first absent id ends the search. The
   * root must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static DialogSearchFilterFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = (TextView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rvSelectFolder;
      RecyclerView rvSelectFolder = (RecyclerView) rootView.findViewById(id);
      if (rvSelectFolder == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = (TextView) rootView.findViewById(id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      return new DialogSearchFilterFolderBinding((ConstraintLayout) rootView, btnClose,
          rvSelectFolder, tvTitleDialog);
    }
    // Reports the missing view by resource name, for example one ending in id/rvSelectFolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
