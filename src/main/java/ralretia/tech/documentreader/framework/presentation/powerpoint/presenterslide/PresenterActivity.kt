/*
 * Hosts PresenterFragment in fragmentContainerMain, with every fragment of the activity built
 * through MainFragmentFactory.
 */
package ralretia.tech.documentreader.framework.presentation.powerpoint.presenterslide

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.framework.presentation.common.MainFragmentFactory

/**
 * The slideshow: hosts PresenterFragment, which reads the document and slide from PrefUtil.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PresenterActivity : Hilt_PresenterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, because that call can recreate saved fragments, and they must
        // be built by this factory too.
        supportFragmentManager.fragmentFactory = MainFragmentFactory(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_presenter)
        // Adding the fragment only on first creation keeps the restored instance after a recreate,
        // instead of replacing it with a new one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerMain, PresenterFragment::class.java, null)
                .commit()
        }
    }
}
