// Stand-in for the ad SDK's image pipeline (not served): the base of the handler chain's steps. The steps
// override one of two forms (handle/getName on the loader's RequestContext, process/describe on an
// ImageRequest); each form does nothing until a step overrides it.
package com.bytedance.sdk.component.x.handler;

import com.bytedance.sdk.component.image.core.ImageRequest;
import com.bytedance.sdk.component.loader.core.RequestContext;

public abstract class BaseHandler implements Handler {
    public void process(ImageRequest request) {
    }

    public String describe() {
        return null;
    }

    @Override
    public void handle(RequestContext context) {
    }

    @Override
    public String getName() {
        return null;
    }
}
