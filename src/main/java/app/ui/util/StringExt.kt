package app.ui.util

// Capacity: text helpers the route rows call from Java (StringExtKt).

/** [text] with every one of [targets] replaced by [replacement]. */
fun replaceAll(text: String, targets: Array<String>, replacement: String): String =
    targets.fold(text) { acc, target -> acc.replace(target, replacement) }
