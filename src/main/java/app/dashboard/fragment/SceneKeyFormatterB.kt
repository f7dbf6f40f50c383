/*
 * Formats an AdSceneConfig as its id and name joined by a colon, e.g. 7 and "home" give "7:home".
 */
package app.dashboard.fragment

import app.ad.config.RemoteConfig2.AdSceneConfig

internal object SceneKeyFormatterB : (AdSceneConfig) -> CharSequence {
    override fun invoke(config: AdSceneConfig): CharSequence {
        val id = config.sceneId
        val name = config.sceneName
        return "$id:$name"
    }
}
