// Stand-in for the missing part of the ad SDK: BufferedInput, with the members the tree's files use.
package com.bytedance.pangle.res.binary;

public class BufferedInput {
}
