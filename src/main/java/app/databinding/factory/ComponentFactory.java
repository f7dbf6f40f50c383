/*
 * Contract for building an EmptyHolder from an Android Context.
 */
package app.databinding.factory;

import android.content.Context;

import app.databinding.factory.impl.EmptyHolder;

public interface ComponentFactory {
    EmptyHolder create(Context context);
}
