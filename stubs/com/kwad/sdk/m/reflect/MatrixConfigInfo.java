// Stand-in for MatrixConfigInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.m.reflect;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import java.util.List;

public class MatrixConfigInfo extends BaseJsonModel {
    public List<String> classNames;
    public List<String> fieldNames;
    public List<String> methodNames;
    public ReflectTarget target;
    public int version;
    /** Read by the trigger rules; no parser sets them. */
    public int ruleId;
    public List<String> nameKeywords;
    public List<String> stackKeywords;
    public List<String> requiredClasses;
    public ReflectTarget valueSource;
}
