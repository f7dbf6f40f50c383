/*
 * Holds the integer resource IDs of two drawables, the express pause and play icons.
 */
package com.qq.e;

public final class R$drawable {

    public static final int gdt_ic_express_pause = 2131231059;

    public static final int gdt_ic_express_play = 2131231060;
}
