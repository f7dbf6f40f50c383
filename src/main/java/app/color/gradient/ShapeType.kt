package app.color.gradient

/** The shape a drawn background takes, in GradientDrawable's order. */
enum class ShapeType {
    RECTANGLE,
    OVAL,
    LINE,
    RING
}
