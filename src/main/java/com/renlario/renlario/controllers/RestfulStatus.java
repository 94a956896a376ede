/*
 * Lifecycle states of a RestfulCallback, from creation to completion, failure or cancellation.
 */
package com.renlario.renlario.controllers;

public enum RestfulStatus {
    INITIATED,
    PROGRESS,
    ERROR,
    CANCELLED,
    ENDED;

    private RestfulStatus() {
    }
}
