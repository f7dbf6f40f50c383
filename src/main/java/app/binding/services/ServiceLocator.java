/*
 * Singleton that hands out the navigation, page-cache and module providers, each looked up from
 * ParamStore.INSTANCE by a decoded key string and cast to its interface. Callers go through
 * instance and the three getters, and no other state is kept beyond four public key constants.
 */
package app.binding.services;

import com.common.text.codec.StringDecoder;

import app.routing.api.ModuleService;
import app.routing.api.NavigationService;
import app.routing.api.PageCacheService;
import app.link.open.ParamStore;
import app.util.strings.codec.impl.TextDecoder;

public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    
    /**
     * Each key is computed once when the class initializes, and none of the getters below read
     * these four fields.
     */
    public static final String keyOne = StringDecoder.decode(new byte[]{}, 9);
    public static final String keyTwo = StringDecoder.decode(new byte[]{}, 160);
    public static final String keyThree = TextDecoder.decode(new byte[]{}, 33);
    public static final String keyFour = TextDecoder.decode(new byte[]{}, 113);
    
    private ServiceLocator() {
    }
    
    /**
     * A lookup that returns null is cast to null, while an object that does not implement the
     * interface makes the cast throw ClassCastException.
     */
    public final NavigationService getNavigationProvider() {
        return (NavigationService) ParamStore.INSTANCE.getNavigation(StringDecoder.decode(new byte[]{}, 121));
    }
    
    public final PageCacheService getPageCacheProvider() {
        return (PageCacheService) ParamStore.INSTANCE.getNavigation(TextDecoder.decode(new byte[]{}, 174));
    }
    
    public final ModuleService getModuleProvider() {
        return (ModuleService) ParamStore.INSTANCE.getNavigation(TextDecoder.decode(new byte[]{}, 67));
    }
}
