package app.tabs.model

// 数据模型
data class CardData(
    var iconRes: Int = 0, // 图标资源ID
    var title: String = "", // 主标题
    var subtitle: String = "", // 可选副标题
    var highlighted: Boolean = false, // 是否显示标记视图
    var tag: String = "", // 可选标签文字
    var showArrow: Boolean = false, // 是否显示箭头
    var action:()->Unit = {}
)
