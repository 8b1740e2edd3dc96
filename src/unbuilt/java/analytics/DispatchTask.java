/*
 * Task tied to an owning component with a fixed priority; AnalyticsDispatcher builds one with
 * priority 2.
 */
package analytics;

public final class DispatchTask extends TaskBase {

    public final int priority;
    public final ComponentBase owner;

    public DispatchTask(ComponentBase owner, ComponentHost componentHost, int priority) {
        super(componentHost);
        this.priority = priority;
        this.owner = owner;
    }

}
