package app.gradient

enum class GradientAngle(val degrees: Int) {
    LEFT_RIGHT(0),    // Left to right
    LEFT_BOTTOM_RIGHT_TOP(45),  // Left bottom to right top
    BOTTOM_TOP(90),   // Bottom to top
    RIGHT_BOTTOM_LEFT_TOP(135),  // Right bottom to left top
    RIGHT_LEFT(180),  // Right to left
    RIGHT_TOP_LEFT_BOTTOM(225),  // Right top to left bottom
    TOP_BOTTOM(270),  // Top to bottom
    LEFT_TOP_RIGHT_BOTTOM(315);  // Left top to right bottom
}
