/*
 * Holds one shared InstanceRegistry, built once from AppModule.instance when the class is
 * initialized.
 */
package app.di.modules;

import p5.CollectionUtils;

import app.registry.InstanceRegistry;

public abstract class Globals {
    public static final InstanceRegistry SHARED_VALUE = CollectionUtils.createRegistry(AppModule.instance);
}
