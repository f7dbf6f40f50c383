// Stand-in for ReflectTarget of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.m.reflect;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import java.util.List;

public class ReflectTarget extends BaseJsonModel {
    public String description;
    public boolean isStatic;
    public ReflectTarget.ReflectMethod method;
    public ReflectTarget next;
    public String targetClass;
    public String targetMethod;

    public static class ReflectArg extends BaseJsonModel {
        public List<ReflectTarget.ReflectArg> children;
        public String className;
        public String classType;
        public String elementType;
        public List<String> elementValues;
        public String fieldName;
        public String valueString;
    }

    public static class ReflectMethod extends BaseJsonModel {
        public List<ReflectTarget.ReflectArg> args;
        public boolean hasReturn;
        public String name;
    }
}
