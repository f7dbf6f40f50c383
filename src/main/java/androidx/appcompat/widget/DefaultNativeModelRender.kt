package androidx.appcompat.widget

/** The renderer of a template ad (a slot of type 4, which the presenter scales to its design size): the full native page. */
class DefaultNativeModelRender : FullNativeRender()
