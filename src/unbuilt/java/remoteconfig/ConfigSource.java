/*
 * Remote config contract: boxed getters for enabled, scale and timeout, plus a suspending fetch.
 */
package remoteconfig;

import coroutines.Continuation;

public interface ConfigSource {

    Boolean getEnabled();


    Double getScale();


    kotlin.time.a_2 getTimeout();


    Object fetch(Continuation continuation);
}
