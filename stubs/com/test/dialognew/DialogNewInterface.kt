// Stand-in for the maker's rate/feedback dialog library (`com.test.dialognew`), which no registry
// serves: the listener the rating dialog reports to (see DialogLib).
package com.test.dialognew

interface DialogNewInterface {
    /** A rating of 4 or 5 stars was sent (the store page is opened). */
    fun onRate(rate: Int)

    /** A feedback reason was chosen after a low rating (index in the reason list). */
    fun onFB(choice: Int)

    /** The rating dialog was closed without rating. */
    fun onCancel()

    /** The feedback dialog was closed without choosing. */
    fun onCancelFb()
}
