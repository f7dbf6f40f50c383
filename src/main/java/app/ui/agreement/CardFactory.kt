/*
 * Builds the display model for an agreement card from a type key. It resolves the application
 * through AppHolder, matches the key against three decoded constants, and fills the icon, title
 * and description from app resources. An unknown key still yields an item, with icon 0 and blank
 * text. The key itself is always kept as agreementUrlKey.
 */
package app.ui.agreement

import android.app.Application
import app.base.ui.AppHolder
import app.util.text.TextDecoder
import com.common.strings.StringDecoder
import com.lql.wlqx.R

object CardFactory  {

    /**
     * Each call fetches the application and runs the decoders again. The when branches are tested
     * top to bottom, so if two decoded keys are equal, the earlier branch wins.
     */
    fun createItem(cardType: String): ConfigItem {
        val application: Application = AppHolder.getApplication()
        return when (cardType) {
            TextDecoder.decode(byteArrayOf(), 51) -> ConfigItem(
                iconRes = R.mipmap.ndr,
                title = application.getString(R.string.dkr),
                description = application.getString(R.string.ipm),
                agreementUrlKey = cardType
            )
            TextDecoder.decode(byteArrayOf(), 115) -> ConfigItem(
                iconRes = R.drawable.phm,
                title = application.getString(R.string.lha),
                description = application.getString(R.string.mdx),
                agreementUrlKey = cardType
            )
            StringDecoder.decode(byteArrayOf(), 77) -> ConfigItem(
                iconRes = R.drawable.gnr,
                title = application.getString(R.string.j0o),
                description = application.getString(R.string.g8x),
                agreementUrlKey = cardType
            )
            else -> ConfigItem(
                iconRes = 0,
                title = "",
                description = "",
                agreementUrlKey = cardType
            )
        }
    }
}
