/*
 * Shared helpers for the Robolectric tests. startStub launches XtreamStub on a free port and
 * stores its /config URL in "iptv_api_config". saveLogin writes a session into "iptv_prefs". texts
 * gathers the semantics texts under a view, and screenshot writes a view to target as a PNG. Both
 * preference writers use commit, which writes synchronously, so an activity started afterwards
 * reads the values.
 */
package app

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import stubs.XtreamStub

/** Starts the stub server and points the app's settings at it. */
fun startStub(): XtreamStub {
    val stub = XtreamStub.start(0)
    val app = ApplicationProvider.getApplicationContext<Application>()
    app.getSharedPreferences("iptv_api_config", 0).edit().putString("config_url", stub.url() + "/config").commit()
    return stub
}

/** Saves a login as the app does. */
fun saveLogin(server: String, username: String, password: String) {
    ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("iptv_prefs", 0).edit()
        .putString("iptv_server", server).putString("iptv_username", username).putString("iptv_password", password).commit()
}

/**
 * Recurses through ViewGroups and reads a Compose root from its unmerged semantics tree, so each
 * Text node is listed separately. Any other view contributes nothing.
 */
fun texts(view: View): List<String> = when (view) {
    is ViewRootForTest -> walk(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun walk(node: SemanticsNode): List<String> =
    (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { walk(it) }

/**
 * The view must already be laid out, since createBitmap rejects a zero width or height.
 */
fun screenshot(view: View, name: String) {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File("target/$name").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
