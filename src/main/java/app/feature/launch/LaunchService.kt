/*
 * Registers with DRouter as a Starter implementation. Its start opens an activity from the given
 * context, naming the target with a string from StringDecoder.
 */
package app.feature.launch

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.start.contract.Starter
import app.ui.actions.startActivity
import com.didi.drouter.annotation.Service
import com.util.text.codec.StringDecoder

/**
 * 用于启动 Activity 的服务实现
 */
@Service(cache = 2, function = [Starter::class])
class LaunchService : Starter {
    init {
        MutableLiveData<Any>()
    }

    override fun start(context: Context) {
        startActivity(context, StringDecoder.decode(byteArrayOf(), 126))
    }
}
