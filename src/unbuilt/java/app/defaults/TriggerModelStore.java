/*
 * Model store whose parent is built from the KeyValuePropertiesFactory singleton and fixed default
 * arguments.
 */
package app.defaults;

import com.onesignal.common.modeling.q_2;

public final class TriggerModelStore extends q_2 {
    public TriggerModelStore(){
        super(KeyValuePropertiesFactory.INSTANCE, null,null, 6, null);
    }
}
