/*
 * Stand-in for Google Play services' Api (play-services-base): the token naming an API that a
 * GoogleApiClient is built with (e.g. LocationServices.API). It only carries a name.
 */
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {
        interface NoOptions extends ApiOptions {
        }

        interface HasOptions extends ApiOptions {
        }
    }

    /**
     * The name is not kept; the library's Api returns it from getName.
     */
    public Api(String name) {
    }
}
