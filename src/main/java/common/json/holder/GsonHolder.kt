package common.json.holder

import com.google.gson.Gson

/**
 * The app's shared [Gson] instance.
 */
object GsonHolder {
    var gson: Gson = Gson()
}
