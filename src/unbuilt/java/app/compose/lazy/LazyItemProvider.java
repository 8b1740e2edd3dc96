/*
 * Stores one interval's key function, content-type function and item content; the two getters
 * return the stored functions unchanged, while the content is read through the public itemsSource
 * field.
 */
package app.compose.lazy;

import app.layout.EventType;

import composables.ComposableLambda;

import functions.Function4;

import keys.ItemKeyFunction;

import kotlin.jvm.functions.Function1;

import types.ContentTypeFunction;

/**
 * Holds the key function, the content type function and the item content of an interval.
 */
public final class LazyItemProvider implements EventType {

    public final Function1 keyFn;
    public final Function1 contentTypeFn;
    public final Function4 itemsSource;

    /**
     * The arguments are stored as Function1 and Function4, so their types must implement those
     * interfaces.
     */
    public LazyItemProvider(
            ItemKeyFunction key,
            ContentTypeFunction contentType,
            ComposableLambda itemsSource
    ) {
        this.keyFn = key;
        this.contentTypeFn = contentType;
        this.itemsSource = itemsSource;
    }

    @Override public final Function1 getContentType() { return contentTypeFn; }
    @Override public final Function1 getKey() { return keyFn; }
}
