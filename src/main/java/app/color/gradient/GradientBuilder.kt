package app.color.gradient

/** The settings of a drawn background: its GradientDrawable shape type. */
class GradientBuilder {
    var gradientType: Int = 0
}
