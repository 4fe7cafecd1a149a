// Stand-in for the App42 PaaS SDK's Storage: the answer of the stand-in
// StorageService, holding the database and collection names and the documents found.
package com.shephertz.app42.paas.sdk.android.storage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Storage {

    private final String dbName;
    private final String collectionName;
    private final ArrayList<JSONDocument> jsonDocList = new ArrayList<JSONDocument>();

    Storage(String dbName, String collectionName) {
        this.dbName = dbName;
        this.collectionName = collectionName;
    }

    public String getDbName() {
        return dbName;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public ArrayList<JSONDocument> getJsonDocList() {
        return jsonDocList;
    }

    @Override
    public String toString() {
        JSONObject out = new JSONObject();
        try {
            out.put("dbName", dbName);
            out.put("collectionName", collectionName);
            JSONArray docs = new JSONArray();
            for (JSONDocument d : jsonDocList) {
                docs.put(new JSONObject().put("docId", d.getDocId())
                        .put("createdAt", d.getCreatedAt())
                        .put("updatedAt", d.getUpdatedAt())
                        .put("jsonDoc", new JSONObject(d.getJsonDoc())));
            }
            out.put("jsonDoc", docs);
        } catch (JSONException e) {
            return "Storage " + dbName + "/" + collectionName;
        }
        return out.toString();
    }

    /** One stored document: its id, times and JSON text. */
    public static class JSONDocument {
        private final String docId;
        private final String createdAt;
        private final String updatedAt;
        private final String jsonDoc;

        JSONDocument(String docId, String createdAt, String updatedAt, String jsonDoc) {
            this.docId = docId;
            this.createdAt = createdAt;
            this.updatedAt = updatedAt;
            this.jsonDoc = jsonDoc;
        }

        public String getDocId() {
            return docId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getJsonDoc() {
            return jsonDoc;
        }
    }
}
