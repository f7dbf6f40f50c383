/*
 * Builds a tree of component views from a JSON layout and binds it to a data object. buildView
 * wraps the layout in a ComponentTree and builds views depth-first through createNode, which
 * resolves every attribute expression against dataJson, feeds it to the parent's layout spec and
 * to RenderStatistics. It then sets the statistics threshold and runs applyViewAttributes over the
 * finished tree to resolve attributes again, attach listeners and apply them. updateData later
 * rebinds new data to that same tree. buildViewFromData and createRootView take the lighter
 * createView path, which has no statistics, state tracker or fallback type.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.UGenoEngine;
import com.bytedance.adsdk.ugeno.listener.DelegatingListener;
import com.bytedance.adsdk.ugeno.animation.listener.ListenerFactory;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.container.ViewContainer;
import com.bytedance.adsdk.ugeno.core.state.StateTracker;
import com.bytedance.adsdk.ugeno.expression.ExpressionResolver;
import com.bytedance.sdk.component.utils.LogUtils;
import com.guard.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import shield.text.codec.runtime.core.TextDecoder;

public class ViewTreeBuilder {

    private Context context;

    private ComponentTree layoutTree;

    private JSONObject extras;
    private JSONObject dataJson;

    private float screenDensity;
    private float screenWidth;

    private BaseComponentView<View> rootView;

    /**
     * Created on the first unregistered tag and null until then; it keeps every unregistered tag
     * name in the order met.
     */
    private List<String> missingNames;
    private boolean hasUnknownTags;

    private ImageLoader imageLoader;

    /**
     * Passed to a wrapping listener as its enabled flag in setViewListener.
     */
    private boolean autoLoad = true;

    /**
     * Passed to a wrapping listener as its paused flag in setViewListener.
     */
    private boolean strictMode = false;

    private TrackerHub lifecycle;

    private ViewObserver viewListener;

    private RenderBridge eventListener;

    private RenderStatistics statistics;

    private ActionHandler eventHandler;

    private TemplateData templateData;

    private NodeInterceptor nodeInterceptor;

    private String templateName;
    private StateTracker stateTracker;
    private LifecycleHook actionHandler;

    public ViewTreeBuilder(Context context) {
        this.context = context;
    }

    /**
     * For a container whose click info carries data, nests that data under one decoded key and
     * stores it in dataJson under another, so expressions resolved afterwards can read it. Any
     * exception, including a null dataJson, is swallowed and leaves dataJson as it was.
     */
    private void recordViewData(BaseComponentView data) {
        try {
            if (data.isContainer()) {
                if (data.getClickInfo() != null) {
                    if (data.getClickInfo().getData() != null) {
                        JSONObject ccJson = new JSONObject();
                        ccJson.put(StringDecoder.decode(new byte[]{}, 50), data.getClickInfo().getData());
                        dataJson.put(StringDecoder.decode(new byte[]{}, 181), ccJson);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lighter build path used by buildViewFromData and createRootView. Unknown tags are recorded
     * and give null with no fallback, and children are kept only when isEnabledFlag is set.
     */
    public BaseComponentView<View> createView(ComponentTree.TreeNode item, BaseComponentView<View> parent) {
        // Nodes without attributes give null, and callers skip null children.
        if (!ComponentTree.hasAttrs(item)) {
            return null;
        }
        ViewContainer.LayoutSpec layoutSpec = null;
        if (nodeInterceptor != null) {
            nodeInterceptor.inspect(item);
        }
        String xmlTag = item.getType();
        ViewFactory factory = ViewRegistry.getFactory(xmlTag);
        BaseComponentView<View> view = null;

        if (factory == null) {
            hasUnknownTags = true;
            if (missingNames == null) {
                missingNames = new ArrayList<>();
            }
            missingNames.add(xmlTag);
            return view;
        }

        view = factory.createView(context);
        if (view == null) {
            return view;
        }

        // The node id is resolved as an expression against the data, and the result is used as the
        // content description.
        view.setContentDescription(ExpressionResolver.resolve(item.getId(), dataJson));

        view.setViewId(xmlTag);
        view.setAttributeMap(item.getAttrs());
        view.setClickInfo(item);

        view.setImageSource(templateData);

        // The parent's layout spec is obtained before the attribute loop so that each attribute
        // can also feed the child's layout parameters.
        if (parent instanceof ViewContainer) {
            view.setParentFactory((ViewContainer) parent);
            layoutSpec = ((ViewContainer) parent).setupBehaviors();
        }

        Iterator<String> keys = item.getAttrs().keys();
        while (keys.hasNext()) {
            String attKey = keys.next();

            String attValue = item.getAttrs().optString(attKey);

            // Each raw value is resolved before use, so dataJson must already be set through
            // setTemplate or buildView.
            attValue = ExpressionResolver.resolve(attValue, dataJson);

            view.applyTypedAttribute(attKey, attValue);
            if (layoutSpec != null) {
                layoutSpec.parse(context, attKey, attValue);
            }
        }

        if (view instanceof ViewContainer) {
            List<ComponentTree.TreeNode> children = item.getChildren();
            if (children != null && children.size() > 0) {
                // For one decoded container type, more than one child only logs a message, and
                // every child is still built.
                if (TextUtils.equals(view.getViewId(), StringDecoder.decode(new byte[]{}, 214))) {
                    if (children.size() != 1) {
                        LogUtils.log(TextDecoder.decode(new byte[]{}, 131),
                                TextDecoder.decode(new byte[]{}, 142));
                    }
                }
                for (ComponentTree.TreeNode child : children) {
                    BaseComponentView<View> vv = createView(child, view);
                    if (vv != null) {
                        if (vv.isEnabledFlag()) {
                            ((ViewContainer) view).addChild(vv);
                        }
                    }
                }
            } else {
                // A childless container of one decoded type takes its children from
                // layoutTree.parseChildren(), so layoutTree must be set before this point.
                if (TextUtils.equals(view.getViewId(), TextDecoder.decode(new byte[]{}, 194))) {
                    List<ComponentTree.TreeNode> nsl = layoutTree.parseChildren();
                    if (nsl != null && nsl.size() > 0) {
                        for (ComponentTree.TreeNode node : nsl) {
                            BaseComponentView<View> vv = createView(node, view);
                            if (vv != null) {
                                if (vv.isEnabledFlag()) {
                                    ((ViewContainer) view).addChild(vv);
                                }
                            }
                        }
                    }
                }
                // Containers reaching this branch return before layout parameters and rootView are
                // set.
                return view;
            }
        }

        // Layout parameters exist only when the parent is a container, so the root keeps its own.
        if (layoutSpec != null) {
            view.setLayoutParams(layoutSpec.toLayoutParams());
        }

        rootView = view;

        return view;
    }

    /**
     * The name is always stored, but dataJson is replaced only when data is non-null.
     */
    public void setTemplate(String key, TemplateData data) {
        templateData = data;

        templateName = key;

        if (data != null) {
            dataJson = data.getData();
        }
    }

    public BaseComponentView<View> buildView(JSONObject tree,
                                             JSONObject json,
                                             JSONObject extras) {
        // Set first so that every createNode call resolves expressions against this object.
        dataJson = json;

        if (lifecycle != null) {
            lifecycle.reset();
        }

        layoutTree = new ComponentTree(tree, json, extras);
        layoutTree.setSize(screenWidth, screenDensity);

        // A fresh tracker for each build, shared by every view createNode makes.
        stateTracker = new StateTracker();

        if (viewListener instanceof DelegatingListener) {
            ((DelegatingListener) viewListener).setVersion(layoutTree.getName());
        }

        // A null parent means the root gets no parent layout spec.
        rootView = createNode(layoutTree.getRoot(), null);

        // The threshold depends on the attributes counted while the tree was built
        if (statistics != null) {
            // Runs after createNode because recordEvent counts attributes during the build; the
            // handler becomes the sink only when the threshold is positive.
            statistics.computeThreshold();
            if (statistics.hasPending()) {
                statistics.setSink(eventHandler);
            }
            statistics.setBridge(lifecycle);
        }

        // The tracker is started, attached to the root as gesture helper, and stopped again before
        // the attribute pass.
        if (lifecycle != null) {
            lifecycle.start();
            if (rootView != null) {
                rootView.setGestureHelper(lifecycle);
            }
            lifecycle.stop();
        }

        // Second full pass: it re-resolves attributes with any data recordViewData added, wires
        // listeners, and calls applyAll on every view.
        applyViewAttributes(rootView);

        if (lifecycle != null) {
            {
                // A type 0 event carrying the root tells the lifecycle tracker the tree is ready;
                // updateData sends the same event.
                EventPayload ri = new EventPayload();

                ri.setType(0);

                ri.setView(rootView);

                lifecycle.onEvent(ri);
            }
        }
        return rootView;
    }

    public BaseComponentView<View> createNode(ComponentTree.TreeNode item, BaseComponentView<View> parent) {
        if (!ComponentTree.hasAttrs(item)) {
            return null;
        }
        ViewContainer.LayoutSpec layoutSpec = null;
        if (nodeInterceptor != null) {
            nodeInterceptor.intercept(item);
        }
        String xmlTag = item.getType();
        ViewFactory factory = ViewRegistry.getFactory(xmlTag);
        BaseComponentView<View> view = null;

        // The original tag is still recorded and hasUnknownTags stays true even when the fallback
        // factory succeeds.
        if (factory == null) {
            hasUnknownTags = true;
            if (missingNames == null) {
                missingNames = new ArrayList<>();
            }
            missingNames.add(xmlTag);
            // Unregistered type: switch the node to a fallback type and retry
            xmlTag = StringDecoder.decode(new byte[]{}, 127);
            item.setType(xmlTag);
            factory = ViewRegistry.getFactory(TextDecoder.decode(new byte[]{}, 230));
            if (factory == null) {
                return view;
            }
        }

        view = factory.createView(context);
        if (view == null) {
            return view;
        }

        JSONObject attrMap = item.getAttrs();

        view.setContentDescription(ExpressionResolver.resolve(item.getId(), dataJson));

        view.setViewId(xmlTag);
        view.setAttributeMap(attrMap);
        view.setClickInfo(item);
        view.setData(dataJson);

        // Without a tree every view is clickable; otherwise each view follows layoutTree.isRoot().
        if (layoutTree == null) {
            view.setClickable(true);
        } else {
            view.setClickable(layoutTree.isRoot());
        }

        view.setImageSource(templateData);

        view.setStateTracker(stateTracker);

        Iterator<String> keys = attrMap.keys();

        // Here the layout spec is obtained before the parent is set, the reverse of createView.
        if (parent instanceof ViewContainer) {
            layoutSpec = ((ViewContainer) parent).setupBehaviors();
            view.setParentFactory((ViewContainer) parent);
        }
        while (keys.hasNext()) {
            String attKey = keys.next();

            String attValue = attrMap.optString(attKey);

            attValue = ExpressionResolver.resolve(attValue, dataJson);

            view.applyTypedAttribute(attKey, attValue);
            // Every resolved attribute is offered to statistics, which counts only the selected
            // ones toward the threshold.
            if (statistics != null) {
                statistics.recordEvent(attKey, attValue);
            }

            if (layoutSpec != null) {
                layoutSpec.parse(context, attKey, attValue);
            }
        }

        // Set before children are built, whereas createView sets them after.
        if (layoutSpec != null) {
            view.setLayoutParams(layoutSpec.toLayoutParams());
        }

        if (view instanceof ViewContainer) {
            List<ComponentTree.TreeNode> children = item.getChildren();
            if (children != null && children.size() > 0) {
                if (TextUtils.equals(view.getViewId(), StringDecoder.decode(new byte[]{}, 154))) {
                    if (children.size() != 1) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, 205),
                                StringDecoder.decode(new byte[]{}, 52));
                    }
                }
                // Sorts the node's own child list in place, ascending by an integer attribute read
                // under decoded keys with default 0; values 2, 0, 1 build in order 0, 1, 2, and
                // equal values keep their order. Any throwable from sorting is ignored and
                // building continues.
                try {
                    Collections.sort(children, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            ComponentTree.TreeNode node1 = (ComponentTree.TreeNode) o1;
                            ComponentTree.TreeNode node2 = (ComponentTree.TreeNode) o2;

                            int orderRes = node1.getAttrs().optInt(StringDecoder.decode(new byte[]{}, 134), 0);
                            int orderRes2 = node2.getAttrs().optInt(TextDecoder.decode(new byte[]{}, 15), 0);

                            return orderRes - orderRes2;
                        }
                    });
                } catch (Throwable e) {
                }
                for (ComponentTree.TreeNode child : children) {
                    BaseComponentView<View> vv = createNode(child, view);
                    if (vv != null) {
                        // In this loop children are added with their layout params unless
                        // isCustomFlag is set, while the parseChildren loop below checks
                        // isEnabledFlag.
                        if (!vv.isCustomFlag()) {
                            ((ViewContainer) view).addChild(vv, vv.getLayoutParams());
                        }
                    }
                }
            } else {
                if (TextUtils.equals(view.getViewId(), StringDecoder.decode(new byte[]{}, 117))) {
                    List<ComponentTree.TreeNode> nsl = layoutTree.parseChildren();
                    if (nsl != null && nsl.size() > 0) {
                        for (ComponentTree.TreeNode node : nsl) {
                            BaseComponentView<View> vv = createNode(node, view);
                            if (vv != null) {
                                if (vv.isEnabledFlag()) {
                                    ((ViewContainer) view).addChild(vv);
                                }
                            }
                        }
                    }
                }
                return view;
            }
        }

        // Nested calls also write this field, and buildView then overwrites it with the outermost
        // result.
        rootView = view;

        return view;
    }

    /**
     * Stops the lifecycle tracker, swaps in the new data, pushes it to every view, re-runs the
     * attribute pass and sends a type 0 event. With no tree built, rootView is null and both
     * passes return at once.
     */
    public void updateData(JSONObject json) {
        if (lifecycle != null) {
            lifecycle.stop();
        }

        dataJson = json;

        setData(rootView, json);

        applyViewAttributes(rootView);

        if (lifecycle != null) {
            {
                EventPayload ri = new EventPayload();

                ri.setType(0);

                ri.setView(rootView);
                lifecycle.onEvent(ri);
            }
        }
    }

    /**
     * Runs in post-order: recordViewData first so stored data is visible to resolution, then
     * attributes, listeners and children, then this view's layout params and applyAll, so every
     * child is applied before its parent.
     */
    private void applyViewAttributes(BaseComponentView<View> view) {
        if (view == null) {
            return;
        }

        JSONObject attrMap = view.getAttributeMap();
        Iterator<String> keys = attrMap.keys();

        ViewContainer.LayoutSpec layoutSpec = null;

        ViewContainer parent = view.getParentFactory();
        if (parent != null) {
            layoutSpec = parent.setupBehaviors();
        }

        recordViewData(view);

        while (keys.hasNext()) {
            String attKey = keys.next();

            String attValue = attrMap.optString(attKey);

            attValue = ExpressionResolver.resolve(attValue, dataJson);

            view.applyTypedAttribute(attKey, attValue);

            if (layoutSpec != null) {
                layoutSpec.parse(context, attKey, attValue);
            }
        }

        // Listeners are reassigned on every pass, and statistics is registered as the image load
        // listener so that its success and failure callbacks fire.
        view.setRenderBridge(eventListener);
        view.setEventListener(viewListener);
        view.setTouchListener(imageLoader);

        if (statistics != null) {
            view.setImageLoadListener(statistics);
        }

        if (actionHandler != null) {
            view.setStyleListener(actionHandler);
        }

        if (view instanceof ViewContainer) {
            // applyTransform supplies the child views to visit.
            List<BaseComponentView> children = ((ViewContainer) view).applyTransform();
            if (children != null && children.size() > 0) {
                for (BaseComponentView child : children) {
                    applyViewAttributes(child);
                }
            }
        }

        if (layoutSpec != null) {
            view.setLayoutParams(layoutSpec.toLayoutParams());
        }

        view.applyAll();
    }

    public List<String> getMissingNames() {
        return missingNames;
    }

    /**
     * Reuses the current dataJson instead of taking new data, starts the lifecycle tracker without
     * stopping it, and skips the statistics and attribute pass.
     */
    public BaseComponentView<View> buildViewFromData(JSONObject json) {
        if (lifecycle != null) {
            lifecycle.reset();
        }

        layoutTree = new ComponentTree(json, dataJson);

        if (viewListener instanceof DelegatingListener) {
            ((DelegatingListener) viewListener).setVersion(layoutTree.getName());
        }

        rootView = createView(layoutTree.getRoot(), null);

        if (lifecycle != null) {
            lifecycle.start();
            if (rootView != null) {
                rootView.setGestureHelper(lifecycle);
            }
        }

        return rootView;
    }

    /**
     * Builds from a given node without resetting the lifecycle tracker or creating a tree.
     */
    public BaseComponentView<View> createRootView(ComponentTree.TreeNode root) {
        rootView = createView(root, null);
        return rootView;
    }

    /**
     * Only views with a parent container get their attributes and layout params re-applied; the
     * root is skipped, but its children are still visited.
     */
    public void applyAttributes(BaseComponentView viewGroup) {
        if (viewGroup == null) {
            return;
        }

        ViewContainer parent = viewGroup.getParentFactory();
        if (parent != null) {
            ViewContainer.LayoutSpec layoutSpec = parent.setupBehaviors();
            Iterator<String> keys = viewGroup.getAttributeMap().keys();
            while (keys.hasNext()) {
                String attKey = keys.next();
                String attValue = viewGroup.getAttributeMap().optString(attKey);

                attValue = ExpressionResolver.resolve(attValue, dataJson);

                viewGroup.applyTypedAttribute(attKey, attValue);

                layoutSpec.parse(context, attKey, attValue);
            }

            viewGroup.setLayoutParams(layoutSpec.toLayoutParams());
        }

        if (viewGroup instanceof ViewContainer) {
            List<BaseComponentView> children = ((ViewContainer) viewGroup).applyTransform();
            if (children != null && children.size() > 0) {
                for (BaseComponentView child : children) {
                    applyAttributes(child);
                }
            }
        }
    }

    /**
     * Every view in the subtree receives the same data object, containers before their children.
     */
    public void setData(BaseComponentView root, JSONObject json) {
        if (root == null) {
            return;
        }
        if (root instanceof ViewContainer) {
            root.setData(json);
            List<BaseComponentView> children = ((ViewContainer) root).applyTransform();
            if (children != null && children.size() > 0) {
                for (BaseComponentView child : children) {
                    setData(child, json);
                }
            }
        } else {
            root.setData(json);
        }
    }

    public void setEventListener(RenderBridge eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * When the engine's listener factory wraps the listener, the wrapper is configured with
     * extras, autoLoad, strictMode and the current layout name; otherwise the raw listener is
     * kept. buildView later updates the wrapper's version.
     */
    public void setViewListener(ViewObserver viewListener) {
        ListenerFactory factory = UGenoEngine.getInstance().getListenerFactory();

        if (factory == null) {
            this.viewListener = viewListener;
            return;
        }

        DelegatingListener observer = factory.wrap(viewListener);

        if (observer == null) {
            this.viewListener = viewListener;
            return;
        }

        observer.setJson(extras);
        observer.setEnabled(autoLoad);
        observer.setPaused(strictMode);

        if (layoutTree != null) {
            observer.setVersion(layoutTree.getName());
        }

        this.viewListener = observer;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Notifies this view first, then each child, passing the same values array down the tree.
     */
    public void setPropertyRecursive(BaseComponentView view, String property, Object... values) {
        if (view == null) return;

        view.notifyStyleActions(property, values);

        if (view instanceof ViewContainer) {
            List<BaseComponentView> children = ((ViewContainer) view).applyTransform();
            if (children != null && !children.isEmpty()) {
                for (BaseComponentView child : children) {
                    setPropertyRecursive(child, property, values);
                }
            }
        }
    }

    public boolean hasUnknownTags() {
        return hasUnknownTags;
    }

    /**
     * Stores the interceptor that createView calls through inspect and createNode calls through
     * intercept.
     */
    public void setEventHandler(NodeInterceptor nodeInterceptor) {
        this.nodeInterceptor = nodeInterceptor;
    }
}
