/*
 * Holds one configurable entry; only title and description lack defaults.
 */
package app.ui.agreement

data class ConfigItem(val position:Int = 0, val title:String, val subtitle:String = "",
                      val description:String, val iconRes: Int = 0, val agreementUrlKey: String = "")
