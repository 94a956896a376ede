/*
 * Immutable pair of an organization ID and a response text; the no-argument constructor gives 0
 * and "".
 */
package com.renlario.renlario.models;

public class ResponseInfo {
    final long orgId;
    final String responseText;

    public ResponseInfo() {
        orgId = 0;
        responseText = "";
    }

    public ResponseInfo(long orgId, String responseText) {
        this.orgId = orgId;
        this.responseText = responseText;
    }
}
