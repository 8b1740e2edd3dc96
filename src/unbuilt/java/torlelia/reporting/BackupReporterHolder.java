/*
 * Holds one shared EventReporter, created with type 2 when the class loads.
 */
package torlelia.reporting;

public abstract class BackupReporterHolder {
    public static final EventReporter backupReporter ;

    static {
        backupReporter = new EventReporter(2);
    }
}
