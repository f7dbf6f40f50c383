package app.feature.config.sync.base

/** An activity that builds its screen in onCreate and releases it through [initContent] when it goes. */
abstract class BaseActivity : app.base.ui.BaseActivity() {
    override fun setupContent() {}

    abstract fun initContent()

    override fun onRelease() = initContent()
}
