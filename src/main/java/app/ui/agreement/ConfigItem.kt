package app.ui.agreement

data class ConfigItem(val position:Int, val title:String, val subtitle:String,
                      val description:String)
