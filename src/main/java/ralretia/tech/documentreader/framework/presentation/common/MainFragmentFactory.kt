/*
 * Fragment factory that fills the viewer fragments' constructor parameters from Hilt's singleton
 * graph through an entry point. Every other fragment class goes to the default no-argument path.
 */
package ralretia.tech.documentreader.framework.presentation.common

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bumptech.glide.RequestManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import ralretia.tech.documentreader.framework.presentation.excel.ExcelFragment
import ralretia.tech.documentreader.framework.presentation.pdf.PreviewPdfFragment
import ralretia.tech.documentreader.framework.presentation.powerpoint.PowerPointFragment
import ralretia.tech.documentreader.framework.presentation.powerpoint.presenterslide.PresenterFragment
import ralretia.tech.documentreader.util.PrefUtil

/**
 * Makes the fragments that take constructor parameters; the activities register it before their
 * fragments are created, and the navigation host's fragments use it too.
 */
class MainFragmentFactory(private val context: Context) : FragmentFactory() {

    /**
     * An entry point lets this class, which is not injected itself, read bindings from the
     * singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        /**
         * Needs a binding in the singleton graph, or the Hilt build fails.
         */
        fun prefUtil(): PrefUtil
        fun glide(): RequestManager
    }

    /**
     * The class name is resolved to a Class and compared by identity. A viewer that gains a
     * constructor parameter needs its branch here changed to match.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Looked up from the application component on every call.
        val deps = EntryPointAccessors.fromApplication(context, Dependencies::class.java)
        return when (loadFragmentClass(classLoader, className)) {
            ExcelFragment::class.java -> ExcelFragment(deps.prefUtil())
            PowerPointFragment::class.java -> PowerPointFragment(deps.prefUtil())
            // The only branch that also passes the Glide RequestManager.
            PreviewPdfFragment::class.java -> PreviewPdfFragment(deps.prefUtil(), deps.glide())
            PresenterFragment::class.java -> PresenterFragment(deps.prefUtil())
            else -> super.instantiate(classLoader, className)
        }
    }
}
