/*
 * Starts MainActivity with no saved login against the local XtreamStub. It checks that the first
 * screen is the login form, that DnsConfig is in "system" mode and that AppConfig's server is the
 * URL served at the stub's /config. It prints the screen's texts and saves a screenshot to
 * target/start.png.
 */
package app

import android.os.Looper
import app.iptv.config.AppConfig
import app.iptv.config.DnsConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val stub = startStub()

    @After
    fun stop() = stub.stop()

    /** With no session the app opens the login screen; AppConfig reads the stub's config. */
    @Test
    fun startShowsLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls up to 20 times, idling the main looper and sleeping 100 ms while "Entrar" is
        // missing, so results from other threads can reach the UI.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            if ("Entrar" !in texts(activity.window.decorView)) Thread.sleep(100)
        }
        val shown = texts(activity.window.decorView)
        println("First screen: $shown")
        screenshot(activity.window.decorView, "start.png")
        assertTrue(shown.toString(), "Entrar" in shown && "Codigo de ativacao" in shown)
        assertEquals("system", DnsConfig.mode)
        assertEquals(stub.url(), AppConfig.server)
    }
}
