// Stand-in for the plugin framework's plugin class loader (not served; the plugin host's dex loading is not rebuilt):
// it loads no dex of its own and finds a class in the other plugins' loaders that it is given.
package com.bytedance.pangle;

import java.util.ArrayList;
import java.util.List;

public class PluginClassLoader extends ClassLoader {
    private List<ClassLoader> otherLoaders = new ArrayList<>();

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(parent);
    }

    public void setOtherPluginClassLoader(List<ClassLoader> loaders) {
        otherLoaders = loaders;
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        for (ClassLoader loader : otherLoaders) {
            try {
                return loader.loadClass(name);
            } catch (ClassNotFoundException ignored) {
            }
        }
        throw new ClassNotFoundException(name);
    }
}
