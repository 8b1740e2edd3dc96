package app.workdb;

import database.AppDatabase;

// Mode 0 deletes the progress of one work spec, any other mode deletes all progress rows.
public final class WorkProgressDeleteQuery
        extends statement.SharedStatement {
    public final int mode;

    public WorkProgressDeleteQuery(AppDatabase database, int i) {
        super(database);
        mode = i;
    }

    /**
     * Mode 0 binds a work spec id; every other mode, 1 included, deletes all progress rows.
     */
    @Override
    public String createQuery() {
        switch (mode) {
            case 0: {
                return "DELETE from WorkProgress where work_spec_id=?";
            }
            case 1: {
                return "DELETE FROM WorkProgress";
            }
        }
        return "DELETE FROM WorkProgress";
    }
}
