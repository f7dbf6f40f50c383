/*
 * Turns a JSON template description into a tree of TreeNode objects. The constructor picks the
 * node description, a map of named child descriptions and a component object out of the input, and
 * sets the tree's name, id and root flag; setSize may then supply dimensions. getRoot parses the
 * node description directly, or, for a root tree, places it under a synthetic wrapper node whose
 * attributes come from fixed values, the size and padding read from templateJson. parseNode
 * recurses over each children array, copying attributes, binding data from dataSource for one node
 * type, and resolving child references against templateJson and the childrenJson map.
 * parseChildren parses each entry of that map separately, with no parent.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.text.TextUtils;

import app.util.text.helper.MiscHelper;

import com.bytedance.adsdk.ugeno.expression.ExpressionResolver;
import com.bytedance.adsdk.ugeno.utils.JsonUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.util.strings.helper.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将json 数据转成 tree 结构的类
 */
public class ComponentTree {
    /**
     * Set by the constructor and copied into every node that buildRoot and parseNode create, so
     * all nodes of one tree carry the tree's name rather than one of their own.
     */
    private String name;
    /**
     * The description parseNode starts from, taken from one of two nested objects depending on
     * which key the input has; it stays null when the input is null.
     */
    private JSONObject nodeJson;
    /**
     * Map from a resolved child id to a child description, used by parseNode for one parent type
     * and iterated by parseChildren.
     */
    private JSONObject childrenJson;
    /**
     * True when the input carries a marker key; it makes buildRoot add a wrapper node and makes
     * parseNode change the type of matching nodes.
     */
    private boolean root;
    private JSONObject templateJson;
    /**
     * Width and height stay 0 until setSize; buildRoot writes each into the wrapper attributes
     * only when it is positive, so 0 means leave it out.
     */
    private float width;
    private float height;
    /**
     * Maps a data source id to a JSON string; read only by bindData.
     */
    private JSONObject dataSource;
    private String id;

    /**
     * 节点是否为组节点
     */
    public boolean isGroupNode(TreeNode node) {
        // True only when the node's attrs hold a value under one key equal to a fixed value;
        // parseNode stores this result with setEnabled.
        if (node == null) return false;
        JSONObject attrs = node.getAttrs();
        if (attrs == null) return false;
        return TextUtils.equals(attrs.optString(com.shared.text.codec.StringDecoder.decode(new byte[0], 14)), StringDecoder.decode(new byte[0], 100));
    }

    /**
     * Passes a null dataSource, so bindData returns at once for trees built this way.
     */
    public ComponentTree(JSONObject nodeJson, JSONObject templateJson) {
        this(nodeJson, templateJson, null);
    }

    public ComponentTree(JSONObject nodeJson, JSONObject templateJson, JSONObject dataSource) {
        // A null input leaves every field at its default, so getRoot takes the non-root path and
        // parseNode returns null.
        if (nodeJson == null) return;

        // The presence of this key decides which nested object becomes nodeJson; the same check
        // later marks the tree as a root.
        if (nodeJson.has(StringDecoder.decode(new byte[0], 118))) {
            this.nodeJson = nodeJson.optJSONObject(StringDecoder.decode(new byte[0], 86));
        } else {
            this.nodeJson = nodeJson.optJSONObject(com.shared.text.codec.StringDecoder.decode(new byte[0], 40));
        }

        this.childrenJson = nodeJson.optJSONObject(StringDecoder.decode(new byte[0], 189));
        JSONObject componentJsonObject;
        // The component object is read from one of two keys, chosen by which key is present.
        if (nodeJson.has(StringDecoder.decode(new byte[0], 36))) {
            componentJsonObject = nodeJson.optJSONObject(com.shared.text.codec.StringDecoder.decode(new byte[0], 4));
        } else {
            componentJsonObject = nodeJson.optJSONObject(StringDecoder.decode(new byte[0], 79));
        }
        if (componentJsonObject != null) {
            // A root tree falls back to a fixed name when the component gives an empty one.
            if (nodeJson.has(StringDecoder.decode(new byte[0], 118))) {
                this.root = true;
                this.name = componentJsonObject.optString(com.shared.text.codec.StringDecoder.decode(new byte[0], 65));
                if (TextUtils.isEmpty(this.name)) {
                    this.name = com.shared.text.codec.StringDecoder.decode(new byte[0], 238);
                }
            } else {
                this.name = componentJsonObject.optString(StringDecoder.decode(new byte[0], 179));
            }
            // The id is set only when its key exists; otherwise it stays null and every node gets
            // a null tag.
            if (componentJsonObject.has(com.shared.text.codec.StringDecoder.decode(new byte[0], 94))) {
                this.id = componentJsonObject.optString(StringDecoder.decode(new byte[0], 63));
            }
        } else {
            // Without a component object, a second marker key can still make the tree a root with
            // a fixed name; the id then stays null.
            if (nodeJson.has(StringDecoder.decode(new byte[0], 110))) {
                this.name = StringDecoder.decode(new byte[0], 10);
                this.root = true;
            }
        }
        this.templateJson = templateJson;
        this.dataSource = dataSource;
    }

