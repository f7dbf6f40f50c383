package app.geometry

import app.text.TextDecoder
import com.app.text.codec.StringDecoder

class DoublePoint(var x: Double, var y: Double) {
    // Override the equals method to compare DoublePoint objects based on their x and y values
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoublePoint) return false

        if (x.compareTo(other.x) != 0) return false
        if (y.compareTo(other.y) != 0) return false

        return true
    }

    // Override the hashCode method to ensure that equal objects have the same hash code
    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

    // Override the toString method for a human-readable representation of the DoublePoint object
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 141) + "$x" +
                TextDecoder.decode(byteArrayOf(), 82) + "$y" + ")"
    }
}
