package ralretia.tech.documentreader.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import ralretia.tech.documentreader.R

/**
 * Sends the file at path through the app's FileProvider; when no file is there, the document's own
 * uri is sent instead.
 */
fun Context.shareFile(path: String, uri: Uri) {
    val file = File(path)
    val contentUri = if (file.exists()) {
        // The authority must be the package name plus ".provider", as declared for the app's
        // FileProvider; getUriForFile throws IllegalArgumentException for a file outside the
        // provider's configured paths.
        FileProvider.getUriForFile(this, "$packageName.provider", file)
    } else {
        uri
    }
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = contentResolver.getType(contentUri) ?: "*/*"
    intent.putExtra(Intent.EXTRA_STREAM, contentUri)
    // The receiving app could not read the content uri without this grant.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(intent, getString(R.string.share)))
}

fun Context.openBrowser(url: String) {
    // Throws ActivityNotFoundException when no app can open the url; nothing here catches it.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * Opens the app's page in the store app, or on the store's web site when no store app is there.
 */
fun Context.openMarket() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        openBrowser("https://play.google.com/store/apps/details?id=$packageName")
    }
}

fun Context.sendEmailMore(addresses: Array<String>, subject: String, body: String) {
    // SENDTO with a bare "mailto:" limits the choice to email apps; the recipients go in
    // EXTRA_EMAIL.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_EMAIL, addresses)
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, body)
    startActivity(Intent.createChooser(intent, subject))
}

fun Context.sendShareApp() {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
    intent.putExtra(
        Intent.EXTRA_TEXT,
        getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=$packageName"
    )
    startActivity(Intent.createChooser(intent, getString(R.string.share)))
}
