package ads.splash;

public class AdPlaceholder {

}
