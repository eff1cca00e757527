// Stand-in for a Cloud Firestore DocumentReference: the document's path.
package com.google.firebase.firestore;

public final class DocumentReference {
    /**
     * Firestore exposes this through getPath().
     */
    public final String path;

    DocumentReference(String path) {
        this.path = path;
    }
}
