// Stand-in for the maker's rate/feedback dialog library (`com.test.dialognew`), which no registry
// serves: told when a low rating leads to the feedback dialog (see DialogLib).
package com.test.dialognew

interface RateCallback {
    fun onFBShow(rate: Int)
}
