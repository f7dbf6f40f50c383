/*
 * Holds one node in a chain of animation descriptions: a component view, its JSON settings, a
 * depth, and links to a parent and a single child node. Every field is set only through its
 * setter, and the child link can be set but is never read here.
 */
package com.bytedance.adsdk.ugeno.animation;

import com.obfuscator.strings.decoder.StringDecoder;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

import guard.runtime.strings.text.codec.TextDecoder;

import org.json.JSONObject;

public class AnimationNode {
  private BaseComponentView style;
  private AnimationNode parent;
  private AnimationNode child;
  private JSONObject json;
  /**
   * Depth is stored exactly as given, and nothing here checks it against the parent's depth.
   */
  private int depth;

  public JSONObject getJson() {
    return this.json;
  }

  public AnimationNode getParent() {
    return this.parent;
  }

  public int getDepth() {
    return this.depth;
  }

  @Override
  public String toString() {
    // Builds a debug string that joins the style, depth and JSON between decoded literal pieces
    // and ends it with a closing brace.
    return TextDecoder.decode(new byte[]{}, 228) + this.style + StringDecoder.decode(new byte[]{}, 140) + this.depth + StringDecoder.decode(new byte[]{}, 49) + this.json + '}';
  }

  public BaseComponentView getStyle() {
    return this.style;
  }

  public void setChild(AnimationNode paramAnimationNode) {
    this.child = paramAnimationNode;
  }

  public void setStyle(BaseComponentView paramBaseComponentView) {
    this.style = paramBaseComponentView;
  }

  public void setDepth(int paramInt) {
    this.depth = paramInt;
  }

  public void setJson(JSONObject paramJSONObject) {
    this.json = paramJSONObject;
  }

  public void setParent(AnimationNode paramAnimationNode) {
    this.parent = paramAnimationNode;
  }
}