    /**
     * 获取根节点
     */
    public TreeNode getRoot() {

        // Builds a fresh tree on every call; nothing is cached between calls.
        return buildRoot();
    }

    /**
     * 构建根节点
     */
    private TreeNode buildRoot() {
        TreeNode root;
        // A non-root tree is just the parsed description, with no parent and no wrapper.
        if (!isRoot()) {
            root = parseNode(nodeJson, null);
            return root;
        }
        // Wrapper attributes start with fixed entries, then the size; for example setSize(0, 200)
        // adds only the height entry.
        JSONObject rootView = new JSONObject();
        try {
            rootView.put(StringDecoder.decode(new byte[0], 222), StringDecoder.decode(new byte[0], 244));
            rootView.put(StringDecoder.decode(new byte[0], 30), StringDecoder.decode(new byte[0], 131));
            rootView.put(com.shared.text.codec.StringDecoder.decode(new byte[0], 165), StringDecoder.decode(new byte[0], 202));
            rootView.put(StringDecoder.decode(new byte[0], 199), false);
            rootView.put(com.shared.text.codec.StringDecoder.decode(new byte[0], 175), com.shared.text.codec.StringDecoder.decode(new byte[0], 226));
            rootView.put(com.shared.text.codec.StringDecoder.decode(new byte[0], 33), StringDecoder.decode(new byte[0], 53));
            if (this.width > 0) {
                rootView.put(com.shared.text.codec.StringDecoder.decode(new byte[0], 210), this.width);
            }
            if (this.height > 0) {
                rootView.put(StringDecoder.decode(new byte[0], 94), this.height);
            }

            // Padding is stored in the template as a JSON string and parsed here; each of the two
            // values is copied only when greater than zero. A JSONException from a malformed
            // string is swallowed, keeping whatever entries were already put.
            String padding = this.templateJson.optString(StringDecoder.decode(new byte[0], 44));
            if (!TextUtils.isEmpty(padding)) {
                JSONObject paddingValues = new JSONObject(padding);
                if (paddingValues.optInt(com.shared.text.codec.StringDecoder.decode(new byte[0], 55)) > 0) {
                    rootView.put(StringDecoder.decode(new byte[0], 24), paddingValues.optInt(StringDecoder.decode(new byte[0], 154)));
                }
                if (paddingValues.optInt(com.shared.text.codec.StringDecoder.decode(new byte[0], 89)) > 0) {
                    rootView.put(StringDecoder.decode(new byte[0], 6), paddingValues.optInt(com.shared.text.codec.StringDecoder.decode(new byte[0], 124)));
                }
            }
        } catch (JSONException ignored) {
        }
        // The wrapper gets a fixed type and id, no parent, the tree's name, and the tree's id as
        // its tag.
        TreeNode node = new TreeNode();
        TreeNode.setType(node, com.shared.text.codec.StringDecoder.decode(new byte[0], 208));
        TreeNode.setId(node, StringDecoder.decode(new byte[0], 124));
        TreeNode.setAttrs(node, rootView);
        TreeNode.setParent(node, null);
        TreeNode.setName(node, this.name);
        TreeNode.setTag(node, this.id);
        root = node;
        // Passing root as parent links the parsed description back to the wrapper, which then
        // holds it as its only child.
        TreeNode rootChild = parseNode(nodeJson, root);
        root.appendChild(rootChild);

        return root;
    }

