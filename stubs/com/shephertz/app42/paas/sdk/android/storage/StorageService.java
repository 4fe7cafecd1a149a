// Stand-in for the App42 PaaS SDK's StorageService: a document store kept in this
// process (static, shared by every StorageService, thread-safe) instead of the App42
// cloud. Documents are JSON texts per database/collection; an insert gives a docId
// (UUID hex) and created/updated times. Answers come through App42CallBack,
// synchronously on the caller's thread; a find that matches nothing, or an unknown
// docId, ends in onException, as the real service does.
package com.shephertz.app42.paas.sdk.android.storage;

import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Keeps every document in the static STORE map under database and collection joined by a slash.
 * Each public method gathers a list of documents and hands it to answer, which sends an empty list
 * to onException and otherwise wraps the list in a Storage for onSuccess. A query copies the
 * collection's documents under the lock, then parses each stored text outside it and keeps those
 * Query.matches accepts. An update keeps the docId and creation time and replaces the whole text.
 */
public class StorageService {

    /** "db/collection" -> docId -> document, in insertion order. */
    private static final Map<String, LinkedHashMap<String, Storage.JSONDocument>> STORE =
            new HashMap<String, LinkedHashMap<String, Storage.JSONDocument>>();

    public void insertJSONDocument(String dbName, String collectionName, JSONObject json, App42CallBack callBack) {
        String now = now();
        Storage.JSONDocument doc = new Storage.JSONDocument(
                UUID.randomUUID().toString().replace("-", ""), now, now, json.toString());
        synchronized (STORE) {
            LinkedHashMap<String, Storage.JSONDocument> coll = STORE.get(key(dbName, collectionName));
            if (coll == null) {
                coll = new LinkedHashMap<String, Storage.JSONDocument>();
                STORE.put(key(dbName, collectionName), coll);
            }
            coll.put(doc.getDocId(), doc);
        }
        App42Log.debug("inserted " + dbName + "/" + collectionName + " " + doc.getDocId());
        answer(dbName, collectionName, single(doc), "", callBack);
    }

    public void findDocumentById(String dbName, String collectionName, String docId, App42CallBack callBack) {
        Storage.JSONDocument doc = get(dbName, collectionName, docId);
        answer(dbName, collectionName, single(doc), "docId " + docId, callBack);
    }

    public void findDocumentByKeyValue(String dbName, String collectionName, String key, String value,
                                       App42CallBack callBack) {
        Query q = QueryBuilder.build(key, value, QueryBuilder.Operator.EQUALS);
        answer(dbName, collectionName, find(dbName, collectionName, q), key + " = " + value, callBack);
    }

    public void findDocumentsByQuery(String dbName, String collectionName, Query query, App42CallBack callBack) {
        answer(dbName, collectionName, find(dbName, collectionName, query), String.valueOf(query), callBack);
    }

    /** Replaces the whole document; answers a Storage holding the new one. */
    public void updateDocumentByDocId(String dbName, String collectionName, String docId, JSONObject newJson,
                                      App42CallBack callBack) {
        Storage.JSONDocument updated = null;
        synchronized (STORE) {
            LinkedHashMap<String, Storage.JSONDocument> coll = STORE.get(key(dbName, collectionName));
            Storage.JSONDocument old = coll == null || docId == null ? null : coll.get(docId);
            if (old != null) {
                updated = new Storage.JSONDocument(docId, old.getCreatedAt(), now(), newJson.toString());
                coll.put(docId, updated);
            }
        }
        answer(dbName, collectionName, single(updated), "docId " + docId, callBack);
    }

    private static Storage.JSONDocument get(String dbName, String collectionName, String docId) {
        synchronized (STORE) {
            LinkedHashMap<String, Storage.JSONDocument> coll = STORE.get(key(dbName, collectionName));
            return coll == null || docId == null ? null : coll.get(docId);
        }
    }

    private static List<Storage.JSONDocument> find(String dbName, String collectionName, Query q) {
        List<Storage.JSONDocument> docs;
        synchronized (STORE) {
            LinkedHashMap<String, Storage.JSONDocument> coll = STORE.get(key(dbName, collectionName));
            docs = coll == null ? new ArrayList<Storage.JSONDocument>()
                    : new ArrayList<Storage.JSONDocument>(coll.values());
        }
        List<Storage.JSONDocument> found = new ArrayList<Storage.JSONDocument>();
        for (Storage.JSONDocument d : docs) {
            try {
                if (q.matches(new JSONObject(d.getJsonDoc()))) {
                    found.add(d);
                }
            } catch (JSONException e) {
                // stored texts come from JSONObject.toString(), so this does not happen
            }
        }
        return found;
    }

    private static List<Storage.JSONDocument> single(Storage.JSONDocument doc) {
        List<Storage.JSONDocument> l = new ArrayList<Storage.JSONDocument>();
        if (doc != null) {
            l.add(doc);
        }
        return l;
    }

    /** Called outside the lock, so callbacks may use the store again. */
    private static void answer(String dbName, String collectionName, List<Storage.JSONDocument> docs,
                               String what, App42CallBack callBack) {
        if (docs.isEmpty()) {
            callBack.onException(new Exception("Not Found: no document found in "
                    + dbName + "/" + collectionName + " for " + what));
            return;
        }
        Storage storage = new Storage(dbName, collectionName);
        storage.getJsonDocList().addAll(docs);
        callBack.onSuccess(storage);
    }

    private static String key(String dbName, String collectionName) {
        return dbName + "/" + collectionName;
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
