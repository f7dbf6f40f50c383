package ksadapter.core.agent.impl;

/** The agent of the kwai template ads: the adapter makes it, and no type of the adapter loads through it yet. */
public class Item {
}
