/*
 * Supplies the SQL for a shared delete statement on the WorkProgress table: variant 0 deletes the
 * rows of the single work spec id bound to the ? placeholder, and every other variant deletes all
 * rows.
 */
package app.dispatch2;

import sql.SharedStatement;
import storage.Database;

public final class WorkProgressDeleteQuery extends SharedStatement
{
    public final int variant;
    
    public WorkProgressDeleteQuery(final Database database, final int variant) {
        super(database);
        this.variant = variant;
    }
    
    @Override
    public final String createQuery() {
        switch (this.variant) {
            default: {
                return "DELETE FROM WorkProgress";
            }
            case 0: {
                return "DELETE from WorkProgress where work_spec_id=?";
            }
        }
    }
}
