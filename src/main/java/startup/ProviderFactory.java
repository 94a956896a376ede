/*
 * Factory built on javax.inject providers that holds seven providers. On each get it pulls a value
 * from every one of them and passes the values, cast, into a new constructor call. kind picks
 * between building an rd.c_2 and an o0_2.
 */
package startup;

import android.content.Context;

import cj.o0_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import java.util.Set;

import javax.inject.Provider;

import kb.h_2;

public final class ProviderFactory implements jl.d_2 {
    /**
     * Fixed at construction: 0 takes the first case, and any other value falls to the default
     * branch.
     */
    public final int kind;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;

    public final Provider fifthProvider;

    public final Provider sixthProvider;

    public final Provider seventhProvider;

    public ProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    /**
     * Builds a new instance on every call rather than caching one, and reads each provider only at
     * call time. Provider order must therefore match the constructor's parameter order, and a
     * provider that returns the wrong type fails with ClassCastException.
     */
    @Override
    public final Object get() {
        // kind selects which of the two instances this factory builds
        switch (kind) {
          case 0:
            return new rd.c_2((h_2) firstProvider.get(), (jd.c_2) secondProvider.get(), (kd.d_2) thirdProvider.get(), (jd.c_2) fourthProvider.get(), (RemoteConfigManager) fifthProvider.get(), (td.a_2) sixthProvider.get(), (SessionManager) seventhProvider.get());

          default:
            return new o0_2((Context) firstProvider.get(), (dn.a_2) secondProvider.get(), (xm.h_2) thirdProvider.get(), (Set) fourthProvider.get(), (cj.e_2) fifthProvider.get(), (yg.c_2) sixthProvider.get(), (rg.c_2) seventhProvider.get());
        }
    }

    /**
     * Always passes kind 1, so factories made here build o0_2; kind 0 is reachable only through
     * the public constructor.
     */
    public static ProviderFactory create(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider) {
        return new ProviderFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, 1);
    }
}