    private TreeNode parseNode(JSONObject nodeJson, TreeNode parent) {
        if (nodeJson == null) return null;
        JSONObject attrsJson = new JSONObject();
        String type;
        // The type comes from one of two keys, chosen by which key is present.
        if (nodeJson.has(StringDecoder.decode(new byte[0], 129))) {
            type = nodeJson.optString(com.shared.text.codec.StringDecoder.decode(new byte[0], 65));
        } else {
            type = nodeJson.optString(com.shared.text.codec.StringDecoder.decode(new byte[0], 203));
        }
        String id = nodeJson.optString(StringDecoder.decode(new byte[0], 130));

        // Every key except one is put into a fresh attrs object, so later changes to attrs do not
        // add keys to nodeJson.
        Iterator<String> iterator = nodeJson.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!TextUtils.equals(key, com.shared.text.codec.StringDecoder.decode(new byte[0], 64))) {
                try {
                    attrsJson.put(key, nodeJson.opt(key));
                } catch (JSONException e) {
                    LogUtils.logError(e);
                }
            }
        }

        TreeNode node = new TreeNode();
        TreeNode.setId(node, id);
        // In a root tree a node of one specific type gets a suffix appended to its type, which
        // sets it apart from the same type in a non-root tree.
        if (root && TextUtils.equals(StringDecoder.decode(new byte[0], 122), type)) {
            TreeNode.setType(node, MiscHelper.newBuilder(type).append(StringDecoder.decode(new byte[0], 85)).toString());
        } else {
            TreeNode.setType(node, type);
        }
        TreeNode.setAttrs(node, attrsJson);
        TreeNode.setParent(node, parent);
        TreeNode.setName(node, this.name);
        TreeNode.setTag(node, this.id);
        // The node's data is the nested object found in its attrs under this key, when present.
        if (attrsJson.has(com.shared.text.codec.StringDecoder.decode(new byte[0], 138))) {
            TreeNode.setData(node, attrsJson.optJSONObject(StringDecoder.decode(new byte[0], 235)));
        }
        // bindData runs after attrs were copied, so an array it newly adds to nodeJson is not
        // present in the node's attrs.
        if (TextUtils.equals(type, StringDecoder.decode(new byte[0], 100))) {
            // data binding
            bindData(nodeJson, TreeNode.getAttrs(node));
        }

        JSONArray children = nodeJson.optJSONArray(com.shared.text.codec.StringDecoder.decode(new byte[0], 127));
        if (children != null && children.length() > 0) {
            int position = 0;
            for (int i = 0; i < children.length(); i++) {
                JSONObject childJson = children.optJSONObject(i);
                String parentType;
                if (nodeJson.has(com.shared.text.codec.StringDecoder.decode(new byte[0], 18))) {
                    parentType = nodeJson.optString(StringDecoder.decode(new byte[0], 179));
                } else {
                    parentType = nodeJson.optString(StringDecoder.decode(new byte[0], 130));
                }
                // A child reference is resolved through ExpressionResolver against templateJson to
                // get the id used for lookup in childrenJson.
                String childRef = childJson.optString(com.shared.text.codec.StringDecoder.decode(new byte[0], 103));
                String childID = ExpressionResolver.resolve(childRef, this.templateJson);
                TreeNode child = null;
                // For one parent type, children are looked up by resolved id in childrenJson;
                // otherwise the inline description is parsed. With no childrenJson the child is
                // null.
                if (TextUtils.equals(parentType, StringDecoder.decode(new byte[0], 24))) {
                    if (this.childrenJson == null) {
                        child = null;
                    } else {
                        childJson = this.childrenJson.optJSONObject(childID);
                        child = parseNode(childJson, node);
                    }
                } else {
                    child = parseNode(childJson, node);
                }
                // Enabled and expanded come from isGroupNode and isContainerNode on the child's
                // copied attrs.
                if (child != null) {
                    child.setEnabled(isGroupNode(child));
                    child.setExpanded(isContainerNode(child));
                }
                // Leaves go to the end and are counted in position; other children are inserted at
                // i - position, and null children also count. Example: [leaf, group A, null, group
                // B] gives i=0 [L] position 1; i=1 A at 0 gives [A, L]; i=2 position 2; i=3 B at 1
                // gives [A, B, L], so non-leaf children keep their order ahead of the leaves.
                if (isLeafNode(child)) {
                    position++;
                    node.addChild(child);
                } else if (child != null) node.addChildAt(i - position, child);
                else position++; // a missing child takes no place in the list
            }
        }
        return node;
    }

    /**
     * 节点是否为叶子节点
     */
    public boolean isLeafNode(TreeNode child) {
        // A null child is not a leaf, so parseNode sends it to the null branch rather than
        // appending it.
        if (child == null) return false;
        JSONObject attrs = child.getAttrs();
        if (attrs == null) return false;
        String nodeType = attrs.optString(StringDecoder.decode(new byte[0], 209));
        return TextUtils.equals(nodeType, com.shared.text.codec.StringDecoder.decode(new byte[0], 59));
    }

    /**
     * 节点是否为容器节点
     */
    public boolean isContainerNode(TreeNode child) {
        // True only when one attrs value equals a fixed value; parseNode stores the result with
        // setExpanded.
        if (child == null) return false;
        JSONObject attrs = child.getAttrs();
        if (attrs == null) return false;
        String containerNode = attrs.optString(com.shared.text.codec.StringDecoder.decode(new byte[0], 26));
        return TextUtils.equals(containerNode, com.shared.text.codec.StringDecoder.decode(new byte[0], 165));
    }

    public boolean isRoot() {
        return this.root;
    }

    /**
     * 如果有数据绑定的需求，需要在这里先转化一下数据
     */
    private void bindData(JSONObject nodeJson, JSONObject dataJson) {
        // Uses an id from the node's attrs to fetch a JSON string from dataSource and parses it;
        // returns without change when either object is null or the string is empty.
        if (dataSource == null) return;
        if (dataJson == null) return;
        String dataSourceID = dataJson.optString(com.shared.text.codec.StringDecoder.decode(new byte[0], 145));
        try {
            String data = dataSource.optString(dataSourceID);
            if (TextUtils.isEmpty(data)) {
                return;
            }
            JSONObject sourceJson = new JSONObject(data);
            JSONObject field = dataJson.optJSONObject(StringDecoder.decode(new byte[0], 99));
            if (field != null) {
                Iterator<String> iterator = field.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = field.opt(key);
                    // For one key, when sourceJson already has a certain entry, an array value is
                    // merged into an array from sourceJson by JsonUtils.mergeArray and a non-array
                    // value is dropped; every other entry overwrites sourceJson.
                    if (TextUtils.equals(key, com.shared.text.codec.StringDecoder.decode(new byte[0], 243)) && sourceJson.has(com.shared.text.codec.StringDecoder.decode(new byte[0], 192))) {
                        if (value instanceof JSONArray) {
                            JsonUtils.mergeArray(sourceJson.optJSONArray(StringDecoder.decode(new byte[0], 40)), (JSONArray) value);
                        }
                    } else {
                        sourceJson.put(key, value);
                    }
                }

                // The merged sourceJson is appended to an array read from nodeJson, or to a new
                // one when absent; the array is put into nodeJson only while a checked key is
                // missing. Nothing is written unless the field object exists.
                JSONArray array = nodeJson.optJSONArray(StringDecoder.decode(new byte[0], 151));
                if (array == null) {
                    array = new JSONArray();
                }

                array.put(sourceJson);
                if (!nodeJson.has(StringDecoder.decode(new byte[0], 246))) {
                    nodeJson.put(StringDecoder.decode(new byte[0], 17), array);
                }
            }
        } catch (JSONException e) {
            // A JSONException stops binding, but entries already put into sourceJson or nodeJson
            // stay.
            LogUtils.logError(e);
        }
    }

    /**
     * True when the node is non-null and has an attrs object.
     */
    public static boolean hasAttrs(TreeNode childrenJson) {
        return childrenJson != null && TreeNode.getAttrs(childrenJson) != null;
    }

    /**
     * Must be called before getRoot to take effect, since buildRoot reads the size when building
     * the wrapper.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when there is no childrenJson; otherwise each entry is parsed with no parent
     * and entries that are not objects are skipped, in the order the JSONObject yields its keys.
     */
    public List<TreeNode> parseChildren() {
        if (childrenJson == null) {
            return null;
        }
        List<TreeNode> list = new ArrayList<>();
        Iterator<String> iterator = childrenJson.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject c = childrenJson.optJSONObject(key);
            TreeNode child = parseNode(c, null);
            if (child != null) {
                list.add(child);
            }
        }
        return list;
    }


    /**
     * One node of the parsed tree; the static setters return the value they store, and the child
     * list is created on first insert.
     */
    public static class TreeNode {
        /**
         * Holds the owning tree's id, set by buildRoot and parseNode.
         */
        private String tag;

        public static String setName(TreeNode node, String name) {
            node.name = name;
            return name;
        }

        public static String setTag(TreeNode node, String about) {
            node.tag = about;
            return about;
        }

        public static String setId(TreeNode node, String id) {
            node.id = id;
            return id;
        }

        public static TreeNode setParent(TreeNode node, TreeNode parent) {
            node.parent = parent;
            return parent;
        }

        /**
         * 包含数据属性
         */
        private JSONObject data;
        /**
         * 组件属性
         */
        private JSONObject attrs;
        /**
         * 控件类型
         */
        private String type;
        /**
         * 控件id
         */
        private String id;

        /**
         * 组件名称
         */
        private String name;

        /**
         * Set by parseNode from isGroupNode and isContainerNode.
         */
        private boolean enabled;
        private boolean expanded;

        /**
         * 父节点
         */
        private TreeNode parent;

        /**
         * Stays null until a child is added, so getChildren returns null for a node without
         * children.
         */
        private LinkedList<TreeNode> children;

        public List<TreeNode> getChildren() {
            return children;
        }

        public JSONObject getData() {
            return data;
        }

        /**
         * Static form of getAttrs, reading the same field as the instance method.
         */
        public static JSONObject getAttrs(TreeNode node) {
            return node.attrs;
        }

        public static JSONObject setData(TreeNode node, JSONObject data) {
            node.data = data;
            return data;
        }

        public static String setType(TreeNode node, String type) {
            node.type = type;
            return type;
        }

        public JSONObject getAttrs() {
            return attrs;
        }

        public static JSONObject setAttrs(TreeNode node, JSONObject attrs) {
            node.attrs = attrs;
            return attrs;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getId() {
            return id;
        }

        /**
         * Appends at the end, the same as appendChild.
         */
        public void addChild(TreeNode child) {
            if (children == null) {
                children = new LinkedList<>();
            }
            children.addLast(child);
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public void appendChild(TreeNode child) {
            if (children == null) {
                children = new LinkedList<>();
            }
            children.add(child);
        }

        /**
         * LinkedList.add throws IndexOutOfBoundsException when position is negative or past the
         * current size.
         */
        public void addChildAt(int position, TreeNode child) {
            if (children == null) {
                children = new LinkedList<>();
            }
            children.add(position, child);
        }

        @Override
        public String toString() {
            // Builds text from a fixed prefix, the id and the type, each quoted, ending with a
            // closing brace.
            return MiscHelper.appendStringTwoChars(new StringBuilder(com.shared.text.codec.StringDecoder.decode(new byte[0], 189)).append(this.id).append('\'').append(StringDecoder.decode(new byte[0], 246)), this.type, '\'', '}');
        }
    }
}
