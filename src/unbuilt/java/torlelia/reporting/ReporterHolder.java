package torlelia.reporting;

public abstract class ReporterHolder {
    public static final EventReporter reporter ;

    static {
        reporter = new EventReporter(1);
    }
}
