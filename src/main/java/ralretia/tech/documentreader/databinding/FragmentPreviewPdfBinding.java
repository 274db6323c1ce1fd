/*
 * Binds the views of the fragment_preview_pdf layout, including a PDFView and a thumbnail
 * RecyclerView, to final fields. inflate builds the tree and passes its root to bind. bind looks
 * up fifteen ids one after another and constructs the binding only if all are found; otherwise it
 * throws with the resource name of the first one not found. The root must be a LinearLayout, since
 * both bind and getRoot treat it as one.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;

import ralretia.tech.documentreader.R;

/**
 * The fields hold views found under the root. They are public and final, set once by the
 * constructor.
 */
public final class FragmentPreviewPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adViewGroup;

  @NonNull
  public final TextView btnGotoLastPage;

  @NonNull
  public final ConstraintLayout clMovePage;

  @NonNull
  public final FrameLayout groupDialog;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RecyclerView rvThumb;

  /**
   * Here toolbar is a LinearLayout. A layout that gives this id to a view of another class fails
   * in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPage2;

  @NonNull
  public final TextView tvPdfName;

  @NonNull
  public final TextView tvZoom;

  /**
   * Only bind calls this, after it has checked that every argument is non-null.
   */
  private FragmentPreviewPdfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adViewGroup, @NonNull TextView btnGotoLastPage,
      @NonNull ConstraintLayout clMovePage, @NonNull FrameLayout groupDialog,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivSearch,
      @NonNull FrameLayout layoutAd, @NonNull PDFView pdfView, @NonNull RecyclerView rvThumb,
      @NonNull LinearLayout toolbar, @NonNull TextView tvPage, @NonNull TextView tvPage2,
      @NonNull TextView tvPdfName, @NonNull TextView tvZoom) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.btnGotoLastPage = btnGotoLastPage;
    this.clMovePage = clMovePage;
    this.groupDialog = groupDialog;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.layoutAd = layoutAd;
    this.pdfView = pdfView;
    this.rvThumb = rvThumb;
    this.toolbar = toolbar;
    this.tvPage = tvPage;
    this.tvPage2 = tvPage2;
    this.tvPdfName = tvPdfName;
    this.tvZoom = tvZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only shapes the layout parameters, and
    // the root is added by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_preview_pdf, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewPdfBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported below.
    int id;
    // id always holds the id of the lookup in progress, so breaking out leaves it on the view that
    // was not found. For example, if only tvZoom is absent, fourteen lookups pass and the message
    // names tvZoom.
    missingId: {
      id = R.id.adViewGroup;
      LinearLayout adViewGroup = rootView.findViewById(id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.btnGotoLastPage;
      TextView btnGotoLastPage = rootView.findViewById(id);
      if (btnGotoLastPage == null) {
        break missingId;
      }

      id = R.id.clMovePage;
      ConstraintLayout clMovePage = rootView.findViewById(id);
      if (clMovePage == null) {
        break missingId;
      }

      id = R.id.groupDialog;
      FrameLayout groupDialog = rootView.findViewById(id);
      if (groupDialog == null) {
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

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      FrameLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.pdfView;
      // PDFView is looked up by id like any other view. The binding only stores it and does not
      // open or configure a document.
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.rvThumb;
      RecyclerView rvThumb = rootView.findViewById(id);
      if (rvThumb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvPage2;
      TextView tvPage2 = rootView.findViewById(id);
      if (tvPage2 == null) {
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

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is of
      // another class, even though every lookup passed.
      return new FragmentPreviewPdfBinding((LinearLayout) rootView, adViewGroup, btnGotoLastPage,
          clMovePage, groupDialog, ivBack, ivMore, ivSearch, layoutAd, pdfView, rvThumb, toolbar,
          tvPage, tvPage2, tvPdfName, tvZoom);
    }
    // Converts the saved id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance is created, so the caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
