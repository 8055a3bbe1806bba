package Z

/**
 * The content of a lazy entry. The content classes are ItemContents with a composable Content,
 * so the entry is handed on as it is and the lazy scope (x.y_2, y.x_2) shows it; [key] and
 * [tracked] are not needed for that.
 */
fun b_2(key: Int, block: Any, tracked: Boolean): Any = block
