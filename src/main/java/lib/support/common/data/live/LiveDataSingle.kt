package lib.support.common.data.live

import androidx.lifecycle.MutableLiveData

/**
 * One shared store of live values by key.
 */
class LiveDataSingle private constructor() {
    private val values = mutableMapOf<String, MutableLiveData<String>>()

    fun getValue(key: String): String? = values[key]?.value

    companion object {
        private val shared by lazy { LiveDataSingle() }

        @JvmStatic
        fun getInstance(): LiveDataSingle = shared
    }
}
