/*
 * Holds a subject, key and holder plus a kind, and c() runs one of three cleanups chosen by kind.
 */
package app.ui2;

import java.util.Collection;
import java.util.Map;

// Dispose callback shared by several effects; kind selects the cleanup that runs.
public final class DisposableCallback implements i0.q0_2 {
    public final int kind;
    public final Object subject;
    public final Object key;
    public final Object holder;

    /**
     * kind is stored as given; 0 and 1 have their own branches, and any other value takes the
     * default branch.
     */
    public DisposableCallback(Object subject, Object key, Object holder, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.key = key;
        this.holder = holder;
    }

    /**
     * Always kind 2, which is handled by the default branch of c().
     */
    public DisposableCallback(q0.f_2 observer, q0.h_2 holder, Object key) {
        this.kind = 2;
        this.subject = observer;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final void c() {
        switch (this.kind) {
            // Removes key from both the r0.t_2 subject and the holder's map d.
            case 0:
                ((r0.t_2) this.subject).remove(this.key);
                ((t_2) this.holder).d.remove(this.key);
                return;
            case 1:
                i0.e1_2 currentState = (i0.e1_2) this.subject;
                v.o_2 current = (v.o_2) currentState.getValue();
                // Passes the current value, if it is non-null, to holder.a.d wrapped in a v.n_2,
                // then resets the state to null so the same value is not passed again.
                if (current != null) {
                    v.n_2 release = new v.n_2(current);
                    ((v.m_2) this.holder).a.d(release);
                    currentState.setValue(null);
                }
                // The key is a Map whose values each get their own v.n_2 passed to holder.a.d; it
                // is cleared afterwards, so a second c() call sends nothing more from it.
                Map map = (Map) this.key;
                for (v.o_2 pending : (Collection<v.o_2>) map.values()) {
                    v.m_2 source = (v.m_2) this.holder;
                    v.n_2 pendingRelease = new v.n_2(pending);
                    source.a.d(pendingRelease);
                }
                map.clear();
                return;
            default:
                // Calls observer.a with the holder's field a, then drops key from the holder's
                // collection b.
                q0.f_2 observer = (q0.f_2) this.subject;
                q0.h_2 observerHolder = (q0.h_2) this.holder;
                observer.a(observerHolder.a);
                observerHolder.b.remove(this.key);
                return;
        }
    }
}
