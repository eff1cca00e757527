// Stand-in for Cloud Firestore, which no registry here serves: collections of documents kept in memory.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private final Map<String, CollectionReference> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /**
     * Accepts any path, whereas Firestore rejects paths with an even segment count.
     */
    public synchronized CollectionReference collection(String path) {
        CollectionReference collection = collections.get(path);
        if (collection == null) {
            collection = new CollectionReference(path);
            collections.put(path, collection);
        }
        return collection;
    }
}
