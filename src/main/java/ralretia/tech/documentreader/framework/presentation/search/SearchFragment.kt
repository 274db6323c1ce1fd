/*
 * Holds the search screen's state: the active folder and the list of format filters, seeded from
 * the typeMedia argument. Its adapter's rows open a document, toggle its favourite or show the
 * file menu. init fills these defaults only while they are still empty, then calls listener and
 * initData. The gone and show members wrap the view helpers of the same names.
 */
package ralretia.tech.documentreader.framework.presentation.search

import android.view.View
import androidx.core.net.toUri
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.databinding.FragmentSearchBinding
import ralretia.tech.documentreader.framework.presentation.common.BaseFragment
import ralretia.tech.documentreader.framework.presentation.splash.adapter.DocumentAdapter
import ralretia.tech.documentreader.util.PrefUtil
import ralretia.tech.documentreader.util.gone
import ralretia.tech.documentreader.util.show

/**
 * Search by name over the documents, narrowed by folder and format; typeMedia is the type of the
 * screen that opened it ("home" and "favorite" search every type).
 */
@AndroidEntryPoint(BaseFragment::class)
class SearchFragment : Hilt_SearchFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate) {

    @Inject
    lateinit var prefUtil: PrefUtil

    /**
     * A missing argument counts as "home", which falls to the else branch in init and selects
     * every format.
     */
    val typeMedia: String by lazy { arguments?.getString("typeMedia") ?: "home" }
    /**
     * With no argument the screen name is just "_View".
     */
    val nameTracking: String by lazy { arguments?.getString("NAME_LAST_SCREEN") ?: "" }

    var folderName = ""
    var idFolder = -1
    val listFilter: MutableList<String> = mutableListOf()
    val listBackup = arrayListOf<Document>()
    val listFolderCurrent = arrayListOf<Document>()
    val listSearch = arrayListOf<Document>()

    var adapterSearch: DocumentAdapter? = DocumentAdapter(
        onFavoriteClick = { documentActionViewModel.updateDocument(it) {} },
        onOptionClick = { optionClick(it) },
        onClick = { nextFragment(it) }
    )

    override fun init(view: View) {
        // Filled only when empty, so a folder or filters chosen earlier survive when the view is
        // rebuilt for the same fragment.
        if (folderName.isEmpty()) folderName = getString(R.string.all_folder)
        if (listFilter.isEmpty()) {
            // For example "word" seeds ["Word"]; "home", "favorite" or any other value seeds all
            // four labels.
            when (typeMedia) {
                "pdf" -> listFilter.add("PDF")
                "word" -> listFilter.add("Word")
                "excel" -> listFilter.add("Excel")
                "powerpoint" -> listFilter.add("Powerpoint")
                else -> listFilter.addAll(listOf("PDF", "Word", "Powerpoint", "Excel"))
            }
        }
        listener()
        initData()
    }

    fun gone(view: View) = view.gone()

    fun show(view: View) = view.show()

    override fun subscribeObserver(view: View) {
    }

    override fun screenName(): String = nameTracking + "_View"
}
