/*
 * Builds an Android Resources object for a patch file and caches it per absolute path, so repeat
 * calls for the same path return the same instance. buildResources makes a fresh AssetManager
 * through reflection and loads it with the patch, the host package path and the application's
 * shared library files. createResources then checks the runtime class name of the context's
 * Resources and sends the asset manager to one of the nested factories. Each factory tries a
 * reflective constructor first, then DefaultResourcesFactory, then a plain Resources, so a failed
 * constructor still yields an object. All cache reads and writes hold cacheLock.
 */
package com.kwad.library.resources;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.kwad.library.solder.lib.SolderLog;
import com.kwad.sdk.utils.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * 负责产生Resources，考虑到不同厂商和手机底层实现的差异，Resources实现类并不相同，需做针对处理
 */
public final class ResourceLoader {

    /**
     * Lock object for every read and write of resourceCache, because HashMap is not safe for
     * concurrent use.
     */
    private static final Object cacheLock = new Object();
    /**
     * Maps a patch's absolute path to its built Resources. Entries are only added here and nothing
     * in this class removes them.
     */
    private static Map<String, Resources> resourceCache = new HashMap<>();

    /**
     * Returns the cached Resources for patchAbsPath, or builds and caches one on first use.
     * Because the lookup and the put run under one lock, two threads asking for the same new path
     * build it only once. The second caller gets the first caller's object.
     */
    @NonNull
    public static Resources loadResources(Context context, Resources superResources, String patchAbsPath)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        synchronized (cacheLock) {
            Resources resources = resourceCache.get(patchAbsPath);
            if (resources == null) {
                resources = buildResources(context, superResources, patchAbsPath);
                // A null build result throws instead of being cached, so the cache never holds
                // null and a later call for the same path tries the build again.
                if (resources == null) {
                    throw new RuntimeException(OO.oo0oOoOO(new byte[]{}, 28) + patchAbsPath);
                }
                resourceCache.put(patchAbsPath, resources);
            }
            return resources;
        }
    }

    /**
     * Adds path to the asset manager through a reflective call by name. If the first method name
     * throws anything, it retries with a second name, and a failure there goes to the caller. The
     * returned value does not depend on either call.
     */
    private static int addAssetPathCompat(AssetManager assets, String path)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            ReflectUtils.invokeMethod(assets, oo0oOoOO.oo0oOoOO(new byte[]{}, 44), path);
        } catch (Throwable e) {
            ReflectUtils.invokeMethod(assets, oo0oOoOO.oo0oOoOO(new byte[]{}, 52), path);
        }
        return 0;
    }

    /**
     * Each is...Variant check compares the Resources runtime class name with one fixed string, and
     * createResources uses them to pick a factory.
     */
    private static boolean isVariantA(Resources resources) {
        return OO.oo0oOoOO(new byte[]{}, 73).equals(resources.getClass().getName());
    }

    private static boolean isVariantB(Resources resources) {
        return OO.oo0oOoOO(new byte[]{}, 19).equals(resources.getClass().getName());
    }
    private static boolean isFirstVariant(Resources resources) {
        return OO.oo0oOoOO(new byte[]{}, 110).equals(resources.getClass().getName());
    }

    private static boolean isSecondVariant(Resources resources) {
        return oo0oOoOO.oo0oOoOO(new byte[]{}, 153).equals(resources.getClass().getName());
    }
    private static boolean isThirdVariant(Resources resources) {
        return OO.oo0oOoOO(new byte[]{}, 41).equals(resources.getClass().getName());
    }
    /**
     * True for every class name except one. When it is the last check reached, it sends all
     * unmatched Resources classes to DefaultResourcesFactory and only that one named class to the
     * plain constructor.
     */
    private static boolean isNotStandardVariant(Resources resources) {
        return !oo0oOoOO.oo0oOoOO(new byte[]{}, 157).equals(resources.getClass().getName());
    }

    /**
     * Steps run in a fixed order: the patch path, then the host package path, then two passes over
     * shared libraries, then creation. Failures in either shared-library pass are printed and
     * skipped, so the build still goes on to createResources.
     */
    private static Resources buildResources(Context context, Resources superResources, String patchAbsPath)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final AssetManager assets = (AssetManager) ReflectUtils.newInstance(AssetManager.class);
        // The patch path is added before any host or library path, so it is the first asset path
        // in this manager.
        ReflectUtils.invokeMethod(assets, OO.oo0oOoOO(new byte[]{}, 232), patchAbsPath);
        if (context != null) {
            String packageResourcePath = context.getPackageResourcePath();
            ReflectUtils.callMethod(assets, OO.oo0oOoOO(new byte[]{}, 248), packageResourcePath);
        } else {
            SolderLog.e(OO.oo0oOoOO(new byte[]{}, 67), OO.oo0oOoOO(new byte[]{}, 237));
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        try {
            // Reads an ApplicationInfo field by name through reflection and only uses it if it is
            // an array. Each String element is added, and other element types are skipped.
            Object sharedLibs = ReflectUtils.getField(applicationInfo, oo0oOoOO.oo0oOoOO(new byte[]{}, 254));
            if (sharedLibs != null && sharedLibs.getClass().isArray()) {
                Object[] files = (Object[]) sharedLibs;
                if (files.length > 0) {
                    for (Object obj : files) {
                        if (obj instanceof String) {
                            // An exception from addAssetPath leaves the loop through the outer
                            // catch, so the elements after the failing one are not added.
                            addAssetPath(assets, (String) obj);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Only non-null entries that end with a fixed suffix are added. For example, with
            // three entries where the second is null, only the first and third are tested against
            // the suffix.
            String[] sharedLibs = applicationInfo.sharedLibraryFiles;
            if (sharedLibs != null && sharedLibs.length > 0) {
                for (String sharedLib : sharedLibs) {
                    if (sharedLib != null && sharedLib.endsWith(OO.oo0oOoOO(new byte[]{}, 56))) {
                        addAssetPathCompat(assets, sharedLib);
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Display metrics and configuration come from superResources. Only the final
        // plain-constructor branch of createResources uses them, while the factories read them
        // from the context's own Resources.
        return createResources(context, assets, superResources.getDisplayMetrics(), superResources.getConfiguration());
    }

    /**
     * Same two-name fallback as addAssetPathCompat, using a different pair of method names.
     */
    private static void addAssetPath(AssetManager assets, String path)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            ReflectUtils.invokeMethod(assets, OO.oo0oOoOO(new byte[]{}, 166), path);
        } catch (Throwable e) {
            ReflectUtils.invokeMethod(assets, OO.oo0oOoOO(new byte[]{}, 200), path);
        }
    }

    private static Resources createResources(Context context, AssetManager assetManager, DisplayMetrics metrics,
            Configuration configuration) {
        // The context's Resources picks the branch and is passed to the factory as the template.
        // The checks run in order and the first match wins.
        Resources resources = context.getResources();

        // 考虑到不同厂商和手机底层实现的差异，Resources实现类并不相同。
        if (isVariantA(resources)) {
            return TypedResourcesFactory.create(resources, assetManager);
        } else if (isVariantB(resources)) {
            return SubResourcesFactory.create(resources, assetManager);
        }else if (isThirdVariant(resources)) {
            return ImplResourcesFactory.create(resources, assetManager);
        }else if (isFirstVariant(resources)) {
            return CompatResourcesFactory.create(context, resources, assetManager);
        } else if (isSecondVariant(resources)) {
            return AddonResourcesFactory.create(resources, assetManager);
        }else if (isNotStandardVariant(resources)) {
            return DefaultResourcesFactory.create(resources, assetManager);
        } else {
            // Reached only when the class name equals the one string that isNotStandardVariant
            // excludes.
            return new Resources(assetManager, metrics, configuration);
        }
    }

    /**
     * Builds a Resources of a class named by a fixed string. Unlike the other named factories, it
     * prints no stack trace when falling back.
     */
    public static final class TypedResourcesFactory {

        private static Resources createByReflection(Resources resources, AssetManager am) {
            try {
                // The constructor gets the new asset manager with the template's metrics and
                // configuration. A null result is turned into an exception so that it takes the
                // same fallback path as a failed construction.
                Resources obj = (Resources) ReflectUtils.constructByName(oo0oOoOO.oo0oOoOO(new byte[]{}, 204), am,
                        resources.getDisplayMetrics(), resources.getConfiguration());
                if (obj == null) {
                    throw new RuntimeException(oo0oOoOO.oo0oOoOO(new byte[]{}, 225));
                }
                return obj;
            } catch (Exception e) {
                // Second fallback: copy the template's own class. If that also throws, a plain
                // Resources is built from the same three values.
                try {
                    return DefaultResourcesFactory.create(resources, am);
                } catch (Exception e1) {
                    return new Resources(am, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
        }

        public static Resources create(Resources resources, AssetManager am) {
            return createByReflection(resources, am);
        }
    }

    /**
     * Same pattern as TypedResourcesFactory with a different class name, but it prints each caught
     * exception before falling back.
     */
    public static final class SubResourcesFactory {

        private static Resources createByReflection(Resources resources, AssetManager am) {
            try {
                Resources obj = (Resources) ReflectUtils.constructByName(oo0oOoOO.oo0oOoOO(new byte[]{}, 73), am,
                        resources.getDisplayMetrics(), resources.getConfiguration());
                if (obj == null) {
                    throw new RuntimeException(OO.oo0oOoOO(new byte[]{}, 240));
                }
                return obj;

            } catch (Exception e) {
                e.printStackTrace();
                try {
                    return DefaultResourcesFactory.create(resources, am);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return new Resources(am, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
        }

        public static Resources create(Resources resources, AssetManager am) {
            return createByReflection(resources, am);
        }
    }


    /**
     * Unlike the other factories, it also sets up the new object after building it. It calls one
     * method with the context's package name, then copies one field value from the template. Each
     * step is wrapped on its own, so a failure is logged and the object is still returned.
     */
    public static final class CompatResourcesFactory {

        private static Resources createByReflection(Context context, Resources resources, AssetManager am) {
            try {
                Resources obj = (Resources) ReflectUtils.constructByName(OO.oo0oOoOO(new byte[]{}, 106), am,
                        resources.getDisplayMetrics(), resources.getConfiguration());
                if (obj == null) {
                    throw new RuntimeException(oo0oOoOO.oo0oOoOO(new byte[]{}, 111));
                }
                try {
                    ReflectUtils.invokeMethod(obj, oo0oOoOO.oo0oOoOO(new byte[]{}, 225), context.getPackageName());
                } catch (Exception e) {
                    SolderLog.e(oo0oOoOO.oo0oOoOO(new byte[]{}, 103), OO.oo0oOoOO(new byte[]{}, 63), e);
                }
                try {
                    // 将原Resources中的字段值复制到新创建的Resources
                    Object fieldValue = ReflectUtils.readField(resources, oo0oOoOO.oo0oOoOO(new byte[]{}, 83));
                    // The value is read from the template under one field name and written to the
                    // new object under a possibly different name. Its reference is passed across
                    // as-is, with no conversion.
                    ReflectUtils.writeField(obj, oo0oOoOO.oo0oOoOO(new byte[]{}, 110), fieldValue);
                } catch (Exception e) {
                    SolderLog.e(OO.oo0oOoOO(new byte[]{}, 8), oo0oOoOO.oo0oOoOO(new byte[]{}, 251), e);
                }
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    return DefaultResourcesFactory.create(resources, am);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return new Resources(am, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
        }

        public static Resources create(Context context, Resources resources, AssetManager am) {
            return createByReflection(context, resources, am);
        }
    }


    /**
     * Same construct, check-null and fallback chain as SubResourcesFactory, for a different fixed
     * class name.
     */
    public static final class AddonResourcesFactory {

        private static Resources createByReflection(Resources resources, AssetManager am) {
            try {
                Resources obj = (Resources) ReflectUtils.constructByName(OO.oo0oOoOO(new byte[]{}, 234), am,
                        resources.getDisplayMetrics(), resources.getConfiguration());
                if (obj == null) {
                    throw new RuntimeException(OO.oo0oOoOO(new byte[]{}, 53));
                }
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    return DefaultResourcesFactory.create(resources, am);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return new Resources(am, resources.getDisplayMetrics(), resources.getConfiguration());
                }

            }
        }

        public static Resources create(Resources resources, AssetManager am) {
            return createByReflection(resources, am);
        }
    }

    /**
     * Same chain again for another fixed class name, selected by isThirdVariant.
     */
    public static final class ImplResourcesFactory {

        private static Resources createByReflection(Resources resources, AssetManager am) {
            try {
                Resources obj = (Resources) ReflectUtils.constructByName(oo0oOoOO.oo0oOoOO(new byte[]{}, 68), am,
                        resources.getDisplayMetrics(), resources.getConfiguration());
                if (obj == null) {
                    throw new RuntimeException(oo0oOoOO.oo0oOoOO(new byte[]{}, 148));
                }
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    return DefaultResourcesFactory.create(resources, am);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return new Resources(am, resources.getDisplayMetrics(), resources.getConfiguration());
                }

            }
        }

        public static Resources create(Resources resources, AssetManager am) {
            return createByReflection(resources, am);
        }
    }

    /**
     * 通过当前Resources实现类的构造器反射创建，失败时回退为标准Resources
     */
    public static final class DefaultResourcesFactory {

        /**
         * Builds a new instance of the template's own runtime class with the given asset manager
         * and the template's metrics and configuration. Because its catch returns a plain
         * Resources, this method itself reaches the caller's second fallback only if that plain
         * constructor throws.
         */
        private static Resources createByReflection(Resources resources, AssetManager am) {
            try {
                Resources obj = (Resources) ReflectUtils
                        .construct(resources.getClass(), am, resources.getDisplayMetrics(),
                                resources.getConfiguration());
                if (obj == null) {
                    throw new RuntimeException(oo0oOoOO.oo0oOoOO(new byte[]{}, 113));
                }
                return obj;
            } catch (Exception e) {
                return new Resources(am, resources.getDisplayMetrics(), resources.getConfiguration());
            }
        }

        public static Resources create(Resources resources, AssetManager am) {
            return createByReflection(resources, am);
        }
    }
}
