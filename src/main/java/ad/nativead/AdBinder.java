package ad.nativead;

import android.view.View;

/** The view that shows an ad, as it is handed to the ad's register listener. */
public class AdBinder {
    private final View view;

    public AdBinder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /** What the native views hear about the ad's content as the network fills it in. */
    public interface AdListener {
        void onTitleUpdated();

        void onDescriptionUpdated();

        void onImageUpdated(int index, String url);

        void onAdFailed(int code);
    }

    /** The ids of the views in an ad's layout that show its parts; {@link #build()} gives the binder of its root. */
    public static class Builder {
        private final View root;
        private int titleId;
        private int descriptionId;
        private int mediaViewId;
        private int logoViewId;
        private int callToActionId;
        private int iconId;
        private int advertiserId;

        public Builder(View root) {
            this.root = root;
        }

        public Builder setTitleId(int id) {
            titleId = id;
            return this;
        }

        public Builder setDescriptionId(int id) {
            descriptionId = id;
            return this;
        }

        public Builder setMediaViewId(int id) {
            mediaViewId = id;
            return this;
        }

        public Builder setLogoViewId(int id) {
            logoViewId = id;
            return this;
        }

        public Builder setCallToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder setIconId(int id) {
            iconId = id;
            return this;
        }

        public Builder setAdvertiserId(int id) {
            advertiserId = id;
            return this;
        }

        public AdBinder build() {
            return new AdBinder(root);
        }
    }
}
