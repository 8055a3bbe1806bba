package m0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/** A draw scope: n() its packed size, K0() its packed center, J draws a circle. */
class f_2(private val scope: DrawScope) {
    fun n(): Long = P2.l_2.e(scope.size.width, scope.size.height)

    fun K0(): Long = P2.l_2.e(scope.center.x, scope.center.y)

    fun J(brush: Brush, radius: Float, center: Long, style: DrawStyle) =
        scope.drawCircle(brush, radius, Offset(j0.g_2.d(center), j0.g_2.b(center)), style = style)
}

/** Draw styles: b fills. */
object j_2 {
    val b: DrawStyle = Fill
}
