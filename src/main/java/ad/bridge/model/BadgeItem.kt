package ad.bridge.model

import android.content.Intent

/** A shortcut or tab entry that the app offers: what it shows and the intent it opens. */
data class BadgeItem(
    val id: String = "",
    val title: String? = null,
    val imageUrl: String? = null,
    val desc: KeyValue? = null,
    val intent: Intent,
    val isShortcut: Boolean = false,
    val isTop: Boolean = false,
    val shortTitle: String = "",
    val url: String = "",
)
