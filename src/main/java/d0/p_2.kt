package d0

import androidx.compose.ui.Modifier

/** A modifier. */
interface p_2 : Modifier
