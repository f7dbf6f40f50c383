package app.ad.config;

/** Section "b" of the remote config bundle: its label and the ad scenes it names. */
public class RemoteConfig2 {
    private String label;

    public String getLabel() {
        return label;
    }

    /** One ad scene: its id and name. */
    public static class AdSceneConfig {
        private String sceneId;
        private String sceneName;

        public String getSceneId() {
            return sceneId;
        }

        public String getSceneName() {
            return sceneName;
        }
    }
}
