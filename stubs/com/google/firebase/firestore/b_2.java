// Stand-in for a Cloud Firestore DocumentReference under the short name the app calls: the document's path.
package com.google.firebase.firestore;

public final class b_2 {
    public final String path;

    b_2(String path) {
        this.path = path;
    }
}
