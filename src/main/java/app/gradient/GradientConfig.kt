package app.gradient

import app.color.gradient.GradientBuilder
import app.color.gradient.ShapeType

class GradientConfig{
    val config = GradientBuilder()

    constructor(shape: ShapeType) {

        // The second and third shapes map to types 1 and 2, all others to 0
        config.gradientType = when(shape.ordinal){
            1 -> 1
            2 -> 2
            else -> 0
        }
    }
}
