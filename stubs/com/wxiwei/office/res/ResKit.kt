// Stand-in for the office renderer's string table (com.wxiwei.office.res.ResKit): the renderer is
// a plain local stand-in (see com.wxiwei.office.system.MainControl) with no localised messages of
// its own, so a key reads as itself.
package com.wxiwei.office.res

class ResKit private constructor() {

    fun getLocalString(key: String?): String = key ?: ""

    companion object {
        private val kit = ResKit()

        @JvmStatic
        fun instance(): ResKit = kit
    }
}
