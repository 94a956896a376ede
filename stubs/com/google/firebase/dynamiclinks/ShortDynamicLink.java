/*
 * Stand-in for Firebase Dynamic Links' ShortDynamicLink (the app reads the link from
 * ShortDynamicLinkImpl).
 */
package com.google.firebase.dynamiclinks;

public interface ShortDynamicLink {
}
