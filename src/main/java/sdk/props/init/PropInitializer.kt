package sdk.props.init

import android.app.Application

/**
 * A service that sets up its properties when the application is created; implementations are
 * registered with the app's service lookup ([app.core.AppFactory]).
 */
interface PropInitializer {
    fun init(application: Application)
}
