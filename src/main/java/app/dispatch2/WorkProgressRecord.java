/*
 * Holds a work spec id and its progress data in final fields, after passing both arguments to
 * KotlinChecks.checkParameterNotNull.
 */
package app.dispatch2;

import runtime.KotlinChecks;
import workdata.WorkData;

public final class WorkProgressRecord {
    public final String workSpecId;
    
    public final WorkData progress;
    
    public WorkProgressRecord(final String workSpecId, final WorkData progress) {
        KotlinChecks.checkParameterNotNull(workSpecId, "workSpecId");
        KotlinChecks.checkParameterNotNull(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
