// Stand-in for a Cloud Firestore collection: it keeps its documents in memory and logs each one it adds.
package com.google.firebase.firestore;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class CollectionReference {
    private final String path;
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    CollectionReference(String path) {
        this.path = path;
    }

    /** Stores a copy of the data as a new document with a fresh id. */
    public synchronized Task<DocumentReference> add(Map<String, ?> data) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        documents.put(id, new HashMap<String, Object>(data));
        DocumentReference doc = new DocumentReference(path + "/" + id);
        Log.i("Firestore", doc.path + " " + data);
        // The task is already complete here, whereas Firestore completes it after the write.
        return Tasks.forResult(doc);
    }
}
