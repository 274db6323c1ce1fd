// Stand-in for the office renderer's frame interface (com.wxiwei.office.system.IMainFrame): the
// renderer library is not served by any registry, so MainControl beside it is a plain stand-in.
// The frame is the host's side: the members the app's viewers implement, which MainControl calls
// back (openFileFinish, changePage, error, onEventMethod, ...). Java, because the viewers override
// them with differing nullability.
package com.wxiwei.office.system;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.util.List;

public interface IMainFrame {
    Activity getActivity();

    String getAppName();

    String getLocalString(String resName);

    File getTemporaryDirectory();

    String getTXTDefaultEncode();

    Object getViewBackground();

    int getTopBarHeight();

    int getBottomBarHeight();

    byte getWordDefaultView();

    byte getPageListViewMovingPosition();

    boolean doActionEvent(int actionID, Object obj);

    /** Gesture on the document view: eventMethodType says which (see MainControl). */
    boolean onEventMethod(View v, MotionEvent e1, MotionEvent e2, float xValue, float yValue, byte eventMethodType);

    void openFileFinish();

    void changePage();

    void changeZoom();

    void completeLayout();

    void error(int errorCode);

    void onWordScrollPercentY(float scrollPercentY);

    void updateToolsbarStatus();

    void updateViewImages(List<Integer> viewList);

    void fullScreen(boolean fullscreen);

    void setFindBackForwardState(boolean state);

    void setIgnoreOriginalSize(boolean ignoreOriginalSize);

    boolean isIgnoreOriginalSize();

    void setThumbnail(boolean isThumbnail);

    boolean isThumbnail();

    void setWriteLog(boolean saveLog);

    boolean isWriteLog();

    default void showProgressBar(boolean visible) {
    }

    boolean isShowProgressBar();

    boolean isChangePage();

    boolean isDrawPageNumber();

    boolean isPopUpErrorDlg();

    boolean isShowFindDlg();

    boolean isShowPasswordDlg();

    boolean isShowTXTEncodeDlg();

    boolean isShowZoomingMsg();

    boolean isTouchZoom();

    boolean isZoomAfterLayoutForWord();

    void dispose();
}
