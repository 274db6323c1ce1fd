/*
 * Binds the dialog_detail_file layout: a RelativeLayout holding a close TextView, two plain Views
 * and ten further TextViews. Most come in pairs such as created and tvCreated, format and
 * tvFormat, savedPath and tvSavedPath, size and tvSize, plus tvNamFile and tvTitleDialog. Both
 * inflate overloads end in bind, which looks up the thirteen children by id and throws a
 * NullPointerException naming the first one missing. Field names match their ids except savedPath,
 * whose id is saved_path.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class DialogDetailFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView created;

  @NonNull
  public final TextView format;

  @NonNull
  public final View lineDetail;

  @NonNull
  public final View lineDetail1;

  /**
   * Bound from R.id.saved_path, so searching the layout for savedPath will not find it.
   */
  @NonNull
  public final TextView savedPath;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView tvCreated;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvNamFile;

  @NonNull
  public final TextView tvSavedPath;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitleDialog;

  private DialogDetailFileBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView created, @NonNull TextView format, @NonNull View lineDetail,
      @NonNull View lineDetail1, @NonNull TextView savedPath, @NonNull TextView size,
      @NonNull TextView tvCreated, @NonNull TextView tvFormat, @NonNull TextView tvNamFile,
      @NonNull TextView tvSavedPath, @NonNull TextView tvSize, @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.created = created;
    this.format = format;
    this.lineDetail = lineDetail;
    this.lineDetail1 = lineDetail1;
    this.savedPath = savedPath;
    this.size = size;
    this.tvCreated = tvCreated;
    this.tvFormat = tvFormat;
    this.tvNamFile = tvNamFile;
    this.tvSavedPath = tvSavedPath;
    this.tvSize = tvSize;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own RelativeLayout. A true
    // attachToParent then adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_detail_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // id is reassigned before each lookup, so a break carries the id of the absent view. If size
    // were missing, the first six children would have been found and id would equal R.id.size.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.created;
      TextView created = rootView.findViewById(id);
      if (created == null) {
        break missingId;
      }

      id = R.id.format;
      TextView format = rootView.findViewById(id);
      if (format == null) {
        break missingId;
      }

      id = R.id.lineDetail;
      View lineDetail = rootView.findViewById(id);
      if (lineDetail == null) {
        break missingId;
      }

      id = R.id.lineDetail1;
      View lineDetail1 = rootView.findViewById(id);
      if (lineDetail1 == null) {
        break missingId;
      }

      id = R.id.saved_path;
      TextView savedPath = rootView.findViewById(id);
      if (savedPath == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = R.id.tvCreated;
      TextView tvCreated = rootView.findViewById(id);
      if (tvCreated == null) {
        break missingId;
      }

      id = R.id.tvFormat;
      TextView tvFormat = rootView.findViewById(id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tvNamFile;
      TextView tvNamFile = rootView.findViewById(id);
      if (tvNamFile == null) {
        break missingId;
      }

      id = R.id.tvSavedPath;
      TextView tvSavedPath = rootView.findViewById(id);
      if (tvSavedPath == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = rootView.findViewById(id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException after all thirteen lookups succeed.
      return new DialogDetailFileBinding((RelativeLayout) rootView, btnClose, created, format,
          lineDetail, lineDetail1, savedPath, size, tvCreated, tvFormat, tvNamFile, tvSavedPath,
          tvSize, tvTitleDialog);
    }
    // getResourceName yields the full resource name of the stored id. For a missing saved_path
    // view, the message ends in that name with its package and type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
