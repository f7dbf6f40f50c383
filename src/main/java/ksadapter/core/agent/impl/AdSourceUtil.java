package ksadapter.core.agent.impl;

/** The agent of the kwai draw ads: the adapter makes it; a draw ad is loaded and reported, and not kept. */
public class AdSourceUtil {
}
